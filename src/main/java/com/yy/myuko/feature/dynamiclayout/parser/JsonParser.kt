package com.yy.myuko.feature.dynamiclayout.parser

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

/**
 * The JSON format of layouts and node properties: unknown keys are skipped (a newer layout may
 * carry more), and defaults are not written.
 */
val strJsonParser: Json = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

/**
 * A colour as "#AARRGGBB" ("#RRGGBB" reads as opaque); Color.Unspecified is the empty string.
 */
object ColorSerializer : KSerializer<Color> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Color", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Color) {
        encoder.encodeString(if (value == Color.Unspecified) "" else "#%08X".format(value.toArgb()))
    }

    override fun deserialize(decoder: Decoder): Color {
        val hex = decoder.decodeString().removePrefix("#")
        return when (hex.length) {
            0 -> Color.Unspecified
            6 -> Color(0xFF000000L or hex.toLong(16))
            else -> Color(hex.toLong(16))
        }
    }
}
