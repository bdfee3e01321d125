/*
 * Named field read on a receiver expression, with the field name kept as a plain string.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

internal data class LuaFieldAccessExpr(
    val receiver: LuaExpr,
    val field: String,
    override val location: LuaLocation,
) : LuaExpr
