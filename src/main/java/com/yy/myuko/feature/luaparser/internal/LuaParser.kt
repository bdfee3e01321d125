/*
 * Turns Lua source text into a LuaChunk syntax tree by recursive descent. The constructor lexes
 * the whole text into a token list up front, and parsing walks that list with the single cursor
 * `index`. Each production consumes tokens through next, accept and expect, and tags its node with
 * the location of its first token. parseChunk is the entry point: block, statement and expr
 * recurse into one another from there. The first syntax error aborts the parse through fail, which
 * throws a LuaRuntimeException naming the offending token.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaBoolean
import com.yy.myuko.feature.luaparser.LuaLocation
import com.yy.myuko.feature.luaparser.LuaNil
import com.yy.myuko.feature.luaparser.LuaRuntimeException
import com.yy.myuko.feature.luaparser.LuaString

/**
 * Recursive-descent parser from source text to a [LuaChunk] (Lua 5.3 syntax without goto and
 * bitwise operators).
 */
internal class LuaParser(text: String, private val source: String) {
    /**
     * Built once per parser, so each instance parses exactly the text it was constructed with.
     */
    private val tokens = LuaLexer(text, source).tokenize()
    private var index = 0

    /**
     * block also stops at `end`, `else`, `elseif` and `until`, so this EOF check is what rejects a
     * stray one of those keywords at top level.
     */
    fun parseChunk(): LuaChunk {
        val body = block()
        expect(LuaTokenType.EOF, "<eof>")
        return LuaChunk(body)
    }

    private val current: LuaToken get() = tokens[index]

    /**
     * Returns the token under the cursor, then advances unless it is EOF, so repeated calls at the
     * end keep returning the same EOF token instead of running past the list.
     */
    private fun next(): LuaToken = tokens[index].also { if (it.type != LuaTokenType.EOF) index++ }

    /**
     * Only KEYWORD and SYMBOL tokens match, so a NAME or STRING token with the same text is never
     * taken for punctuation or a keyword.
     */
    private fun check(text: String): Boolean =
        current.text == text && (current.type == LuaTokenType.KEYWORD || current.type == LuaTokenType.SYMBOL)

    /**
     * Advancing with a plain `index++` is fine here because a match means the token is a keyword
     * or symbol, never EOF.
     */
    private fun accept(text: String): Boolean = check(text).also { if (it) index++ }

    private fun expect(text: String): LuaToken {
        if (!check(text)) fail("此处应为 '$text'")
        return next()
    }

    private fun expect(type: LuaTokenType, what: String): LuaToken {
        if (current.type != type) fail("此处应为 $what")
        return next()
    }

    private fun name(): String = expect(LuaTokenType.NAME, "名称").text

    /**
     * Returning Nothing lets callers use fail in expression position; the message always ends with
     * the text of the token actually found.
     */
    private fun fail(message: String): Nothing =
        throw LuaRuntimeException("$message，实际为 '${current.text}'", current.location, source)

    /**
     * These keywords close an enclosing construct; block never consumes them and leaves that to
     * the caller's expect.
     */
    private fun blockEnds(): Boolean =
        current.type == LuaTokenType.EOF || check("end") || check("else") || check("elseif") || check("until")

    private fun block(): List<LuaStmt> {
        val statements = mutableListOf<LuaStmt>()
        while (!blockEnds()) {
            if (accept(";")) continue
            // `return` may carry no values, be followed by one optional `;`, and must then end the
            // block, so `return 1 x = 2` fails here.
            if (check("return")) {
                val location = next().location
                // No values are parsed when the next token ends the block or is `;`, so both
                // `return end` and `return; end` give an empty list.
                val values = if (blockEnds() || check(";")) emptyList() else exprList()
                accept(";")
                statements += LuaReturnStmt(values, location)
                if (!blockEnds()) fail("return 必须是块中最后一条语句")
                break
            }
            statements += statement()
        }
        return statements
    }

    private fun statement(): LuaStmt {
        // Captured before any token is consumed, so every statement node points at its first
        // token.
        val location = current.location
        return when {
            accept("break") -> LuaBreakStmt(location)
            // The block is parsed while the node is being built, and only then does `also` require
            // the closing `end`.
            accept("do") -> LuaDoStmt(block(), location).also { expect("end") }
            accept("while") -> {
                val condition = expr()
                expect("do")
                LuaWhileStmt(condition, block(), location).also { expect("end") }
            }
            accept("repeat") -> {
                val body = block()
                expect("until")
                LuaRepeatStmt(body, expr(), location)
            }
            accept("if") -> ifStatement(location)
            accept("for") -> forStatement(location)
            accept("function") -> {
                // Each `.` segment wraps the running receiver, and a `:` ends the chain after one
                // more name. For `function a.b:m()` the target becomes a field `m` on `a.b`, and
                // isMethod is true.
                var target: LuaLValue = LuaNameLValue(name(), location)
                var receiver: LuaExpr = LuaNameExpr((target as LuaNameLValue).name, location)
                var isMethod = false
                while (check(".") || check(":")) {
                    // Reassigned on every segment, but the loop breaks right after a `:`, so it is
                    // true only when the final separator is a colon.
                    isMethod = next().text == ":"
                    val field = name()
                    target = LuaFieldLValue(receiver, field, location)
                    receiver = LuaFieldAccessExpr(receiver, field, location)
                    if (isMethod) break
                }
                val (params, hasVarargs) = parameters()
                // A method gets its receiver as the implicit first parameter `self`.
                val allParams = if (isMethod) listOf("self") + params else params
                val body = block()
                expect("end")
                LuaFunctionDefStmt(target, allParams, body, isLocal = false, isMethod = isMethod, hasVarargs = hasVarargs, location = location)
            }
            accept("local") -> {
                if (accept("function")) {
                    val name = name()
                    val (params, hasVarargs) = parameters()
                    val body = block()
                    expect("end")
                    // Local functions take a single plain name, so isMethod is always false and no
                    // `self` is added.
                    LuaFunctionDefStmt(LuaNameLValue(name, location), params, body, isLocal = true, isMethod = false, hasVarargs = hasVarargs, location = location)
                } else {
                    val names = mutableListOf(name())
                    while (accept(",")) names += name()
                    // Without `=` the value list is empty and the names are only declared.
                    val values = if (accept("=")) exprList() else emptyList()
                    LuaLocalStmt(names, values, location)
                }
            }
            else -> {
                // An expression statement begins as a suffixed expression. A following `=` or `,`
                // makes it the first assignment target, and anything else requires it to be a
                // call. So `f()` is accepted while a bare `a.b` is a syntax error.
                val first = suffixedExpr()
                if (check("=") || check(",")) {
                    val targets = mutableListOf(toLValue(first))
                    // Every extra target also goes through toLValue, which throws for calls and
                    // parenthesized expressions.
                    while (accept(",")) targets += toLValue(suffixedExpr())
                    expect("=")
                    LuaAssignStmt(targets, exprList(), location)
                } else {
                    if (first !is LuaCallExpr && first !is LuaMethodCallExpr) fail("语法错误")
                    LuaExprStmt(first)
                }
            }
        }
    }

    /**
     * conditions and bodies grow in step, so bodies[i] belongs to conditions[i]. elseBody stays
     * null without an `else`, which differs from an empty list for `else end`.
     */
    private fun ifStatement(location: LuaLocation): LuaStmt {
        val conditions = mutableListOf<LuaExpr>()
        val bodies = mutableListOf<List<LuaStmt>>()
        conditions += expr()
        expect("then")
        bodies += block()
        var elseBody: List<LuaStmt>? = null
        while (true) {
            if (accept("elseif")) {
                conditions += expr()
                expect("then")
                bodies += block()
            } else if (accept("else")) {
                elseBody = block()
                expect("end")
                break
            } else {
                expect("end")
                break
            }
        }
        return LuaIfStmt(conditions, bodies, elseBody, location)
    }

    private fun forStatement(location: LuaLocation): LuaStmt {
        val first = name()
        // The token after the first name decides the loop form: `=` gives the numeric loop, with a
        // null step when the third expression is omitted, and otherwise a name list and `in` give
        // the generic loop.
        if (accept("=")) {
            val start = expr()
            expect(",")
            val limit = expr()
            val step = if (accept(",")) expr() else null
            expect("do")
            return LuaNumericForStmt(first, start, limit, step, block(), location).also { expect("end") }
        }
        val names = mutableListOf(first)
        while (accept(",")) names += name()
        expect("in")
        val exprs = exprList()
        expect("do")
        return LuaGenericForStmt(names, exprs, block(), location).also { expect("end") }
    }

    /**
     * `...` must come last: after accepting it the loop breaks, and expect(")") fails on anything
     * else. `()` yields an empty list with no varargs.
     */
    private fun parameters(): Pair<List<String>, Boolean> {
        expect("(")
        val params = mutableListOf<String>()
        var varargs = false
        if (!check(")")) {
            do {
                if (accept("...")) {
                    varargs = true
                    break
                }
                params += name()
            } while (accept(","))
        }
        expect(")")
        return params to varargs
    }

    /**
     * Only names, field accesses and index expressions can be assigned. The error uses the
     * expression's own location rather than the current token's.
     */
    private fun toLValue(expr: LuaExpr): LuaLValue = when (expr) {
        is LuaNameExpr -> LuaNameLValue(expr.name, expr.location)
        is LuaFieldAccessExpr -> LuaFieldLValue(expr.receiver, expr.field, expr.location)
        is LuaIndexExpr -> LuaIndexLValue(expr.receiver, expr.key, expr.location)
        else -> throw LuaRuntimeException("不能对该表达式赋值", expr.location, source)
    }

    private fun exprList(): List<LuaExpr> {
        val list = mutableListOf(expr())
        while (accept(",")) list += expr()
        return list
    }

    /**
     * Precedence climbing: an operator joins only if its precedence exceeds limit. A
     * left-associative operator of precedence p parses its right side with limit p, so a second
     * operator of precedence p stops there and `a op b op c` groups as `(a op b) op c`. A
     * right-associative one uses p - 1, so the same operator is taken on the right and the chain
     * nests rightward. The operand of a unary operator is parsed with UNARY_PRECEDENCE as the
     * limit.
     */
    private fun expr(limit: Int = 0): LuaExpr {
        val location = current.location
        var left = if (check("not") || check("-") || check("#")) {
            val op = next().text
            LuaUnaryExpr(op, expr(LuaBinaryOp.UNARY_PRECEDENCE), location)
        } else {
            simpleExpr()
        }
        while (true) {
            // The loop ends when the token is not a symbol or keyword, or when LuaBinaryOp.of
            // returns null for its text.
            val op = current.takeIf { it.type == LuaTokenType.SYMBOL || it.type == LuaTokenType.KEYWORD }
                ?.let { LuaBinaryOp.of(it.text) } ?: break
            if (op.precedence <= limit) break
            // Binary nodes take the operator's location, while unary nodes take the location where
            // the expression starts.
            val opLocation = next().location
            val right = expr(if (op.rightAssoc) op.precedence - 1 else op.precedence)
            left = LuaBinaryExpr(op, left, right, opLocation)
        }
        return left
    }

    private fun simpleExpr(): LuaExpr {
        val token = current
        val location = token.location
        return when {
            // Number and string tokens already carry their literal value, so it is used directly.
            token.type == LuaTokenType.NUMBER || token.type == LuaTokenType.STRING -> LuaLiteralExpr(next().value!!, location)
            accept("nil") -> LuaLiteralExpr(LuaNil.INSTANCE, location)
            accept("true") -> LuaLiteralExpr(LuaBoolean.TRUE, location)
            accept("false") -> LuaLiteralExpr(LuaBoolean.FALSE, location)
            accept("...") -> LuaVarargExpr(location)
            accept("function") -> {
                val (params, hasVarargs) = parameters()
                val body = block()
                expect("end")
                LuaFunctionExpr(params, body, hasVarargs, location)
            }
            // Uses check rather than accept because tableConstructor consumes the `{` itself.
            check("{") -> tableConstructor()
            else -> suffixedExpr()
        }
    }

    private fun primaryExpr(): LuaExpr {
        val location = current.location
        // The parenthesized expression stays its own node, so toLValue rejects `(a) = 1`.
        if (accept("(")) {
            val inner = expr()
            expect(")")
            return LuaParenExpr(inner, location)
        }
        return LuaNameExpr(name(), location)
    }

    /**
     * Suffixes are applied left to right, each wrapping the result so far: `a.b[c]:m(x)` becomes
     * an index on a field access, then a method call on that. The loop returns at the first token
     * that is not a suffix.
     */
    private fun suffixedExpr(): LuaExpr {
        var result = primaryExpr()
        while (true) {
            val location = current.location
            result = when {
                accept(".") -> LuaFieldAccessExpr(result, name(), location)
                accept("[") -> LuaIndexExpr(result, expr(), location).also { expect("]") }
                accept(":") -> LuaMethodCallExpr(result, name(), callArgs(), location)
                // Also covers the short call forms `f"text"` and `f{...}`, which pass one string
                // or table argument.
                check("(") || check("{") || current.type == LuaTokenType.STRING -> LuaCallExpr(result, callArgs(), location)
                else -> return result
            }
        }
    }

    private fun callArgs(): List<LuaExpr> {
        val location = current.location
        return when {
            // The value of a STRING token is cast to LuaString for the single literal argument.
            current.type == LuaTokenType.STRING -> listOf(LuaLiteralExpr(next().value as LuaString, location))
            check("{") -> listOf(tableConstructor())
            else -> {
                expect("(")
                val args = if (check(")")) emptyList() else exprList()
                expect(")")
                args
            }
        }
    }

    /**
     * Fields may be separated by `,` or `;`, and a trailing separator is allowed because the loop
     * rechecks `}` after each one. A field with no separator after it ends the loop, so `}` must
     * follow.
     */
    private fun tableConstructor(): LuaExpr {
        val location = expect("{").location
        val fields = mutableListOf<LuaFieldExpr>()
        while (!check("}")) {
            val fieldLocation = current.location
            fields += when {
                accept("[") -> {
                    val key = expr()
                    expect("]")
                    expect("=")
                    LuaKeyedFieldExpr(key, expr(), fieldLocation)
                }
                // One token of lookahead separates `x = 1`, a named field, from `x` or `x + 1`, an
                // array item.
                current.type == LuaTokenType.NAME && tokens[index + 1].text == "=" -> {
                    val name = name()
                    expect("=")
                    LuaNamedFieldExpr(name, expr(), fieldLocation)
                }
                else -> LuaArrayFieldExpr(expr(), fieldLocation)
            }
            if (!accept(",") && !accept(";")) break
        }
        expect("}")
        return LuaTableExpr(fields, location)
    }
}
