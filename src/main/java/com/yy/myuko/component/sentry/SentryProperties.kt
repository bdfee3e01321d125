package com.yy.myuko.component.sentry

import com.yy.myuko.component.koin.KoinPropInstance
import com.yy.myuko.component.koin.KoinProperties
import kotlinx.serialization.Serializable

/**
 * Error reporting settings under "sentry". Sentry starts only when [dsn] is set.
 */
@Serializable
@KoinPropInstance(preKey = "sentry", namedInstances = false)
data class SentryProperties(
    val dsn: String = "",
    val debug: Boolean = false,
)

fun KoinProperties.sentry(block: SentryPropertiesScope.() -> Unit) {
    SentryPropertiesScope(this, "sentry").block()
}

class SentryPropertiesScope(private val props: KoinProperties, private val prefix: String) {

    /**
     * Write-only: reading throws IllegalStateException.
     */
    var debug: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.debug"] = value
        }
}
