/*
 * Converts between Lua values, plain Kotlin values and kotlinx JSON elements. toLua and fromJson
 * build LuaTable trees recursively, and toJson walks tables the other way, choosing between array
 * and object output. toStringMap flattens a table into string pairs, using LuaValueStringifier for
 * the values.
 */
package com.yy.myuko.feature.luaparser.lua4

import com.yy.myuko.feature.luaparser.LuaBoolean
import com.yy.myuko.feature.luaparser.LuaCallableValue
import com.yy.myuko.feature.luaparser.LuaInteger
import com.yy.myuko.feature.luaparser.LuaMultiValue
import com.yy.myuko.feature.luaparser.LuaNil
import com.yy.myuko.feature.luaparser.LuaNumber
import com.yy.myuko.feature.luaparser.LuaString
import com.yy.myuko.feature.luaparser.LuaTable
import com.yy.myuko.feature.luaparser.LuaValue
import com.yy.myuko.feature.luaparser.internal.LuaValueStringifier
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Conversions between Lua values and host data (Kotlin values and JSON).
 */
object Lua4Support {

    /** Kotlin strings, numbers, booleans, maps and lists (nested) to Lua; null to nil. */
    fun toLua(value: Any?): LuaValue = when (value) {
        // LuaValue passes through unchanged. Int, Long, Short and Byte become LuaInteger, while
        // any other Number, such as Double, becomes LuaNumber. Map keys are converted with toLua
        // as well, and anything unmatched becomes its toString as a Lua string.
        null -> LuaNil.INSTANCE
        is LuaValue -> value
        is String -> LuaString(value)
        is Boolean -> LuaBoolean.of(value)
        is Int, is Long, is Short, is Byte -> LuaInteger((value as Number).toLong())
        is Number -> LuaNumber(value.toDouble())
        is JsonElement -> fromJson(value)
        is Map<*, *> -> LuaTable().apply { value.forEach { (k, v) -> this[toLua(k)] = toLua(v) } }
        is Iterable<*> -> LuaTable().apply { value.forEach { append(toLua(it)) } }
        else -> LuaString(value.toString())
    }

    /**
     * Arrays append their elements in order; objects use each key as a string-keyed field.
     */
    fun fromJson(element: JsonElement): LuaValue = when (element) {
        is JsonNull -> LuaNil.INSTANCE
        is JsonPrimitive -> when {
            // isString is checked first, so the quoted JSON "true" or "12" stays a Lua string.
            element.isString -> LuaString(element.content)
            element.booleanOrNull != null -> LuaBoolean.of(element.booleanOrNull!!)
            // Whole numbers that fit a Long become integers. Anything else, such as 1.5 or an
            // integer beyond the Long range, is parsed as a double.
            element.longOrNull != null -> LuaInteger(element.longOrNull!!)
            else -> LuaNumber(element.content.toDouble())
        }
        is JsonArray -> LuaTable().apply { element.forEach { append(fromJson(it)) } }
        is JsonObject -> LuaTable().apply { element.forEach { (k, v) -> this[k] = fromJson(v) } }
    }

    /**
     * A table with only the keys 1..n becomes an array, any other table an object (keys as
     * strings); an empty table becomes an empty object.
     */
    fun toJson(value: LuaValue): JsonElement = when (value) {
        is LuaNil -> JsonNull
        is LuaBoolean -> JsonPrimitive(value.value)
        is LuaInteger -> JsonPrimitive(value.value)
        is LuaNumber -> JsonPrimitive(value.value)
        is LuaString -> JsonPrimitive(value.value)
        is LuaMultiValue -> toJson(value.values.firstOrNull() ?: LuaNil.INSTANCE)
        is LuaTable -> {
            val fields = value.fields()
            val n = value.arrayLength()
            // An array needs a positive arrayLength equal to the total field count. With
            // arrayLength 2 and two fields the table becomes a JSON array, while a third field of
            // any key makes it an object. An empty table gives n = 0 and so an empty object.
            if (n > 0 && n == fields.size) {
                JsonArray(value.arrayValues().map { toJson(it) })
            } else {
                // Keys go through tostring, so integer key 1 becomes "1".
                JsonObject(fields.associate { LuaValueStringifier.tostring(it.key) to toJson(it.value) })
            }
        }
        is LuaCallableValue -> throw IllegalArgumentException("函数不能转为 JSON")
        else -> JsonPrimitive(value.toString())
    }

    /** A Lua string-keyed table of strings (e.g. headers) as a map; other entries are skipped. */
    fun toStringMap(value: LuaValue): Map<String, String> =
        (value as? LuaTable)?.fields()
            ?.filter { it.key is LuaString && it.value !is LuaTable && it.value !is LuaCallableValue }
            ?.associate { (it.key as LuaString).value to LuaValueStringifier.tostring(it.value) }
            ?: emptyMap()
}
