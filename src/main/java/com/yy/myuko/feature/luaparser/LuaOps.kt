package com.yy.myuko.feature.luaparser

import com.yy.myuko.feature.luaparser.internal.LuaBinaryOp
import com.yy.myuko.feature.luaparser.internal.LuaValueStringifier

/**
 * Arithmetic, comparison and concatenation with Lua 5.3 rules: integers stay integers under
 * `+ - * // %`, `/` and `^` give floats, numeric strings convert.
 */
internal object LuaOps {

    fun binary(op: LuaBinaryOp, a: LuaValue, b: LuaValue, location: LuaLocation, source: String): LuaValue = when (op) {
        LuaBinaryOp.EQ -> LuaBoolean.of(rawEquals(a, b))
        LuaBinaryOp.NE -> LuaBoolean.of(!rawEquals(a, b))
        LuaBinaryOp.LT -> LuaBoolean.of(compare(a, b, location, source) < 0)
        // compare returns 0 when either side is NaN, so <= and >= have to exclude NaN themselves;
        // LT and GT are already false then.
        LuaBinaryOp.LE -> LuaBoolean.of(compare(a, b, location, source) <= 0 && !isNaNValue(a) && !isNaNValue(b))
        LuaBinaryOp.GT -> LuaBoolean.of(compare(a, b, location, source) > 0)
        LuaBinaryOp.GE -> LuaBoolean.of(compare(a, b, location, source) >= 0 && !isNaNValue(a) && !isNaNValue(b))
        LuaBinaryOp.CONCAT -> LuaString(concatPart(a, location, source) + concatPart(b, location, source))
        else -> arithmetic(op, toNumber(a, "算术运算", location, source), toNumber(b, "算术运算", location, source), location, source)
    }

    private fun arithmetic(op: LuaBinaryOp, a: LuaValue, b: LuaValue, location: LuaLocation, source: String): LuaValue {
        // On the integer-only path, + - * wrap on Long overflow, while / and ^ fall through to
        // Double, so 4 / 2 gives 2.0.
        if (a is LuaInteger && b is LuaInteger) {
            val x = a.value
            val y = b.value
            when (op) {
                LuaBinaryOp.ADD -> return LuaInteger(x + y)
                LuaBinaryOp.SUB -> return LuaInteger(x - y)
                LuaBinaryOp.MUL -> return LuaInteger(x * y)
                LuaBinaryOp.IDIV, LuaBinaryOp.MOD -> {
                    if (y == 0L) throw LuaRuntimeException("整数除以零", location, source)
                    // Floored as in Lua: -7 // 2 is -4 and -7 % 3 is 2.
                    return LuaInteger(if (op == LuaBinaryOp.IDIV) Math.floorDiv(x, y) else Math.floorMod(x, y))
                }
                else -> Unit
            }
        }
        val x = toDouble(a)
        val y = toDouble(b)
        return LuaNumber(
            when (op) {
                LuaBinaryOp.ADD -> x + y
                LuaBinaryOp.SUB -> x - y
                LuaBinaryOp.MUL -> x * y
                LuaBinaryOp.DIV -> x / y
                LuaBinaryOp.IDIV -> Math.floor(x / y)
                // For x = 5 and y = infinity, the formula would give 5 - 0 * infinity = NaN, so x
                // is returned directly.
                LuaBinaryOp.MOD -> if (y.isInfinite()) x else x - Math.floor(x / y) * y
                else -> Math.pow(x, y)
            },
        )
    }

    fun rawEquals(a: LuaValue, b: LuaValue): Boolean =
        if (isNumber(a) && isNumber(b)) toDouble(a) == toDouble(b) && (a !is LuaInteger || b !is LuaInteger || a.value == b.value) else a == b

    fun compare(a: LuaValue, b: LuaValue, location: LuaLocation, source: String): Int = when {
        a is LuaInteger && b is LuaInteger -> a.value.compareTo(b.value)
        isNumber(a) && isNumber(b) -> toDouble(a).let { x -> toDouble(b).let { y -> if (x < y) -1 else if (x > y) 1 else 0 } }
        // Strings order by UTF-16 code units, so Z sorts before a.
        a is LuaString && b is LuaString -> a.value.compareTo(b.value)
        else -> throw LuaRuntimeException(
            "无法比较 ${LuaInterpreter.typeName(a)} 与 ${LuaInterpreter.typeName(b)}",
            location,
            source,
        )
    }

    private fun concatPart(value: LuaValue, location: LuaLocation, source: String): String = when (value) {
        is LuaString, is LuaInteger, is LuaNumber -> LuaValueStringifier.tostring(value)
        else -> throw LuaRuntimeException("尝试连接 ${LuaInterpreter.typeName(value)} 值", location, source)
    }

    private fun isNumber(value: LuaValue) = value is LuaInteger || value is LuaNumber

    private fun isNaNValue(value: LuaValue) = value is LuaNumber && value.value.isNaN()

    /**
     * Non-numbers give NaN rather than throwing.
     */
    fun toDouble(value: LuaValue): Double = when (value) {
        is LuaInteger -> value.value.toDouble()
        is LuaNumber -> value.value
        else -> Double.NaN
    }

    /** A number, or a string converted as `tonumber` does; anything else is an error. */
    fun toNumber(value: LuaValue, what: String, location: LuaLocation, source: String): LuaValue = when (value) {
        is LuaInteger, is LuaNumber -> value
        is LuaString -> parseNumber(value.value)
            ?: throw LuaRuntimeException("$what：字符串无法转为数字 \"${value.value}\"", location, source)
        else -> throw LuaRuntimeException("$what：不能对 ${LuaInterpreter.typeName(value)} 值运算", location, source)
    }

    /** Lua's numeral syntax (decimal or hex integers, floats), surrounding spaces allowed. */
    fun parseNumber(text: String): LuaValue? {
        val s = text.trim()
        val negative = s.startsWith("-")
        val body = s.removePrefix("-").removePrefix("+").takeIf { s.isNotEmpty() } ?: return null
        if (body.startsWith("0x") || body.startsWith("0X")) {
            // Parsed as unsigned, so 0xFFFFFFFFFFFFFFFF wraps to -1 instead of failing.
            val n = body.substring(2).toULongOrNull(16)?.toLong() ?: return null
            return LuaInteger(if (negative) -n else n)
        }
        if (body.isEmpty() || !body.all { it.isDigit() || it in ".eE+-" }) return null
        // Whole numbers within Long range become LuaInteger; 1.5, 1e3, or a decimal past Long
        // range become LuaNumber.
        s.toLongOrNull()?.let { return LuaInteger(it) }
        return s.toDoubleOrNull()?.let { LuaNumber(it) }
    }
}
