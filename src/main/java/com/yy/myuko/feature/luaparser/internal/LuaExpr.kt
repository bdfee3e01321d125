package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation
import com.yy.myuko.feature.luaparser.LuaValue

/**
 * An expression node; every expression knows where it starts in the source.
 */
internal interface LuaExpr {
    val location: LuaLocation
}

/** nil, true, false, numbers and strings. */
internal data class LuaLiteralExpr(
    val value: LuaValue,
    override val location: LuaLocation,
) : LuaExpr

internal data class LuaNameExpr(
    val name: String,
    override val location: LuaLocation,
) : LuaExpr

/** The `...` of a vararg function. */
internal data class LuaVarargExpr(override val location: LuaLocation) : LuaExpr

/** `receiver[key]`. */
internal data class LuaIndexExpr(
    val receiver: LuaExpr,
    val key: LuaExpr,
    override val location: LuaLocation,
) : LuaExpr

/** `receiver:method(args)`: the receiver is evaluated once and passed as the first argument. */
internal data class LuaMethodCallExpr(
    val receiver: LuaExpr,
    val method: String,
    val args: List<LuaExpr>,
    override val location: LuaLocation,
) : LuaExpr

/** `-x`, `not x` and `#x`. */
internal data class LuaUnaryExpr(
    val op: String,
    val operand: LuaExpr,
    override val location: LuaLocation,
) : LuaExpr

internal data class LuaTableExpr(
    val fields: List<LuaFieldExpr>,
    override val location: LuaLocation,
) : LuaExpr

/** A parenthesised expression, which keeps only the first value of a call. */
internal data class LuaParenExpr(
    val expr: LuaExpr,
    override val location: LuaLocation,
) : LuaExpr
