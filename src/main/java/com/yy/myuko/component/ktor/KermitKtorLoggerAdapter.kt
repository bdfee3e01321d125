/*
 * Adapts Ktor's logger interface to Kermit, logging each message at info level, tagged "Ktor" by
 * default.
 */
package com.yy.myuko.component.ktor

import co.touchlab.kermit.Logger
import io.ktor.client.plugins.logging.Logger as KtorLogger

class KermitKtorLoggerAdapter(private val kermitLogger: Logger = Logger.withTag("Ktor")) : KtorLogger {

	override fun log(message: String) {
		kermitLogger.i(message)
	}
}
