/*
 * Field entry holding only a value expression, with no key.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

internal data class LuaArrayFieldExpr(
    val value: LuaExpr,
    private val location: LuaLocation,
) : LuaFieldExpr
