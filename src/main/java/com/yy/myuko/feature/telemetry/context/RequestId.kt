/*
 * Wraps a validated 16-hex request identifier, created randomly or parsed, and convertible to a
 * same-valued EventId.
 */
package com.yy.myuko.feature.telemetry.context

@JvmInline
value class RequestId(val value: String) {
    init {
        require(value.length == 16 && value.all { it.isHexDigit() }) {
            "RequestId must be 16 hex characters"
        }
    }

    /**
     * 从 RequestId 提取 EventId（使用相同的值）
     */
    fun toEventId(): EventId = EventId(value)

    companion object {
        // 8 random bytes yield the required 16 hex characters.
        operator fun invoke(): RequestId =
            RequestId(randomHex(8))

        // Returns null instead of throwing on invalid input.
        fun parse(value: String): RequestId? =
            runCatching { RequestId(value) }.getOrNull()
    }

    override fun toString(): String = value
}
