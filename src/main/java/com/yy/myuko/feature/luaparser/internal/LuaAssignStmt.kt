/*
 * Assignment statement pairing a list of target lvalues with a list of value expressions.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

internal data class LuaAssignStmt(
    val targets: List<LuaLValue>,
    val values: List<LuaExpr>,
    override val location: LuaLocation,
) : LuaStmt
