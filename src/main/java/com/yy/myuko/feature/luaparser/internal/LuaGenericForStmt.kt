/*
 * Generic for loop holding its loop variable names, its expression list and its body statements.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

internal data class LuaGenericForStmt(
    val names: List<String>,
    val exprs: List<LuaExpr>,
    val body: List<LuaStmt>,
    override val location: LuaLocation,
) : LuaStmt
