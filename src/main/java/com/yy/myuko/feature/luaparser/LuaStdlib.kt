/*
 * Installs the Lua base functions and the `string`, `table`, `math` and `os` tables into a global
 * environment. Most entries are `LuaHostFunction` lambdas. That wrapper turns any plain exception,
 * such as the `IllegalArgumentException` thrown by the argument helpers at the bottom, into a
 * `LuaRuntimeException` at the call site. `error`, `pcall`, `load`, `table.sort` and `string.gsub`
 * implement `LuaCallableValue` directly because they need the call location or the interpreter.
 * Arguments arrive as a flat list, and missing ones read as nil. Several results are returned as a
 * `LuaMultiValue`.
 */
package com.yy.myuko.feature.luaparser

import co.touchlab.kermit.Logger
import com.yy.myuko.feature.luaparser.LuaInterpreter.Companion.first
import com.yy.myuko.feature.luaparser.LuaInterpreter.Companion.isTruthy
import com.yy.myuko.feature.luaparser.LuaInterpreter.Companion.typeName
import com.yy.myuko.feature.luaparser.internal.LuaParser
import com.yy.myuko.feature.luaparser.internal.LuaPatterns
import com.yy.myuko.feature.luaparser.internal.LuaValueStringifier
import com.yy.myuko.feature.luaparser.internal.buildMessage
import java.util.Locale

/**
 * The parts of Lua's standard library a play-URL script uses: the base functions, `string`,
 * `table`, `math` and `os.time`/`os.clock`. No file, process or module access.
 */
internal object LuaStdlib {
    private val log = Logger.withTag("Lua")

    fun install(globals: LuaEnvironment, interpreter: LuaInterpreter) {
        // Defines a global host function whose errors are reported with the given name as prefix.
        fun fn(name: String, body: (List<LuaValue>) -> LuaValue) = globals.define(name, LuaHostFunction(name, body))

        // Logs the tab-joined tostring of every argument at info level and returns zero values.
        fn("print") { args ->
            log.i { args.joinToString("\t") { LuaValueStringifier.tostring(it) } }
            none()
        }
        fn("type") { args -> LuaString(typeName(arg(args, 0))) }
        fn("tostring") { args -> LuaString(LuaValueStringifier.tostring(arg(args, 0))) }
        // With a base, the value's text is trimmed, lowercased and read as a whole number in that
        // radix, so tonumber("ff", 16) gives 255 and a bad digit gives nil. Without a base,
        // numbers pass through unchanged and strings go through `LuaOps.parseNumber`.
        fn("tonumber") { args ->
            val value = arg(args, 0)
            val base = args.getOrNull(1)?.let { intArg(it, "tonumber") }
            when {
                base != null -> LuaValueStringifier.tostring(value).trim().lowercase().toLongOrNull(base.toInt())
                    ?.let { LuaInteger(it) } ?: LuaNil.INSTANCE
                value is LuaInteger || value is LuaNumber -> value
                value is LuaString -> LuaOps.parseNumber(value.value) ?: LuaNil.INSTANCE
                else -> LuaNil.INSTANCE
            }
        }
        // One shared `next` object is both the global and the iterator that `pairs` returns, so
        // pairs(t) yields the generic-for triple next, t, nil.
        val next = LuaHostFunction("next") { args -> next(tableArg(args, 0, "next"), arg(args, 1)) }
        globals.define("next", next)
        fn("pairs") { args -> LuaMultiValue(listOf(next, tableArg(args, 0, "pairs"), LuaNil.INSTANCE)) }
        // The control value is the previous index, so for {10, 20} this yields 1,10 then 2,20. It
        // ends the loop at the first nil, here t[3], by returning a single nil.
        val ipairsStep = LuaHostFunction("ipairs_step") { args ->
            val i = intArg(arg(args, 1), "ipairs") + 1
            val value = tableArg(args, 0, "ipairs")[LuaInteger(i)]
            if (value is LuaNil) LuaNil.INSTANCE else LuaMultiValue(listOf(LuaInteger(i), value))
        }
        fn("ipairs") { args -> LuaMultiValue(listOf(ipairsStep, tableArg(args, 0, "ipairs"), LuaInteger(0))) }
        // The selector itself is args[0], so drop(i) keeps the values from the i-th onward:
        // select(2, a, b, c) drops 2 and a, giving b, c. select(-1, a, b) gives b, and select("#",
        // a, b) gives 2.
        fn("select") { args ->
            val n = arg(args, 0)
            if (n is LuaString && n.value == "#") {
                LuaInteger(args.size - 1)
            } else {
                val i = intArg(n, "select").toInt()
                LuaMultiValue(if (i < 0) args.takeLast(-i) else args.drop(i))
            }
        }
        fn("rawget") { args -> tableArg(args, 0, "rawget")[arg(args, 1)] }
        // Returns the table itself after storing; storing nil removes the key.
        fn("rawset") { args -> tableArg(args, 0, "rawset").also { it[arg(args, 1)] = arg(args, 2) } }
        fn("rawequal") { args -> LuaBoolean.of(LuaOps.rawEquals(arg(args, 0), arg(args, 1))) }
        // On success every argument comes back unchanged. On failure the second argument, of any
        // type, is raised, or the default message if it is absent.
        fn("assert") { args ->
            if (!isTruthy(arg(args, 0))) throw LuaErrorSignal(args.getOrNull(1) ?: LuaString("assertion failed!"))
            LuaMultiValue(args)
        }
        globals.define("error", object : LuaCallableValue {
            override fun call(args: List<LuaValue>, location: LuaLocation, source: String): LuaValue {
                val value = arg(args, 0)
                val level = args.getOrNull(1)?.let { intArg(it, "error") } ?: 1L
                // A string message gets the position of the error call, as with level 1 in Lua.
                throw LuaErrorSignal(if (value is LuaString && level > 0) LuaString(buildMessage(value.value, location, source)) else value)
            }
        })
        globals.define("pcall", object : LuaCallableValue {
            // Success gives true followed by every result of the called value.
            override fun call(args: List<LuaValue>, location: LuaLocation, source: String): LuaValue = try {
                val result = interpreter.call(arg(args, 0), args.drop(1), location, source)
                LuaMultiValue(listOf(LuaBoolean.TRUE) + LuaInterpreter.unpack(result))
            } catch (e: LuaErrorSignal) {
                // A value raised by `error` comes back unchanged after false, so tables and other
                // non-string errors survive.
                LuaMultiValue(listOf(LuaBoolean.FALSE, e.value))
            } catch (e: LuaRuntimeException) {
                // Running out of steps ends the script; pcall does not swallow it.
                if (interpreter.stepsExhausted) throw e
                // Other runtime errors, including wrapped host-function failures, come back as
                // false plus their message text.
                LuaMultiValue(listOf(LuaBoolean.FALSE, LuaString(e.message)))
            }
        })
        globals.define("load", object : LuaCallableValue {
            override fun call(args: List<LuaValue>, location: LuaLocation, source: String): LuaValue {
                val text = stringArg(args, 0, "load")
                // The name defaults to chunk and serves as the source in the chunk's error
                // messages.
                val name = (args.getOrNull(1) as? LuaString)?.value ?: "chunk"
                return try {
                    // The chunk is bound to the interpreter's globals, so it reads and changes the
                    // caller's environment. A parse failure is returned as nil plus message rather
                    // than raised.
                    LoadedChunkValue(name, LuaParser(text, name).parseChunk(), interpreter.globals, interpreter, name)
                } catch (e: LuaRuntimeException) {
                    LuaMultiValue(listOf(LuaNil.INSTANCE, LuaString(e.message)))
                }
            }
        })

        val table = LuaTable()
        fun tfn(name: String, body: (List<LuaValue>) -> LuaValue) {
            table[name] = LuaHostFunction("table.$name", body)
        }
        tfn("insert") { args ->
            val t = tableArg(args, 0, "table.insert")
            // With a position, elements pos..n move up one slot starting from the top, so none is
            // overwritten before it moves. Inserting x at 2 into {a, b, c} sets t[4]=c, t[3]=b,
            // then t[2]=x. Three arguments take this path even when the value is nil.
            if (args.size >= 3) {
                val pos = intArg(args[1], "table.insert").toInt()
                val n = t.arrayLength()
                for (i in n downTo pos) t[LuaInteger(i + 1)] = t[i]
                t[LuaInteger(pos)] = args[2]
            } else {
                t.append(arg(args, 1))
            }
            none()
        }
        tfn("remove") { args ->
            val t = tableArg(args, 0, "table.remove")
            val n = t.arrayLength()
            // The position defaults to #t. Later elements shift down one and the old last slot is
            // cleared, so removing 1 from {a, b, c} returns a and leaves {b, c}. On an empty table
            // pos is 0 and nil is returned.
            val pos = args.getOrNull(1)?.let { intArg(it, "table.remove").toInt() } ?: n
            val removed = t[pos]
            for (i in pos until n) t[LuaInteger(i)] = t[i + 1]
            if (pos <= n) t[LuaInteger(n)] = LuaNil.INSTANCE
            removed
        }
        tfn("concat") { args ->
            val t = tableArg(args, 0, "table.concat")
            // A separator that is not a string, numbers included, counts as empty. The range is
            // inclusive, and from > to gives an empty string.
            val sep = (args.getOrNull(1) as? LuaString)?.value ?: ""
            val from = args.getOrNull(2)?.let { intArg(it, "table.concat").toInt() } ?: 1
            val to = args.getOrNull(3)?.let { intArg(it, "table.concat").toInt() } ?: t.arrayLength()
            LuaString((from..to).joinToString(sep) { LuaValueStringifier.tostring(t[it]) })
        }
        tfn("unpack") { args -> unpackTable(args) }
        // The global `unpack` is the same function object as `table.unpack`.
        globals.define("unpack", table["unpack"])
        table["sort"] = object : LuaCallableValue {
            override fun call(args: List<LuaValue>, location: LuaLocation, source: String): LuaValue {
                val t = tableArg(args, 0, "table.sort")
                val comparator = args.getOrNull(1)?.takeIf { it !is LuaNil }
                // Sorts a copy of the array part 1..#t with Kotlin's stable sortedWith, then
                // writes it back in order. Keys outside that range are untouched.
                val sorted = t.arrayValues().sortedWith { a, b ->
                    if (comparator == null) {
                        LuaOps.compare(a, b, location, source)
                    } else {
                        // The comparator is a Lua less-than: if cmp(a, b) is truthy, a comes
                        // first; otherwise cmp(b, a) decides, and if both are falsy the pair
                        // counts as equal. Each comparison may call it twice, and an error from it
                        // stops the sort before any write-back.
                        when {
                            isTruthy(first(interpreter.call(comparator, listOf(a, b), location, source))) -> -1
                            isTruthy(first(interpreter.call(comparator, listOf(b, a), location, source))) -> 1
                            else -> 0
                        }
                    }
                }
                sorted.forEachIndexed { i, v -> t[LuaInteger(i + 1)] = v }
                return none()
            }
        }
        globals.define("table", table)

        globals.define("string", stringLibrary(interpreter))
        globals.define("math", mathLibrary())
        globals.define("os", LuaTable().apply {
            // `os.time` is whole seconds since the Unix epoch. `os.clock` comes from
            // `System.nanoTime`, whose origin is arbitrary, so only the difference between two
            // readings is meaningful.
            this["time"] = LuaHostFunction("os.time") { LuaInteger(System.currentTimeMillis() / 1000) }
            this["clock"] = LuaHostFunction("os.clock") { LuaNumber(System.nanoTime() / 1e9) }
        })
    }

    /**
     * Lengths and positions count UTF-16 chars of the Kotlin string. Wherever a string is
     * expected, numbers are accepted through `stringArg`.
     */
    private fun stringLibrary(interpreter: LuaInterpreter): LuaTable {
        val string = LuaTable()
        fun sfn(name: String, body: (List<LuaValue>) -> LuaValue) {
            string[name] = LuaHostFunction("string.$name", body)
        }
        sfn("len") { args -> LuaInteger(stringArg(args, 0, "string.len").length) }
        sfn("upper") { args -> LuaString(stringArg(args, 0, "string.upper").uppercase()) }
        sfn("lower") { args -> LuaString(stringArg(args, 0, "string.lower").lowercase()) }
        sfn("reverse") { args -> LuaString(stringArg(args, 0, "string.reverse").reversed()) }
        // rep("ab", 3, ",") gives ab,ab,ab, and a count of zero or less gives an empty string.
        sfn("rep") { args ->
            val s = stringArg(args, 0, "string.rep")
            val n = intArg(arg(args, 1), "string.rep").toInt()
            val sep = (args.getOrNull(2) as? LuaString)?.value ?: ""
            LuaString(if (n <= 0) "" else List(n) { s }.joinToString(sep))
        }
        sfn("sub") { args ->
            val s = stringArg(args, 0, "string.sub")
            // With the default end of -1, sub("hello", 2, -2) resolves to 2..4 and returns ell.
            // Any range that ends before it starts, such as a start past the end, gives an empty
            // string.
            val (from, to) = range(s.length, args.getOrNull(1), args.getOrNull(2) ?: LuaInteger(-1), "string.sub")
            LuaString(if (from > to) "" else s.substring(from - 1, to))
        }
        sfn("byte") { args ->
            val s = stringArg(args, 0, "string.byte")
            val start = args.getOrNull(1) ?: LuaInteger(1)
            // The end defaults to the start, so byte(s) returns only the code of the first char.
            val (from, to) = range(s.length, start, args.getOrNull(2) ?: start, "string.byte")
            LuaMultiValue(if (from > to) emptyList() else (from..to).map { LuaInteger(s[it - 1].code) })
        }
        // Each argument becomes one char of that code, so char(72, 105) gives Hi.
        sfn("char") { args -> LuaString(args.joinToString("") { intArg(it, "string.char").toInt().toChar().toString() }) }
        sfn("format") { args -> LuaString(format(stringArg(args, 0, "string.format"), args.drop(1))) }
        sfn("find") { args ->
            val s = stringArg(args, 0, "string.find")
            val pattern = stringArg(args, 1, "string.find")
            // A start past the end gives nil. A start equal to the length still allows an empty
            // match at the very end.
            val init = start(s.length, args.getOrNull(2))
            val plain = args.getOrNull(3)?.let { isTruthy(it) } ?: false
            if (init > s.length) return@sfn LuaNil.INSTANCE
            // Plain mode is a literal indexOf, so find("a.b", ".", 1, true) returns 2, 2. Pattern
            // mode returns the 1-based match bounds followed by the captures, without the whole
            // match.
            if (plain) {
                val at = s.indexOf(pattern, init)
                if (at < 0) LuaNil.INSTANCE else LuaMultiValue(listOf(LuaInteger(at + 1), LuaInteger(at + pattern.length)))
            } else {
                val m = LuaPatterns.toRegex(pattern).find(s, init) ?: return@sfn LuaNil.INSTANCE
                LuaMultiValue(listOf(LuaInteger(m.range.first + 1), LuaInteger(m.range.last + 1)) + captures(m, whole = false))
            }
        }
        sfn("match") { args ->
            val s = stringArg(args, 0, "string.match")
            val init = start(s.length, args.getOrNull(2))
            if (init > s.length) return@sfn LuaNil.INSTANCE
            val m = LuaPatterns.toRegex(stringArg(args, 1, "string.match")).find(s, init) ?: return@sfn LuaNil.INSTANCE
            LuaInterpreter.pack(captures(m, whole = true))
        }
        sfn("gmatch") { args ->
            val s = stringArg(args, 0, "string.gmatch")
            // The match sequence is built once and held by the step function, so each call
            // advances the same lazy iterator until it returns nil. `gmatch` takes no start
            // position.
            val matches = LuaPatterns.toRegex(stringArg(args, 1, "string.gmatch")).findAll(s).iterator()
            LuaHostFunction("gmatch_step") {
                if (matches.hasNext()) LuaInterpreter.pack(captures(matches.next(), whole = true)) else LuaNil.INSTANCE
            }
        }
        string["gsub"] = object : LuaCallableValue {
            override fun call(args: List<LuaValue>, location: LuaLocation, source: String): LuaValue {
                val s = stringArg(args, 0, "string.gsub")
                val regex = LuaPatterns.toRegex(stringArg(args, 1, "string.gsub"))
                val replacement = arg(args, 2)
                // Without a limit, every match is handled. The returned count includes matches
                // whose replacement kept the original text.
                val limit = args.getOrNull(3)?.let { intArg(it, "string.gsub") } ?: Long.MAX_VALUE
                var count = 0
                val out = StringBuilder()
                var last = 0
                // Text between matches is copied verbatim. `last` ends one past the current match,
                // so the tail after the loop can be appended.
                for (m in regex.findAll(s)) {
                    if (count >= limit) break
                    out.append(s, last, m.range.first)
                    val caps = captures(m, whole = true)
                    // A string or number replacement is expanded as a % template, and a table is
                    // looked up by the first capture or the whole match. Anything else is called
                    // with the captures, and its first result is used.
                    val replaced = when (replacement) {
                        is LuaString, is LuaInteger, is LuaNumber -> expandReplacement(LuaValueStringifier.tostring(replacement), m)
                        is LuaTable -> replacement[caps[0]]
                        else -> first(interpreter.call(replacement, caps, location, source))
                    }
                    // A nil or false result keeps the matched text, so gsub("a-b", "-", {})
                    // returns a-b, 1, while gsub("a-b", "-", "+") returns a+b, 1.
                    out.append(if (replaced is LuaString && replacement is LuaString) replaced.value else if (!isTruthy(replaced)) m.value else LuaValueStringifier.tostring(replaced))
                    last = m.range.last + 1
                    count++
                }
                out.append(s, last, s.length)
                return LuaMultiValue(listOf(LuaString(out.toString()), LuaInteger(count)))
            }
        }
        return string
    }

    /**
     * %0 gives the whole match, and %1 to %9 give that group, falling back to the whole match for
     * a missing group. Any other escaped char, such as %%, is copied literally, and a lone
     * trailing % stays. With group x, the template %1-%1 gives x-x.
     */
    private fun expandReplacement(template: String, m: MatchResult): LuaValue {
        val out = StringBuilder()
        var i = 0
        while (i < template.length) {
            val c = template[i]
            if (c == '%' && i + 1 < template.length) {
                val e = template[++i]
                when {
                    e == '0' -> out.append(m.value)
                    e.isDigit() -> out.append(m.groupValues.getOrNull(e - '0') ?: m.value)
                    else -> out.append(e)
                }
            } else {
                out.append(c)
            }
            i++
        }
        return LuaString(out.toString())
    }

    private fun mathLibrary(): LuaTable {
        val math = LuaTable()
        fun mfn(name: String, body: (List<LuaValue>) -> LuaValue) {
            math[name] = LuaHostFunction("math.$name", body)
        }
        fun num(args: List<LuaValue>, i: Int): LuaValue {
            val v = arg(args, i)
            return if (v is LuaString) LuaOps.parseNumber(v.value) ?: throw IllegalArgumentException("参数 ${i + 1} 应为数字") else v
        }
        // Integers pass through unchanged, and floats become integers, so floor(2.7) is 2 and
        // ceil(-2.5) is -2.
        mfn("floor") { args -> num(args, 0).let { if (it is LuaInteger) it else LuaInteger(Math.floor(LuaOps.toDouble(it)).toLong()) } }
        mfn("ceil") { args -> num(args, 0).let { if (it is LuaInteger) it else LuaInteger(Math.ceil(LuaOps.toDouble(it)).toLong()) } }
        // abs keeps the argument's integer or float type.
        mfn("abs") { args -> num(args, 0).let { if (it is LuaInteger) LuaInteger(Math.abs(it.value)) else LuaNumber(Math.abs(LuaOps.toDouble(it))) } }
        mfn("sqrt") { args -> LuaNumber(Math.sqrt(LuaOps.toDouble(num(args, 0)))) }
        mfn("fmod") { args -> LuaNumber(LuaOps.toDouble(num(args, 0)) % LuaOps.toDouble(num(args, 1))) }
        // max and min compare as doubles but return the original value with its type. With no
        // arguments the empty list makes them fail.
        mfn("max") { args -> args.indices.map { num(args, it) }.maxWith(compareBy { LuaOps.toDouble(it) }) }
        mfn("min") { args -> args.indices.map { num(args, it) }.minWith(compareBy { LuaOps.toDouble(it) }) }
        mfn("tointeger") { args ->
            val d = LuaOps.toDouble(num(args, 0))
            // An integral float becomes an integer, so tointeger(3.0) is 3 and tointeger(3.5) is
            // nil.
            if (d == Math.floor(d)) LuaInteger(d.toLong()) else LuaNil.INSTANCE
        }
        mfn("random") { args ->
            when (args.size) {
                0 -> LuaNumber(Math.random())
                1 -> LuaInteger((1..intArg(args[0], "math.random")).random())
                else -> LuaInteger((intArg(args[0], "math.random")..intArg(args[1], "math.random")).random())
            }
        }
        math["huge"] = LuaNumber(Double.POSITIVE_INFINITY)
        math["pi"] = LuaNumber(Math.PI)
        math["maxinteger"] = LuaInteger(Long.MAX_VALUE)
        math["mininteger"] = LuaInteger(Long.MIN_VALUE)
        return math
    }

    /** `string.format` with Lua's specifiers mapped onto [String.format]. */
    private fun format(template: String, args: List<LuaValue>): String {
        // n counts the arguments consumed so far, and %% consumes none. Flags, width and precision
        // are passed through to String.format, so format("%5.2f", 3.14159) gives 3.14 padded to
        // five chars.
        var n = 0
        return Regex("%([-+ #0]*\\d*(?:\\.\\d+)?)([a-zA-Z%])").replace(template) { m ->
            val flags = m.groupValues[1]
            val conversion = m.groupValues[2][0]
            if (conversion == '%') return@replace "%"
            val value = arg(args, n++)
            // Integer conversions need an integral value via `intArg`. Float conversions reparse
            // the value's text, so numeric strings work, and `Locale.ROOT` keeps the decimal point
            // a dot. %q escapes backslash, quote and newline inside double quotes.
            when (conversion) {
                'd', 'i' -> "%${flags}d".format(intArg(value, "string.format"))
                'x', 'X', 'o' -> "%$flags$conversion".format(intArg(value, "string.format"))
                'c' -> intArg(value, "string.format").toInt().toChar().toString()
                'f', 'F', 'e', 'E', 'g', 'G' -> "%$flags${if (conversion == 'F') 'f' else conversion}".format(Locale.ROOT, LuaOps.toDouble(LuaOps.parseNumber(LuaValueStringifier.tostring(value)) ?: value))
                'q' -> "\"" + LuaValueStringifier.tostring(value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\""
                's' -> "%${flags}s".format(LuaValueStringifier.tostring(value))
                else -> throw IllegalArgumentException("无效的格式符：%$conversion")
            }
        }
    }

    /**
     * If the pattern has groups, every group is returned, and a group that took no part reads as
     * an empty string. Without groups, `whole` decides between the entire match and nothing.
     */
    private fun captures(m: MatchResult, whole: Boolean): List<LuaValue> =
        if (m.groupValues.size > 1) m.groupValues.drop(1).map { LuaString(it) } else if (whole) listOf(LuaString(m.value)) else emptyList()

    /**
     * Uses an inclusive range that defaults to 1..#t, and nils inside it are returned as nil
     * values.
     */
    private fun unpackTable(args: List<LuaValue>): LuaValue {
        val t = tableArg(args, 0, "unpack")
        val from = args.getOrNull(1)?.let { intArg(it, "unpack").toInt() } ?: 1
        val to = args.getOrNull(2)?.let { intArg(it, "unpack").toInt() } ?: t.arrayLength()
        return LuaMultiValue((from..to).map { t[it] })
    }

    /**
     * Rebuilds the ordered field list and scans for the key on every call, so a full pairs loop
     * takes time quadratic in the field count. After the last field, nil ends the loop.
     */
    private fun next(t: LuaTable, key: LuaValue): LuaValue {
        val fields = t.fields()
        val i = if (key is LuaNil) 0 else fields.indexOfFirst { LuaOps.rawEquals(it.key, key) } + 1
        val field = fields.getOrNull(i) ?: return LuaNil.INSTANCE
        return LuaMultiValue(listOf(field.key, field.value))
    }

    /** 1-based [from, to] within a string of [length], with negative indices counted from the end. */
    private fun range(length: Int, from: LuaValue?, to: LuaValue, what: String): Pair<Int, Int> {
        var i = from?.let { intArg(it, what) } ?: 1L
        var j = intArg(to, what)
        // A negative start counts from the end and is clamped to 1, and zero becomes 1. A negative
        // end counts from the end, and an end past the string is cut to its length.
        if (i < 0) i = maxOf(length + i + 1, 1) else if (i == 0L) i = 1
        if (j < 0) j += length + 1 else if (j > length) j = length.toLong()
        return i.toInt() to j.toInt()
    }

    /** The 0-based search start for an `init` argument. */
    private fun start(length: Int, init: LuaValue?): Int {
        // An absent or nil init means 1. For length 5, init 1 gives 0, init -3 gives 2, and init 0
        // or a large negative gives 0.
        val i = init?.takeIf { it !is LuaNil }?.let { intArg(it, "init") } ?: 1L
        return (if (i < 0) maxOf(length + i, 0) else maxOf(i - 1, 0)).toInt()
    }

    /**
     * Zero results, as opposed to a single nil.
     */
    private fun none(): LuaValue = LuaMultiValue(emptyList())

    private fun arg(args: List<LuaValue>, i: Int): LuaValue = args.getOrNull(i) ?: LuaNil.INSTANCE

    private fun tableArg(args: List<LuaValue>, i: Int, fn: String): LuaTable =
        arg(args, i) as? LuaTable ?: throw IllegalArgumentException("参数 ${i + 1} 应为 table，实际为 ${typeName(arg(args, i))}")

    /**
     * Numbers are converted to their Lua string form; other types throw.
     */
    private fun stringArg(args: List<LuaValue>, i: Int, fn: String): String = when (val v = arg(args, i)) {
        is LuaString -> v.value
        is LuaInteger, is LuaNumber -> LuaValueStringifier.tostring(v)
        else -> throw IllegalArgumentException("参数 ${i + 1} 应为 string，实际为 ${typeName(v)}")
    }

    /**
     * Strings are parsed first, so "3", 3 and 3.0 all give 3, while 3.5 or a non-number throws.
     */
    private fun intArg(value: LuaValue, fn: String): Long {
        val n = if (value is LuaString) LuaOps.parseNumber(value.value) else value
        return when (n) {
            is LuaInteger -> n.value
            is LuaNumber -> if (n.value == Math.floor(n.value)) n.value.toLong() else throw IllegalArgumentException("数字没有整数表示")
            else -> throw IllegalArgumentException("应为数字，实际为 ${typeName(value)}")
        }
    }
}
