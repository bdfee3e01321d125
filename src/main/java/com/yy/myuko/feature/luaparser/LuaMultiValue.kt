/*
 * Holds several Lua values as one, printed through the shared debug stringifier.
 */
package com.yy.myuko.feature.luaparser

import com.yy.myuko.feature.luaparser.internal.LuaValueStringifier

data class LuaMultiValue(val values: List<LuaValue>) : LuaValue {
    override fun toString(): String = LuaValueStringifier.debug(this)
}
