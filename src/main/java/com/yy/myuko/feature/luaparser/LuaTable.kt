package com.yy.myuko.feature.luaparser

import com.yy.myuko.feature.luaparser.internal.LuaValueStringifier

/**
 * A Lua table: keys in insertion order; float keys with an integral value are stored as
 * integers, and assigning nil removes the key.
 */
class LuaTable : LuaValue {
    private val entries = LinkedHashMap<LuaValue, LuaValue>()

    operator fun get(key: LuaValue): LuaValue = entries[normalize(key)] ?: LuaNil.INSTANCE

    operator fun get(key: String): LuaValue = get(LuaString(key))

    operator fun get(index: Int): LuaValue = get(LuaInteger(index))

    operator fun set(key: LuaValue, value: LuaValue) {
        val k = normalize(key)
        if (value is LuaNil) entries.remove(k) else entries[k] = value
    }

    operator fun set(key: String, value: LuaValue) = set(LuaString(key), value)

    /** The border `n` with `t[n] ~= nil` and `t[n+1] == nil`, counted from 1. */
    fun arrayLength(): Int {
        var n = 0
        while (entries.containsKey(LuaInteger(n + 1))) n++
        return n
    }

    /** Appends at `#t + 1`. */
    fun append(value: LuaValue) = set(LuaInteger(arrayLength() + 1), value)

    /** The fields in insertion order, as `pairs` visits them. */
    fun fields(): List<LuaKeyValueField> = entries.map { (k, v) -> LuaKeyValueField(k, v) }

    /** The values at 1..#t. */
    fun arrayValues(): List<LuaValue> = (1..arrayLength()).map { get(it) }

    override fun toString(): String = LuaValueStringifier.debug(this)

    private fun normalize(key: LuaValue): LuaValue =
        if (key is LuaNumber && key.value == Math.floor(key.value) && !key.value.isInfinite()) LuaInteger(key.value.toLong()) else key

    companion object {
        fun of(vararg values: LuaValue): LuaTable = LuaTable().apply { values.forEach { append(it) } }
    }
}
