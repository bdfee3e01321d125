/*
 * Function expression with no name of its own: parameter names, body statements and a varargs
 * flag.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

internal data class LuaFunctionExpr(
    val params: List<String>,
    val body: List<LuaStmt>,
    val hasVarargs: Boolean,
    override val location: LuaLocation,
) : LuaExpr
