// Stands in for sentry-kotlin-multiplatform (io.sentry.kotlin.multiplatform), which no registry
// here serves: each call hands on to the Java SDK io.sentry:sentry.
package io.sentry.kotlin.multiplatform

import io.sentry.IScope

enum class SentryLevel(internal val javaLevel: io.sentry.SentryLevel) {
    DEBUG(io.sentry.SentryLevel.DEBUG),
    INFO(io.sentry.SentryLevel.INFO),
    WARNING(io.sentry.SentryLevel.WARNING),
    ERROR(io.sentry.SentryLevel.ERROR),
    FATAL(io.sentry.SentryLevel.FATAL),
}

/** The settings Sentry starts with. */
class SentryOptions {
    var dsn: String? = null
    var debug: Boolean = false
}

/** The scope of one capture: what is set here goes with that event only. */
class Scope internal constructor(private val scope: IScope) {
    fun setLevel(level: SentryLevel?) {
        scope.level = level?.javaLevel
    }

    fun setTag(key: String, value: String) {
        scope.setTag(key, value)
    }

    fun setExtra(key: String, value: String) {
        scope.setExtra(key, value)
    }
}

object Sentry {
    fun init(configuration: (SentryOptions) -> Unit) {
        val options = SentryOptions().apply(configuration)
        io.sentry.Sentry.init { java ->
            java.dsn = options.dsn
            java.isDebug = options.debug
        }
    }

    fun isEnabled(): Boolean = io.sentry.Sentry.isEnabled()

    fun captureException(throwable: Throwable, scopeCallback: (Scope) -> Unit) {
        io.sentry.Sentry.captureException(throwable) { scopeCallback(Scope(it)) }
    }

    fun captureMessage(message: String, scopeCallback: (Scope) -> Unit) {
        io.sentry.Sentry.captureMessage(message) { scopeCallback(Scope(it)) }
    }

    fun close() {
        io.sentry.Sentry.close()
    }
}
