/*
 * Assignment targets the parser hands to the interpreter: a plain name, or a receiver expression
 * with a key expression, each with its source position.
 */
package com.yy.myuko.feature.luaparser.internal

import com.yy.myuko.feature.luaparser.LuaLocation

/**
 * An assignment target: a name, `receiver.field` or `receiver[key]`.
 */
internal interface LuaLValue {
    val location: LuaLocation
}

internal data class LuaNameLValue(
    val name: String,
    override val location: LuaLocation,
) : LuaLValue

internal data class LuaIndexLValue(
    val receiver: LuaExpr,
    val key: LuaExpr,
    override val location: LuaLocation,
) : LuaLValue
