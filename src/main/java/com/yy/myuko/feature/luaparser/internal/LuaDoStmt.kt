/*
 * Do block statement that wraps an ordered list of nested body statements.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

internal data class LuaDoStmt(
    val body: List<LuaStmt>,
    override val location: LuaLocation,
) : LuaStmt
