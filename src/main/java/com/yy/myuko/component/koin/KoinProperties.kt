package com.yy.myuko.component.koin

import com.yy.myuko.core.serialization.convertMapToJsonElement
import com.yy.myuko.core.serialization.convertToFinalJsonElement
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/**
 * The boot's property set: flat dotted keys (ktor.client.contentNegotiation.json.encodeDefaults)
 * written by the property DSL scopes. A later write to a key replaces the earlier value.
 */
class KoinProperties(val properties: MutableMap<String, Any> = linkedMapOf()) : Map<String, Any> by properties

/**
 * The qualifier the boot's [KoinProperties] are declared under in Koin.
 */
val managedKoinProperties: Qualifier = named("managedKoinProperties")

private val propertiesJson = Json { ignoreUnknownKeys = true }

/**
 * Decodes the section under [preKey] into [serializer]'s type; null when the section is empty.
 * Missing fields keep their defaults.
 */
internal fun <T> KoinProperties.decodeSection(preKey: String, serializer: KSerializer<T>): T? {
    val section = filterKeys { it == preKey || it.startsWith("$preKey.") }
        .mapKeys { it.key.removePrefix(preKey).trimStart('.') }
    if (section.isEmpty()) return null
    val element = if (section.size == 1 && section.keys.first() == "") {
        convertToFinalJsonElement(section.values.first())
    } else {
        convertMapToJsonElement(section)
    }
    return propertiesJson.decodeFromJsonElement(serializer, element)
}
