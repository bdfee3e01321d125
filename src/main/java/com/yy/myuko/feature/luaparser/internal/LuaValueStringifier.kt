/*
 * Renders Lua values as text. tostring gives the plain form and handles floats through
 * formatFloat, while debug recurses through tables and multi-values and falls back to tostring for
 * every other type.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaBoolean
import com.yy.myuko.feature.luaparser.LuaCallableValue
import com.yy.myuko.feature.luaparser.LuaInteger
import com.yy.myuko.feature.luaparser.LuaMultiValue
import com.yy.myuko.feature.luaparser.LuaNil
import com.yy.myuko.feature.luaparser.LuaNumber
import com.yy.myuko.feature.luaparser.LuaString
import com.yy.myuko.feature.luaparser.LuaTable
import com.yy.myuko.feature.luaparser.LuaValue
import java.util.Locale

/**
 * Text forms of Lua values: [tostring] as Lua's `tostring` gives it, [debug] for logs (strings
 * quoted, tables expanded).
 */
object LuaValueStringifier {

    fun tostring(value: LuaValue): String = when (value) {
        is LuaNil -> "nil"
        is LuaBoolean -> value.value.toString()
        is LuaInteger -> value.value.toString()
        is LuaNumber -> formatFloat(value.value)
        is LuaString -> value.value
        is LuaMultiValue -> value.values.firstOrNull()?.let { tostring(it) } ?: "nil"
        is LuaTable -> "table: 0x%08x".format(System.identityHashCode(value))
        is LuaCallableValue -> value.toString()
        else -> value.toString()
    }

    fun debug(value: LuaValue): String = debug(value, 0)

    private fun debug(value: LuaValue, depth: Int): String = when (value) {
        is LuaString -> "\"" + value.value + "\""
        is LuaMultiValue -> value.values.joinToString(", ", "(", ")") { debug(it, depth) }
        is LuaTable ->
            if (depth > 3) {
                "{...}"
            } else {
                // Keys and values both recurse with depth + 1, and past depth 3 a table prints as
                // `{...}`, which bounds output for deeply nested or self-referencing tables.
                value.fields().joinToString(", ", "{", "}") { "[${debug(it.key, depth + 1)}]=${debug(it.value, depth + 1)}" }
            }
        else -> tostring(value)
    }

    private fun formatFloat(d: Double): String = when {
        d.isNaN() -> if (1.0 / d < 0) "-nan" else "nan"
        d.isInfinite() -> if (d > 0) "inf" else "-inf"
        // Integral values below 1e15 print with `.0`, so 3.0 gives "3.0"; 1e15 itself falls
        // through to %g.
        d == Math.floor(d) && Math.abs(d) < 1e15 -> d.toLong().toString() + ".0"
        else -> "%.14g".format(Locale.ROOT, d).let { s ->
            val e = s.indexOf('e')
            // Locale.ROOT keeps `.` as the decimal point. Trailing zeros are trimmed from the
            // mantissa only: 0.1 gives "0.10000000000000" and then "0.1", while 1e15 gives
            // "1.0000000000000e+15" and then "1e+15".
            if (e >= 0) s.substring(0, e).trimEnd('0').trimEnd('.') + s.substring(e) else s.trimEnd('0').trimEnd('.')
        }
    }
}
