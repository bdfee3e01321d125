/*
 * Kermit logging settings from the "kermit" section, plus a scope that writes them as dotted keys
 * into the boot's property map.
 */
package com.yy.myuko.component.kermit

import co.touchlab.kermit.Severity
import com.yy.myuko.component.koin.KoinPropInstance
import com.yy.myuko.component.koin.KoinProperties
import kotlinx.serialization.Serializable

/**
 * Global logging settings under "kermit": the lowest severity written.
 */
@Serializable
@KoinPropInstance(preKey = "kermit", namedInstances = false)
data class KermitProperties(
    val severity: Severity = Severity.Info,
)

fun KoinProperties.kermit(block: KermitPropertiesScope.() -> Unit) {
    KermitPropertiesScope(this, "kermit").block()
}

class KermitPropertiesScope(private val props: KoinProperties, private val prefix: String) {

    /**
     * Write-only: reading throws IllegalStateException.
     */
    var severity: Severity
        get() = error("write-only")
        set(value) {
            // With prefix "kermit" the key is kermit.severity, which decodeSection("kermit", ...)
            // reads back as the severity field.
            props.properties["$prefix.severity"] = value
        }
}
