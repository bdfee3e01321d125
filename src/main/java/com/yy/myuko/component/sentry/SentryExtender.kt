/*
 * Ties Sentry to the Koin boot lifecycle: on start it reads the "sentry" section, starts Sentry
 * and adds a Kermit log writer; on stop it removes that writer and closes Sentry. The writer field
 * marks that this boot started Sentry, so stopping without a prior start does nothing.
 */
package com.yy.myuko.component.sentry

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.yy.myuko.component.koin.KoinBootContext
import com.yy.myuko.component.koin.KoinLifecycleExtender
import com.yy.myuko.component.koin.KoinProperties
import com.yy.myuko.component.koin.decodeSection
import com.yy.myuko.component.koin.managedKoinProperties
import io.sentry.kotlin.multiplatform.Sentry
import io.sentry.kotlin.multiplatform.SentryLevel

/**
 * Starts Sentry when sentry.dsn is set, and from then on sends every Error or Assert log to it.
 */
class SentryExtender : KoinLifecycleExtender {
    private var writer: SentryLogWriter? = null

    override fun doRunning(context: KoinBootContext) {
        val properties = context.koin.getOrNull<KoinProperties>(managedKoinProperties)
            ?.decodeSection("sentry", SentryProperties.serializer())
            ?: return
        // A missing section or a blank dsn leaves Sentry and the log writers untouched.
        if (properties.dsn.isBlank()) return
        Sentry.init { options ->
            options.dsn = properties.dsn
            options.debug = properties.debug
        }
        writer = SentryLogWriter().also { Logger.addLogWriter(it) }
    }

    override fun doStopping(context: KoinBootContext) {
        val started = writer ?: return
        writer = null
        // Only this writer is removed; writers added by others stay.
        Logger.setLogWriters(Logger.config.logWriterList - started)
        Sentry.close()
    }
}

/**
 * Sends Error and Assert logs to Sentry, tagged with the logger's tag.
 */
class SentryLogWriter : LogWriter() {
    /**
     * Kermit checks this before log, so Warn and lower never reach Sentry.
     */
    override fun isLoggable(tag: String, severity: Severity): Boolean = severity >= Severity.Error

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        // Only Error and Assert pass isLoggable, so ERROR here always means Error.
        val level = if (severity == Severity.Assert) SentryLevel.FATAL else SentryLevel.ERROR
        if (throwable != null) {
            Sentry.captureException(throwable) { scope ->
                scope.setLevel(level)
                scope.setTag("logger", tag)
                // The log message is kept as an extra, since the event itself carries the
                // exception's message.
                scope.setExtra("message", message)
            }
        } else {
            Sentry.captureMessage(message) { scope ->
                scope.setLevel(level)
                scope.setTag("logger", tag)
            }
        }
    }
}
