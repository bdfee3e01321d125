/*
 * Wraps a 16-hex session identifier, defaulting to 8 fresh random bytes when no value is passed.
 */
package com.yy.myuko.feature.telemetry.context

@JvmInline
value class SessionId(val value: String = randomHex(8)) {
    init {
        require(value.length == 16 && value.all { it.isHexDigit() }) {
            "SessionId must be 16 hex characters"
        }
    }
}
