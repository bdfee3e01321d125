/*
 * Named field of a receiver expression used as an assignment target, shaped like
 * LuaFieldAccessExpr.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

internal data class LuaFieldLValue(
    val receiver: LuaExpr,
    val field: String,
    override val location: LuaLocation,
) : LuaLValue
