/*
 * Statement wrapping one expression; its location is copied from that expression.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

internal data class LuaExprStmt(
    val expr: LuaExpr,
) : LuaStmt {
    override val location: LuaLocation = expr.location
}
