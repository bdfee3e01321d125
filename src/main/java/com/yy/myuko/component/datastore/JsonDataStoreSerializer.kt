/*
 * Turns a DataStore value into UTF-8 JSON text and back, using the given KSerializer and Json
 * settings.
 */
package com.yy.myuko.component.datastore

import androidx.datastore.core.okio.OkioSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okio.BufferedSink
import okio.BufferedSource

/**
 * Stores a value as JSON text; an empty file reads as [defaultValue].
 */
class JsonDataStoreSerializer<T>(
    override val defaultValue: T,
    private val serializer: KSerializer<T>,
    private val json: Json,
) : OkioSerializer<T> {

    override suspend fun readFrom(source: BufferedSource): T {
        val text = source.readUtf8()
        // A file holding only whitespace also counts as empty; text that does not decode into the
        // type makes decodeFromString throw.
        return if (text.isBlank()) defaultValue else json.decodeFromString(serializer, text)
    }

    override suspend fun writeTo(t: T, sink: BufferedSink) {
        sink.writeUtf8(json.encodeToString(serializer, t))
    }
}
