/*
 * Executes a parsed LuaChunk by walking its tree, execStmt for statements and evalMulti for
 * expressions, giving each nested block, loop iteration and Lua call a fresh child LuaEnvironment.
 * break and return travel up as a Flow value returned through execBlock, with null meaning normal
 * completion; errors throw LuaRuntimeException. Several results move as one LuaMultiValue, built
 * by pack and split by unpack or first. The step and depth counters are unsynchronized fields
 * shared by all calls.
 */
package com.yy.myuko.feature.luaparser

import com.yy.myuko.feature.luaparser.internal.LuaArrayFieldExpr
import com.yy.myuko.feature.luaparser.internal.LuaAssignStmt
import com.yy.myuko.feature.luaparser.internal.LuaBinaryExpr
import com.yy.myuko.feature.luaparser.internal.LuaBinaryOp
import com.yy.myuko.feature.luaparser.internal.LuaBreakStmt
import com.yy.myuko.feature.luaparser.internal.LuaCallExpr
import com.yy.myuko.feature.luaparser.internal.LuaChunk
import com.yy.myuko.feature.luaparser.internal.LuaDoStmt
import com.yy.myuko.feature.luaparser.internal.LuaExpr
import com.yy.myuko.feature.luaparser.internal.LuaExprStmt
import com.yy.myuko.feature.luaparser.internal.LuaFieldAccessExpr
import com.yy.myuko.feature.luaparser.internal.LuaFieldLValue
import com.yy.myuko.feature.luaparser.internal.LuaFunctionDefStmt
import com.yy.myuko.feature.luaparser.internal.LuaFunctionExpr
import com.yy.myuko.feature.luaparser.internal.LuaGenericForStmt
import com.yy.myuko.feature.luaparser.internal.LuaIfStmt
import com.yy.myuko.feature.luaparser.internal.LuaIndexExpr
import com.yy.myuko.feature.luaparser.internal.LuaIndexLValue
import com.yy.myuko.feature.luaparser.internal.LuaKeyedFieldExpr
import com.yy.myuko.feature.luaparser.internal.LuaLValue
import com.yy.myuko.feature.luaparser.internal.LuaLiteralExpr
import com.yy.myuko.feature.luaparser.internal.LuaLocalStmt
import com.yy.myuko.feature.luaparser.internal.LuaMethodCallExpr
import com.yy.myuko.feature.luaparser.internal.LuaNameExpr
import com.yy.myuko.feature.luaparser.internal.LuaNameLValue
import com.yy.myuko.feature.luaparser.internal.LuaNamedFieldExpr
import com.yy.myuko.feature.luaparser.internal.LuaNumericForStmt
import com.yy.myuko.feature.luaparser.internal.LuaParenExpr
import com.yy.myuko.feature.luaparser.internal.LuaRepeatStmt
import com.yy.myuko.feature.luaparser.internal.LuaReturnStmt
import com.yy.myuko.feature.luaparser.internal.LuaStmt
import com.yy.myuko.feature.luaparser.internal.LuaTableExpr
import com.yy.myuko.feature.luaparser.internal.LuaUnaryExpr
import com.yy.myuko.feature.luaparser.internal.LuaVarargExpr
import com.yy.myuko.feature.luaparser.internal.LuaWhileStmt

/**
 * Walks the syntax tree. Every statement counts one step against [LuaRuntimeConfig.maxSteps], and
 * every Lua function call one level against [LuaRuntimeConfig.maxRecursionDepth].
 */
internal class LuaInterpreter(private val config: LuaRuntimeConfig, val globals: LuaEnvironment) {
    private var steps = 0
    /**
     * The number of Lua calls currently nested; only withCallDepth raises and lowers it.
     */
    private var depth = 0

    /** True once a run has used up its steps; `pcall` does not catch that. */
    val stepsExhausted: Boolean get() = steps > config.maxSteps

    fun resetSteps() {
        steps = 0
    }

    fun <T> withCallDepth(location: LuaLocation, source: String, block: () -> T): T {
        // Checked before incrementing, so with maxRecursionDepth 3, three nested calls run and the
        // fourth throws.
        if (depth >= config.maxRecursionDepth) {
            throw LuaRuntimeException("调用层级超出限制：${config.maxRecursionDepth}", location, source)
        }
        depth++
        try {
            return block()
        } finally {
            // Runs in finally, so an error unwinding through several calls still restores depth.
            depth--
        }
    }

    /**
     * Without a return, or after a top-level break, the chunk yields an empty LuaMultiValue.
     */
    fun executeChunk(chunk: LuaChunk, env: LuaEnvironment, source: String): LuaValue =
        when (val flow = execBlock(chunk.statements, env, source)) {
            is Flow.Return -> pack(flow.values)
            else -> LuaMultiValue(emptyList())
        }

    /** Calls [callee] with [args]; anything but a function is an error. */
    fun call(callee: LuaValue, args: List<LuaValue>, location: LuaLocation, source: String): LuaValue {
        if (callee !is LuaCallableValue) {
            throw LuaRuntimeException("尝试调用 ${typeName(callee)} 值", location, source)
        }
        return callee.call(args, location, source)
    }

    /**
     * The break and return signals; loops consume Break, while closures and executeChunk consume
     * Return.
     */
    private sealed interface Flow {
        object Break : Flow
        class Return(val values: List<LuaValue>) : Flow
    }

    private fun execBlock(statements: List<LuaStmt>, env: LuaEnvironment, source: String): Flow? {
        for (stmt in statements) {
            execStmt(stmt, env, source)?.let { return it }
        }
        return null
    }

    private fun execStmt(stmt: LuaStmt, env: LuaEnvironment, source: String): Flow? {
        // Counted before evaluation, so a statement that throws has still used a step.
        step(stmt.location, source)
        when (stmt) {
            is LuaLocalStmt -> {
                // All values are evaluated before any name is defined, so local x = x reads the
                // outer x.
                val values = evalList(stmt.values, env, source)
                // Missing values become nil and surplus ones are dropped; the names go into the
                // current scope.
                stmt.names.forEachIndexed { i, name -> env.define(name, values.getOrElse(i) { LuaNil.INSTANCE }) }
            }
            is LuaAssignStmt -> {
                // All right-hand values are evaluated before any target is written, so a, b = b, a
                // swaps the two.
                val values = evalList(stmt.values, env, source)
                stmt.targets.forEachIndexed { i, target -> assign(target, values.getOrElse(i) { LuaNil.INSTANCE }, env, source) }
            }
            is LuaExprStmt -> evalMulti(stmt.expr, env, source)
            is LuaDoStmt -> return execBlock(stmt.body, env.child(), source)
            is LuaReturnStmt -> return Flow.Return(evalList(stmt.values, env, source))
            is LuaBreakStmt -> return Flow.Break
            is LuaIfStmt -> {
                // Stops at the first truthy condition; that branch runs in its own child scope.
                stmt.conditions.forEachIndexed { i, condition ->
                    if (isTruthy(eval(condition, env, source))) return execBlock(stmt.bodies[i], env.child(), source)
                }
                stmt.elseBody?.let { return execBlock(it, env.child(), source) }
            }
            is LuaWhileStmt -> while (isTruthy(eval(stmt.condition, env, source))) {
                // One extra step per iteration, so even a loop with an empty body is bounded by
                // maxSteps.
                step(stmt.location, source)
                when (val flow = execBlock(stmt.body, env.child(), source)) {
                    // Break stops only this loop; Return keeps propagating to the enclosing
                    // function.
                    Flow.Break -> break
                    is Flow.Return -> return flow
                    null -> Unit
                }
            }
            is LuaRepeatStmt -> while (true) {
                step(stmt.location, source)
                val scope = env.child()
                when (val flow = execBlock(stmt.body, scope, source)) {
                    Flow.Break -> break
                    is Flow.Return -> return flow
                    null -> Unit
                }
                // Evaluated in the body's scope, so until can test locals the body declared, as
                // Lua requires.
                if (isTruthy(eval(stmt.condition, scope, source))) break
            }
            is LuaNumericForStmt -> return numericFor(stmt, env, source)
            is LuaGenericForStmt -> return genericFor(stmt, env, source)
            is LuaFunctionDefStmt -> {
                if (stmt.isLocal) {
                    // The cast expects a plain name as the target of a local function; any other
                    // target throws ClassCastException.
                    val name = (stmt.target as LuaNameLValue).name
                    // Declared first, so the body can call itself.
                    env.define(name, LuaNil.INSTANCE)
                    // The closure captures env itself, so the name is resolved when the body runs
                    // and finds this closure.
                    env.define(name, LuaClosure(name, stmt.params, stmt.body, stmt.hasVarargs, env, source))
                } else {
                    assign(stmt.target, LuaClosure(describe(stmt.target), stmt.params, stmt.body, stmt.hasVarargs, env, source), env, source)
                }
            }
            else -> throw LuaRuntimeException("不支持的语句", stmt.location, source)
        }
        return null
    }

    /** Counts one step; every statement and every loop iteration takes one. */
    private fun step(location: LuaLocation, source: String) {
        // Pre-increment: with maxSteps 1000, the 1001st step throws. steps then stays above the
        // limit until resetSteps, so every later step throws again.
        if (++steps > config.maxSteps) {
            throw LuaRuntimeException("执行步数超出限制：${config.maxSteps}", location, source)
        }
    }

    private fun numericFor(stmt: LuaNumericForStmt, env: LuaEnvironment, source: String): Flow? {
        // start, limit and step are evaluated once, in that order; numeric strings convert.
        val start = LuaOps.toNumber(eval(stmt.start, env, source), "'for' 初始值", stmt.location, source)
        val limit = LuaOps.toNumber(eval(stmt.limit, env, source), "'for' 上限", stmt.location, source)
        val step = stmt.step?.let { LuaOps.toNumber(eval(it, env, source), "'for' 步长", stmt.location, source) } ?: LuaInteger(1)
        // The variable is an integer only when start and step both are. Integer loops count with
        // an exact Long n, so for i = 1, 3 binds 1, 2, 3, while for i = 1, 2, 0.5 binds 1.0, 1.5,
        // 2.0.
        val integral = start is LuaInteger && step is LuaInteger
        if (LuaOps.toDouble(step) == 0.0) throw LuaRuntimeException("'for' 步长为 0", stmt.location, source)
        var i = LuaOps.toDouble(start)
        var n = (start as? LuaInteger)?.value ?: 0L
        val stepD = LuaOps.toDouble(step)
        val limitD = LuaOps.toDouble(limit)
        // The sign of the step picks the test: for i = 3, 1, -1 visits 3, 2, 1.
        while (if (stepD > 0) i <= limitD else i >= limitD) {
            step(stmt.location, source)
            // A fresh scope per iteration; assigning to the variable inside the body does not
            // change the counter.
            val scope = env.child()
            scope.define(stmt.name, if (integral) LuaInteger(n) else LuaNumber(i))
            when (val flow = execBlock(stmt.body, scope, source)) {
                Flow.Break -> break
                is Flow.Return -> return flow
                null -> Unit
            }
            if (integral) {
                n += (step as LuaInteger).value
                i = n.toDouble()
            } else {
                i += stepD
            }
        }
        return null
    }

    private fun genericFor(stmt: LuaGenericForStmt, env: LuaEnvironment, source: String): Flow? {
        // Only the first three values are used: the iterator function, the invariant state and the
        // initial control value; missing ones are nil.
        val init = evalList(stmt.exprs, env, source)
        val iterator = init.getOrElse(0) { LuaNil.INSTANCE }
        val state = init.getOrElse(1) { LuaNil.INSTANCE }
        var control = init.getOrElse(2) { LuaNil.INSTANCE }
        while (true) {
            val results = unpack(call(iterator, listOf(state, control), stmt.location, source))
            val first = results.firstOrNull() ?: LuaNil.INSTANCE
            // A nil or empty first result ends the loop before a step is counted, so the final
            // call costs no step.
            if (first is LuaNil) break
            step(stmt.location, source)
            // Reassigning the loop variable in the body does not change the control value passed
            // to the next call.
            control = first
            val scope = env.child()
            stmt.names.forEachIndexed { i, name -> scope.define(name, results.getOrElse(i) { LuaNil.INSTANCE }) }
            when (val flow = execBlock(stmt.body, scope, source)) {
                Flow.Break -> break
                is Flow.Return -> return flow
                null -> Unit
            }
        }
        return null
    }

    private fun assign(target: LuaLValue, value: LuaValue, env: LuaEnvironment, source: String) {
        when (target) {
            is LuaNameLValue -> env.assign(target.name, value)
            is LuaFieldLValue -> setIndex(eval(target.receiver, env, source), LuaString(target.field), value, target.location, source)
            is LuaIndexLValue -> setIndex(eval(target.receiver, env, source), eval(target.key, env, source), value, target.location, source)
            else -> throw LuaRuntimeException("不能对该表达式赋值", target.location, source)
        }
    }

    private fun setIndex(receiver: LuaValue, key: LuaValue, value: LuaValue, location: LuaLocation, source: String) {
        if (receiver !is LuaTable) throw LuaRuntimeException("尝试索引 ${typeName(receiver)} 值", location, source)
        if (key is LuaNil) throw LuaRuntimeException("表的键不能为 nil", location, source)
        receiver[key] = value
    }

    /**
     * Reads do not reject nil keys, unlike setIndex. The string global is looked up on every
     * string index, so replacing it changes method lookup.
     */
    fun index(receiver: LuaValue, key: LuaValue, location: LuaLocation, source: String): LuaValue = when (receiver) {
        is LuaTable -> receiver[key]
        // Strings index the string library, so s:sub(1, 2) works.
        is LuaString -> (globals.lookup("string") as? LuaTable)?.get(key) ?: LuaNil.INSTANCE
        else -> throw LuaRuntimeException("尝试索引 ${typeName(receiver)} 值", location, source)
    }

    private fun describe(target: LuaLValue): String = when (target) {
        is LuaNameLValue -> target.name
        is LuaFieldLValue -> target.field
        else -> "?"
    }

    /** Evaluates [exprs]; a call or `...` in last place contributes all its values. */
    private fun evalList(exprs: List<LuaExpr>, env: LuaEnvironment, source: String): List<LuaValue> {
        val out = ArrayList<LuaValue>(exprs.size)
        // Only the last expression expands: with f returning 1, 2, the list f(), f() gives 1, 1,
        // 2.
        exprs.forEachIndexed { i, expr ->
            if (i == exprs.lastIndex) out += unpack(evalMulti(expr, env, source)) else out += eval(expr, env, source)
        }
        return out
    }

    /** One value: the first of several. */
    private fun eval(expr: LuaExpr, env: LuaEnvironment, source: String): LuaValue = first(evalMulti(expr, env, source))

    /**
     * Only calls and ... can yield a LuaMultiValue here; parentheses go through eval and so cut a
     * call down to its first value, as (f()) does.
     */
    private fun evalMulti(expr: LuaExpr, env: LuaEnvironment, source: String): LuaValue = when (expr) {
        is LuaLiteralExpr -> expr.value
        is LuaNameExpr -> env.lookup(expr.name)
        is LuaVarargExpr -> pack(env.varargs)
        is LuaParenExpr -> eval(expr.expr, env, source)
        is LuaFieldAccessExpr -> index(eval(expr.receiver, env, source), LuaString(expr.field), expr.location, source)
        is LuaIndexExpr -> index(eval(expr.receiver, env, source), eval(expr.key, env, source), expr.location, source)
        is LuaCallExpr -> {
            val callee = eval(expr.callee, env, source)
            call(callee, evalList(expr.args, env, source), expr.location, source)
        }
        is LuaMethodCallExpr -> {
            // The receiver is evaluated once and passed again as the first argument, so obj:m(x)
            // calls m(obj, x); strings find their methods through index.
            val receiver = eval(expr.receiver, env, source)
            val method = index(receiver, LuaString(expr.method), expr.location, source)
            call(method, listOf(receiver) + evalList(expr.args, env, source), expr.location, source)
        }
        is LuaFunctionExpr -> LuaClosure("anonymous", expr.params, expr.body, expr.hasVarargs, env, source)
        is LuaTableExpr -> {
            val table = LuaTable()
            var position = 1L
            expr.fields.forEachIndexed { i, field ->
                when (field) {
                    is LuaArrayFieldExpr ->
                        if (i == expr.fields.lastIndex) {
                            // Only a positional field in last place expands: {f(), x = 1, f()}
                            // with f returning 1, 2 gives [1]=1, x=1, [2]=1, [3]=2.
                            unpack(evalMulti(field.value, env, source)).forEach { table[LuaInteger(position++)] = it }
                        } else {
                            table[LuaInteger(position++)] = eval(field.value, env, source)
                        }
                    is LuaNamedFieldExpr -> table[field.name] = eval(field.value, env, source)
                    is LuaKeyedFieldExpr -> table[eval(field.key, env, source)] = eval(field.value, env, source)
                }
            }
            table
        }
        is LuaUnaryExpr -> {
            val operand = eval(expr.operand, env, source)
            // Negation keeps integers as integers and converts numeric strings, so negating the
            // string 2 gives the integer -2.
            when (expr.op) {
                "not" -> LuaBoolean.of(!isTruthy(operand))
                "#" -> LuaSemantics.len(operand, expr.location, source)
                else -> when (val n = LuaOps.toNumber(operand, "取负", expr.location, source)) {
                    is LuaInteger -> LuaInteger(-n.value)
                    else -> LuaNumber(-LuaOps.toDouble(n))
                }
            }
        }
        is LuaBinaryExpr -> when (expr.op) {
            // and and or return an operand itself, not a boolean, and evaluate the right side only
            // when needed: nil or 5 gives 5, and false and f() never calls f.
            LuaBinaryOp.AND -> eval(expr.left, env, source).let { if (isTruthy(it)) eval(expr.right, env, source) else it }
            LuaBinaryOp.OR -> eval(expr.left, env, source).let { if (isTruthy(it)) it else eval(expr.right, env, source) }
            else -> LuaOps.binary(expr.op, eval(expr.left, env, source), eval(expr.right, env, source), expr.location, source)
        }
        else -> throw LuaRuntimeException("不支持的表达式", expr.location, source)
    }

    /** A function defined in Lua, closing over the scope it was created in. */
    private inner class LuaClosure(
        private val name: String,
        private val params: List<String>,
        private val body: List<LuaStmt>,
        private val hasVarargs: Boolean,
        private val closure: LuaEnvironment,
        private val definedIn: String,
    ) : LuaCallableValue {
        /**
         * Counted against the recursion limit with the caller's location and source, so a too-deep
         * call is reported where it was made.
         */
        override fun call(args: List<LuaValue>, location: LuaLocation, source: String): LuaValue =
            withCallDepth(location, source) {
                // A fresh child of the captured scope on each call keeps each invocation's locals
                // separate, so recursion works.
                val scope = closure.child()
                params.forEachIndexed { i, param -> scope.define(param, args.getOrElse(i) { LuaNil.INSTANCE }) }
                // Set explicitly because child() copied the enclosing varargs, so a function
                // without ... never sees its definer's. With params a, b and args 1, 2, 3, 4,
                // varargs becomes 3, 4; missing arguments are nil.
                scope.varargs = if (hasVarargs) args.drop(params.size) else emptyList()
                // The body runs under definedIn, so errors inside it name the script that defined
                // the function, not the caller's source.
                when (val flow = execBlock(body, scope, definedIn)) {
                    is Flow.Return -> pack(flow.values)
                    else -> LuaMultiValue(emptyList())
                }
            }

        override fun toString(): String = "function:$name"
    }

    companion object {
        /**
         * Only nil and false are falsy; 0 and the empty string are truthy.
         */
        fun isTruthy(value: LuaValue): Boolean = value !is LuaNil && value != LuaBoolean.FALSE

        /**
         * Exactly one value is returned bare; zero or several become a LuaMultiValue, so
         * pack(emptyList()) is an empty multi-value.
         */
        fun pack(values: List<LuaValue>): LuaValue = if (values.size == 1) values[0] else LuaMultiValue(values)

        fun unpack(value: LuaValue): List<LuaValue> = if (value is LuaMultiValue) value.values else listOf(value)

        fun first(value: LuaValue): LuaValue =
            if (value is LuaMultiValue) value.values.firstOrNull() ?: LuaNil.INSTANCE else value

        /**
         * A LuaMultiValue reports the type of its first value, or nil when empty; unlisted kinds
         * report userdata.
         */
        fun typeName(value: LuaValue): String = when (value) {
            is LuaNil -> "nil"
            is LuaBoolean -> "boolean"
            is LuaInteger, is LuaNumber -> "number"
            is LuaString -> "string"
            is LuaTable -> "table"
            is LuaCallableValue -> "function"
            is LuaMultiValue -> typeName(first(value))
            else -> "userdata"
        }
    }
}
