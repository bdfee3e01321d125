/*
 * App boot settings from the "app" section, plus nested scopes that build dotted keys, so app {
 * logger { level = ... } } writes app.logger.level.
 */
package com.yy.myuko.component.koin

import kotlinx.serialization.Serializable
import org.koin.core.logger.Level

/**
 * App-wide boot settings under "app".
 */
@Serializable
@KoinPropInstance(preKey = "app", namedInstances = false)
data class AppProperties(
    val logger: Logger = Logger(),
) {
    /** Koin's own log level (app.logger.level). */
    @Serializable
    data class Logger(
        val level: Level = Level.INFO,
    )
}

fun KoinProperties.app(block: AppPropertiesScope.() -> Unit) {
    AppPropertiesScope(this, "app").block()
}

class AppPropertiesScope(private val props: KoinProperties, private val prefix: String) {

    fun logger(block: LoggerScope.() -> Unit) {
        // Each nesting appends its segment to the prefix, giving app.logger for the scope below.
        LoggerScope(props, "$prefix.logger").block()
    }
}

class LoggerScope(private val props: KoinProperties, private val prefix: String) {

    /**
     * Write-only: reading throws IllegalStateException.
     */
    var level: Level
        get() = error("write-only")
        set(value) {
            // KoinBootDSL decodes this key to pick the level of the Koin logger at start.
            props.properties["$prefix.level"] = value
        }
}
