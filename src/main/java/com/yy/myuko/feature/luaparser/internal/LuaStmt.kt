package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

/**
 * A statement node.
 */
internal interface LuaStmt {
    val location: LuaLocation
}

/** `local a, b = x, y`; values may be empty. */
internal data class LuaLocalStmt(
    val names: List<String>,
    val values: List<LuaExpr>,
    override val location: LuaLocation,
) : LuaStmt

/** `return e1, e2`. */
internal data class LuaReturnStmt(
    val values: List<LuaExpr>,
    override val location: LuaLocation,
) : LuaStmt

/** One `if`/`elseif` branch per condition, with an optional else body. */
internal data class LuaIfStmt(
    val conditions: List<LuaExpr>,
    val bodies: List<List<LuaStmt>>,
    val elseBody: List<LuaStmt>?,
    override val location: LuaLocation,
) : LuaStmt

internal data class LuaWhileStmt(
    val condition: LuaExpr,
    val body: List<LuaStmt>,
    override val location: LuaLocation,
) : LuaStmt

/** The condition sees the body's locals, as in Lua. */
internal data class LuaRepeatStmt(
    val body: List<LuaStmt>,
    val condition: LuaExpr,
    override val location: LuaLocation,
) : LuaStmt

internal data class LuaNumericForStmt(
    val name: String,
    val start: LuaExpr,
    val limit: LuaExpr,
    val step: LuaExpr?,
    val body: List<LuaStmt>,
    override val location: LuaLocation,
) : LuaStmt
