package com.yy.myuko.core.platform

/**
 * Build settings. This build has no generated BuildConfig, so each value is read from a JVM system
 * property or, failing that, an environment variable:
 * - myuko.debug / MYUKO_DEBUG: debug build (verbose logs); false when unset.
 * - myuko.baseUrl / MYUKO_BASE_URL: the backend base URL, required by the HTTP client.
 * - myuko.ssdpAddress / MYUKO_SSDP_ADDRESS: "host:port" the cast search sends its SSDP M-SEARCH to;
 *   the SSDP multicast group when unset.
 */
object MyukoBuildConfig {

    val isDebug: Boolean
        get() = setting("myuko.debug", "MYUKO_DEBUG")?.toBoolean() ?: false

    val baseUrl: String?
        get() = setting("myuko.baseUrl", "MYUKO_BASE_URL")

    val ssdpAddress: String?
        get() = setting("myuko.ssdpAddress", "MYUKO_SSDP_ADDRESS")

    /**
     * The settings as Koin properties, loaded by envProperties() at boot: the base URL becomes
     * the HTTP client's default request URL (ktor.client.request.url).
     */
    val properties: Map<String, Any>
        get() = buildMap {
            baseUrl?.let { put("ktor.client.request.url", it) }
            put("app.debug", isDebug)
        }

    private fun setting(property: String, env: String): String? =
        System.getProperty(property)?.takeIf { it.isNotBlank() } ?: System.getenv(env)?.takeIf { it.isNotBlank() }
}
