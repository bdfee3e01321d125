package com.yy.myuko.shared.data.notice.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonPrimitive

/**
 * One notice as the list API sends it; isRead is 1 for read, anything else for unread.
 * effectiveTime (epoch millis) may come as a number or a string.
 */
@Serializable
data class NoticeInfo(
    val id: String,
    val title: String,
    val content: String,
    val contentType: String = "text",
    @Serializable(with = NumberOrStringSerializer::class)
    val effectiveTime: String,
    val status: Int = 0,
    val noticeType: Int = 0,
    val isRead: Int = 0,
)

/** Reads a JSON number or string as its text. */
private object NumberOrStringSerializer : KSerializer<String> {
    override val descriptor = PrimitiveSerialDescriptor("NumberOrString", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): String = (decoder as JsonDecoder).decodeJsonElement().jsonPrimitive.content
    override fun serialize(encoder: Encoder, value: String) = encoder.encodeString(value)
}
