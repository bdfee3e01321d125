/*
 * Binary operation node: one operator applied to left and right operand expressions, with its
 * location.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

internal data class LuaBinaryExpr(
    val op: LuaBinaryOp,
    val left: LuaExpr,
    val right: LuaExpr,
    override val location: LuaLocation,
) : LuaExpr
