/*
 * Forwards Koin log messages to a Kermit logger, mapping each Koin level to the Kermit severity of
 * the same name.
 */
package com.yy.myuko.component.koin

import com.yy.myuko.core.platform.logger
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.logger.MESSAGE

/**
 * Koin's log, written through Kermit under the tag "Koin".
 */
internal class KermitKoinLogger(level: Level) : Logger(level) {
    private val log = logger("Koin")

    override fun display(level: Level, msg: MESSAGE) {
        when (level) {
            Level.DEBUG -> log.d { msg }
            Level.INFO -> log.i { msg }
            Level.WARNING -> log.w { msg }
            Level.ERROR -> log.e { msg }
            // NONE is a level, not a message severity, so nothing is written.
            Level.NONE -> Unit
        }
    }
}
