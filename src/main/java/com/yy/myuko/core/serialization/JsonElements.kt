package com.yy.myuko.core.serialization

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Turns flat dotted keys into nested objects: {"a.b": 1, "a.c": 2} becomes {"a": {"b": 1, "c": 2}}.
 * A key that is also the prefix of deeper keys keeps only the deeper ones.
 */
fun convertMapToJsonElement(map: Map<String, Any?>): JsonElement {
    val root = mutableMapOf<String, Any?>()
    for ((key, value) in map) {
        val parts = key.split('.')
        var node = root
        for (part in parts.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            node = node[part] as? MutableMap<String, Any?> ?: mutableMapOf<String, Any?>().also { node[part] = it }
        }
        if (node[parts.last()] !is MutableMap<*, *>) node[parts.last()] = value
    }
    return convertToFinalJsonElement(root)
}

/**
 * One value as JSON: null, strings, numbers, booleans, enums (by name), maps, collections and
 * arrays; any other value becomes its string form.
 */
fun convertToFinalJsonElement(value: Any?): JsonElement = when (value) {
    null -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Enum<*> -> JsonPrimitive(value.name)
    is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to convertToFinalJsonElement(v) })
    is Iterable<*> -> JsonArray(value.map(::convertToFinalJsonElement))
    is Array<*> -> JsonArray(value.map(::convertToFinalJsonElement))
    else -> JsonPrimitive(value.toString())
}
