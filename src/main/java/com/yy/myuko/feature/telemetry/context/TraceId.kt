/*
 * Wraps a validated 32-hex trace identifier, generated from 16 random bytes when none is given.
 */
package com.yy.myuko.feature.telemetry.context

@JvmInline
value class TraceId(val value: String) {
    init {
        require(value.length == 32 && value.all { it.isHexDigit() }) {
            "TraceId must be 32 hex characters"
        }
    }

    /**
     * Keeps half of the 32 characters.
     */
    fun toShort(): String = value.take(16)
    override fun toString(): String = value

    companion object {
        operator fun invoke(): TraceId =
            TraceId(randomHex(16))
    }
}
