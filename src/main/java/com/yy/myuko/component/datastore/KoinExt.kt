/*
 * Builds a JsonDataStoreSerializer, by default with a Json that ignores unknown keys, writes
 * default values and pretty-prints its output.
 */
package com.yy.myuko.component.datastore

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

fun <T> jsonDataStoreSerializer(
    defaultValue: T,
    serializer: KSerializer<T>,
    json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        prettyPrint = true
    }
): JsonDataStoreSerializer<T> = JsonDataStoreSerializer(
    defaultValue,
    serializer,
    json
)
