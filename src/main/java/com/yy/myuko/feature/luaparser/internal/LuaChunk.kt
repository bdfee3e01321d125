/*
 * Top-level parse result: the ordered statement list, with no location of its own.
 */
package com.yy.myuko.feature.luaparser.internal

internal data class LuaChunk(
    val statements: List<LuaStmt>,
)
