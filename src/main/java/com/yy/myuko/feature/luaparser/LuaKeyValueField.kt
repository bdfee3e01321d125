/*
 * Pairs an explicit key with a value as one LuaField.
 */
package com.yy.myuko.feature.luaparser

data class LuaKeyValueField(
    val key: LuaValue,
    override val value: LuaValue,
) : LuaField
