/*
 * Computes length: strings give String.length, so "héllo" gives 5, tables give arrayLength, and
 * any other type throws LuaRuntimeException naming its class.
 */
package com.yy.myuko.feature.luaparser

object LuaSemantics {
    fun len(value: LuaValue, location: LuaLocation, source: String): LuaInteger {
        return when (value) {
            is LuaString -> LuaInteger(value.value.length)
            is LuaTable -> LuaInteger(value.arrayLength())
            else -> throw LuaRuntimeException(
                "不支持对该类型取长度：${value::class.simpleName}",
                location,
                source,
            )
        }
    }
}
