package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

/**
 * A field of a table constructor: positional, `name = value` or `[key] = value`.
 */
internal interface LuaFieldExpr

internal data class LuaNamedFieldExpr(
    val name: String,
    val value: LuaExpr,
    private val location: LuaLocation,
) : LuaFieldExpr

internal data class LuaKeyedFieldExpr(
    val key: LuaExpr,
    val value: LuaExpr,
    private val location: LuaLocation,
) : LuaFieldExpr
