package com.yy.myuko.feature.addressing.log

import com.yy.myuko.core.platform.logger

/**
 * Receives the addressing client's log lines; [level] is "debug", "info", "warn" or "error".
 */
interface LogSink {
    fun log(level: String, message: String)
}

/**
 * Writes addressing logs through Kermit under the tag "Addressing".
 */
class KermitAddressingLogSink : LogSink {
    private val log = logger("Addressing")

    override fun log(level: String, message: String) {
        when (level) {
            "debug" -> log.d { message }
            "warn" -> log.w { message }
            "error" -> log.e { message }
            else -> log.i { message }
        }
    }
}
