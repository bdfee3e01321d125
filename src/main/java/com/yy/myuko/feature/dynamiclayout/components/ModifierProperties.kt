/*
 * Wraps a JSON array of modifier entries in a serializable inline class and prints it as
 * chained-call text.
 */
package com.yy.myuko.feature.dynamiclayout.components

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonPrimitive

@Serializable
@JvmInline
public value class ModifierProperties(public val jsonArray: JsonArray = buildJsonArray {}) {
    override fun toString(): String {
        // Entries are joined by newline-tab, so an empty array prints just Modifier.
        val content = jsonArray.joinToString(separator = "\n\t") {
            // A non-object entry such as 3 prints as .[3].
            if (it !is JsonObject) return@joinToString ".[$it]"
            val typeElement = it["type"]
            val type = typeElement?.jsonPrimitive?.content
            // An object {"type":"padding","value":8} prints as .padding(8), and a missing type or
            // value prints null.
            return@joinToString ".$type(${it["value"]})"
        }
        return "Modifier$content"
    }
}
