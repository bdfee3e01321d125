/*
 * Maps Compose layout values to and from fixed string names in the layout JSON.
 * NamedValueSerializer holds one name-to-value table and uses it for both directions, while the
 * three objects below only supply a serial name and their table. Writing finds a value's name by
 * equality. Reading tries the exact name first and then a case-insensitive match. Both throw
 * SerializationException when nothing matches.
 */
package com.yy.myuko.feature.dynamiclayout.parser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes a fixed set of layout values by their Compose names ("TopStart", "Center", ...).
 */
abstract class NamedValueSerializer<T : Any>(serialName: String, private val values: Map<String, T>) : KSerializer<T> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: T) {
        // This is a linear search by equality. If two names map to equal values, the first in map
        // order wins. A value outside the table, such as a custom Alignment, cannot be written.
        val name = values.entries.firstOrNull { it.value == value }?.key
            ?: throw SerializationException("${descriptor.serialName}: 不支持的值 $value")
        encoder.encodeString(name)
    }

    override fun deserialize(decoder: Decoder): T {
        val name = decoder.decodeString()
        // The exact lookup runs first. A case-insensitive scan then lets, for example, "center" or
        // "CENTER" resolve to the "Center" entry. The error message lists every accepted key.
        return values[name] ?: values.entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
            ?: throw SerializationException("${descriptor.serialName}: 未知取值 \"$name\"，可选 ${values.keys}")
    }
}

object ContentAlignmentSerializer : NamedValueSerializer<Alignment>(
    "ContentAlignment",
    mapOf(
        "TopStart" to Alignment.TopStart,
        "TopCenter" to Alignment.TopCenter,
        "TopEnd" to Alignment.TopEnd,
        "CenterStart" to Alignment.CenterStart,
        "Center" to Alignment.Center,
        "CenterEnd" to Alignment.CenterEnd,
        "BottomStart" to Alignment.BottomStart,
        "BottomCenter" to Alignment.BottomCenter,
        "BottomEnd" to Alignment.BottomEnd,
    ),
)

object HorizontalAlignmentSerializer : NamedValueSerializer<Alignment.Horizontal>(
    "HorizontalAlignment",
    mapOf("Start" to Alignment.Start, "CenterHorizontally" to Alignment.CenterHorizontally, "End" to Alignment.End),
)

object VerticalArrangementSerializer : NamedValueSerializer<Arrangement.Vertical>(
    "VerticalArrangement",
    mapOf(
        "Top" to Arrangement.Top,
        "Center" to Arrangement.Center,
        "Bottom" to Arrangement.Bottom,
        "SpaceBetween" to Arrangement.SpaceBetween,
        "SpaceAround" to Arrangement.SpaceAround,
        "SpaceEvenly" to Arrangement.SpaceEvenly,
    ),
)
