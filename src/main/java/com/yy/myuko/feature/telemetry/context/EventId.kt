/*
 * Wraps a 16-character hex event identifier, rejecting other lengths or characters; toShort keeps
 * the first eight.
 */
package com.yy.myuko.feature.telemetry.context

@JvmInline
value class EventId(val value: String) {
    init {
        require(value.length == 16 && value.all { it.isHexDigit() }) {
            "EventId must be 16 hex characters"
        }
    }

    fun toShort(): String = value.take(8)
    override fun toString(): String = value

    companion object
}
