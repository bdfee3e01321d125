/*
 * Stands in for the backend's client-config write in the form the app's sync engine sends it: a
 * list of key/value pairs with the edit revision.
 */
package com.yy.myuko.stubs.backend

import io.ktor.server.routing.Route
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

internal fun Route.homeRoutes(state: BackendState) {
    api("config/set") {
        val mine = state.configs.getOrPut(user().id) { mutableMapOf() }
        val failed = mutableListOf<Map<String, String>>()
        (body["configs"] as? JsonArray).orEmpty().map { it as JsonObject }.forEach { item ->
            val key = (item["key"] as? JsonPrimitive)?.contentOrNull.orEmpty()
            val value = (item["value"] as? JsonPrimitive)?.contentOrNull.orEmpty()
            when {
                key.isBlank() || key.length > 64 -> failed.add(mapOf("key" to key, "reason" to "invalid_key"))
                value.length > 4096 -> failed.add(mapOf("key" to key, "reason" to "value_too_large"))
                else -> mine[key] = JsonPrimitive(value)
            }
        }
        mapOf("success" to failed.isEmpty(), "failed" to failed)
    }
}
