/*
 * Function definition bound to a target lvalue, with parameter names, body statements and flags
 * for local, method and varargs forms.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

internal data class LuaFunctionDefStmt(
    val target: LuaLValue,
    val params: List<String>,
    val body: List<LuaStmt>,
    val isLocal: Boolean,
    private val isMethod: Boolean,
    val hasVarargs: Boolean,
    override val location: LuaLocation,
) : LuaStmt
