/*
 * Break statement node that carries nothing but its source location.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

internal data class LuaBreakStmt(override val location: LuaLocation) : LuaStmt
