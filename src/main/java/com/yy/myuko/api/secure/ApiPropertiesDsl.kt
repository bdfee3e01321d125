/*
 * Builds api.* Koin properties with a nested Kotlin DSL; for example, api { security { enabled =
 * true } } stores true under api.security.enabled in KoinProperties.properties. Each scope carries
 * the shared properties map and a key prefix, and each nested scope function appends its group
 * name to that prefix. Leaf properties are write-only setters that store the value under the
 * prefix plus the property name. Values are not validated. Setting a key twice keeps the last
 * value, and keys never set are simply absent from the map.
 */
package com.yy.myuko.api.secure

import com.yy.myuko.component.koin.KoinProperties

/**
 * DSL entry point: every key starts with "api", e.g. api.security.enabled.
 */
fun KoinProperties.api(block: ApiPropertiesScope.() -> Unit) = ApiPropertiesScope(this, "api").block()

/**
 * Each nested scope extends the key prefix, e.g. api becomes api.security.
 */
class ApiPropertiesScope(private val props: KoinProperties, private val prefix: String) {
    // A new scope object is created on every call, so calling security twice writes to the same
    // keys, and later assignments overwrite earlier ones.
    fun security(block: ApiSecurityPropertiesScope.() -> Unit) {
        ApiSecurityPropertiesScope(props, "$prefix.security").block()
    }

    // Writes payload keys under api.appconfig, for example api.appconfig.payload0.
    fun appconfig(block: ApiAppConfigPropertiesScope.() -> Unit) {
        ApiAppConfigPropertiesScope(props, "$prefix.appconfig").block()
    }

    // Keys land under api.bootstrap and match the field names of ApiProperties.Bootstrap.
    fun bootstrap(block: ApiBootstrapPropertiesScope.() -> Unit) {
        ApiBootstrapPropertiesScope(props, "$prefix.bootstrap").block()
    }

    // The key segment is the camelCase deviceFingerprint, the same spelling as the ApiProperties
    // field.
    fun deviceFingerprint(block: ApiDeviceFingerprintPropertiesScope.() -> Unit) {
        ApiDeviceFingerprintPropertiesScope(props, "$prefix.deviceFingerprint").block()
    }

    // Only one key lives here: api.encryptionSdk.enabled.
    fun encryptionSdk(block: ApiEncryptionSdkPropertiesScope.() -> Unit) {
        ApiEncryptionSdkPropertiesScope(props, "$prefix.encryptionSdk").block()
    }

    // Writes under api.encryptedTransport; each setter in that scope adds its own name to the
    // prefix.
    fun encryptedTransport(block: ApiEncryptedTransportPropertiesScope.() -> Unit) {
        ApiEncryptedTransportPropertiesScope(props, "$prefix.encryptedTransport").block()
    }

    // For example, heartbeat { intervalMs = 60000 } stores 60000 under api.heartbeat.intervalMs.
    fun heartbeat(block: ApiHeartbeatPropertiesScope.() -> Unit) {
        ApiHeartbeatPropertiesScope(props, "$prefix.heartbeat").block()
    }

    // Only api.renegotiate.enabled can be set from this scope.
    fun renegotiate(block: ApiRenegotiatePropertiesScope.() -> Unit) {
        ApiRenegotiatePropertiesScope(props, "$prefix.renegotiate").block()
    }

    // Writes api.signRetry.enabled and api.signRetry.retryTimeoutMs.
    fun signRetry(block: ApiSignRetryPropertiesScope.() -> Unit) {
        ApiSignRetryPropertiesScope(props, "$prefix.signRetry").block()
    }

}

/**
 * Write-only properties: reading throws IllegalStateException, setting stores the value under the
 * prefixed key.
 */
class ApiSecurityPropertiesScope(private val props: KoinProperties, private val prefix: String) {
    /**
     * The getter calls error(), so a read such as appId = appId + "x" throws IllegalStateException
     * at runtime even though it compiles.
     */
    var appId: String
        get() = error("write-only")
        set(value) {
            // An empty string is stored as given; no setter removes a key.
            props.properties["$prefix.appId"] = value
        }

    /**
     * Setting enabled = true here is what turns on the security group, whose default is false.
     */
    var enabled: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.enabled"] = value
        }

    var signatureEnabled: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.signatureEnabled"] = value
        }

    /**
     * Because the property is typed Long, writing bootstrapTimeoutMs = 10000 stores a Long, not an
     * Int.
     */
    var bootstrapTimeoutMs: Long
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.bootstrapTimeoutMs"] = value
        }
}

/**
 * Write-only properties: reading throws IllegalStateException, setting stores the value under the
 * prefixed key.
 */
class ApiAppConfigPropertiesScope(private val props: KoinProperties, private val prefix: String) {
    /**
     * The payload setters store their hex fragments verbatim, with no trimming or checking.
     */
    var payload0: String
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.payload0"] = value
        }

    var payload1: String
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.payload1"] = value
        }

    var payload2: String
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.payload2"] = value
        }

    /**
     * Same pattern as the other payloads: the key becomes the prefix plus .payload3.
     */
    var payload3: String
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.payload3"] = value
        }

    /**
     * Stored under the prefix plus .payloadV, next to the four numbered payload keys.
     */
    var payloadV: String
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.payloadV"] = value
        }
}

/**
 * Write-only properties: reading throws IllegalStateException, setting stores the value under the
 * prefixed key.
 */
class ApiBootstrapPropertiesScope(private val props: KoinProperties, private val prefix: String) {
    /**
     * Setting false writes api.bootstrap.enabled and overrides the default of true in
     * ApiProperties.
     */
    var enabled: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.enabled"] = value
        }

    /**
     * The value is in milliseconds; 1_800_000 gives the 30-minute default.
     */
    var backgroundRefreshThresholdMs: Long
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.backgroundRefreshThresholdMs"] = value
        }
}

/**
 * Write-only properties: reading throws IllegalStateException, setting stores the value under the
 * prefixed key.
 */
class ApiDeviceFingerprintPropertiesScope(private val props: KoinProperties, private val prefix: String) {
    var enabled: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.enabled"] = value
        }

    /**
     * The key is api.deviceFingerprint.bootstrapTimeoutMs; it is separate from the key of the same
     * name under security.
     */
    var bootstrapTimeoutMs: Long
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.bootstrapTimeoutMs"] = value
        }

    /**
     * The default in ApiProperties is false, so setting true is the only way to turn it on through
     * the DSL.
     */
    var specialEdition: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.specialEdition"] = value
        }
}

/**
 * Write-only properties: reading throws IllegalStateException, setting stores the value under the
 * prefixed key.
 */
class ApiEncryptionSdkPropertiesScope(private val props: KoinProperties, private val prefix: String) {
    /**
     * Setting false writes api.encryptionSdk.enabled and overrides the default of true.
     */
    var enabled: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.enabled"] = value
        }
}

/**
 * Write-only properties: reading throws IllegalStateException, setting stores the value under the
 * prefixed key.
 */
class ApiEncryptedTransportPropertiesScope(private val props: KoinProperties, private val prefix: String) {
    var enabled: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.enabled"] = value
        }

    /**
     * The value is in milliseconds, stored as a Long.
     */
    var sdkAwaitTimeoutMs: Long
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.sdkAwaitTimeoutMs"] = value
        }

    /**
     * Only the flag is written here; any retry behaviour depends on whatever reads
     * api.encryptedTransport.retryOnDecryptFailure.
     */
    var retryOnDecryptFailure: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.retryOnDecryptFailure"] = value
        }

    /**
     * The value is in milliseconds and is stored separately from sdkAwaitTimeoutMs.
     */
    var retryTimeoutMs: Long
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.retryTimeoutMs"] = value
        }
}

/**
 * Write-only properties: reading throws IllegalStateException, setting stores the value under the
 * prefixed key.
 */
class ApiHeartbeatPropertiesScope(private val props: KoinProperties, private val prefix: String) {
    var enabled: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.enabled"] = value
        }

    /**
     * The value is the time between beats in milliseconds; 30000 is the data class default.
     */
    var intervalMs: Long
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.intervalMs"] = value
        }

    /**
     * Stored exactly as given; no leading slash is added.
     */
    var urlPath: String
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.urlPath"] = value
        }
}

/**
 * Write-only properties: reading throws IllegalStateException, setting stores the value under the
 * prefixed key.
 */
class ApiRenegotiatePropertiesScope(private val props: KoinProperties, private val prefix: String) {
    var enabled: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.enabled"] = value
        }
}

/**
 * Write-only properties: reading throws IllegalStateException, setting stores the value under the
 * prefixed key.
 */
class ApiSignRetryPropertiesScope(private val props: KoinProperties, private val prefix: String) {
    var enabled: Boolean
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.enabled"] = value
        }

    /**
     * The value is in milliseconds and stored as a Long, separate from encryptedTransport's
     * retryTimeoutMs.
     */
    var retryTimeoutMs: Long
        get() = error("write-only")
        set(value) {
            props.properties["$prefix.retryTimeoutMs"] = value
        }
}
