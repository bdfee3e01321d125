/*
 * Builds a Koin auto-configuration for the API client: it decodes ApiProperties from the managed
 * property map, falling back to defaults, and registers Ktor plugin installers and the security
 * services behind them. The response-validator, auth and global-interceptor plugin factories are
 * always registered. Every other definition exists only when security is enabled, and then also
 * only when its own feature flag is on. Each plugin is a factory of an HttpClientConfig lambda,
 * retrievable by a named KoinBootQualifiers qualifier. Most services share the single
 * BootstrapManager, whose state and config feed the fingerprint, signing, encryption, heartbeat
 * and renegotiation parts. Json under ktorJsonQualifier is shared by the decoders and plugins.
 */
package com.yy.myuko.api

import androidx.lifecycle.LifecycleOwner
import com.yy.myuko.api.heartbeat.ApiKeyVersionInterceptor
import com.yy.myuko.api.heartbeat.ApiKeyVersionInterceptorPluginConfig
import com.yy.myuko.api.heartbeat.HeartbeatClient
import com.yy.myuko.api.heartbeat.HeartbeatScheduler
import com.yy.myuko.api.interceptor.ApiExceptionHandler
import com.yy.myuko.api.interceptor.GlobalInterceptorConfig
import com.yy.myuko.api.interceptor.GlobalInterceptorPlugin
import com.yy.myuko.api.logging.ApiHttpLogging
import com.yy.myuko.api.logging.ApiHttpLoggingConfig
import com.yy.myuko.api.response.ApiValidatorConfig
import com.yy.myuko.api.response.installApiAuth
import com.yy.myuko.api.response.installApiValidator
import com.yy.myuko.api.secure.ApiProperties
import com.yy.myuko.api.secure.ApiSecurity
import com.yy.myuko.api.secure.ApiSecurityConfig
import com.yy.myuko.api.secure.bootstrap.BootstrapClient
import com.yy.myuko.api.secure.bootstrap.BootstrapConfig
import com.yy.myuko.api.secure.bootstrap.BootstrapDecoder
import com.yy.myuko.api.secure.bootstrap.BootstrapInitializer
import com.yy.myuko.api.secure.bootstrap.BootstrapManager
import com.yy.myuko.api.secure.encryption.ApiEncryptedTransport
import com.yy.myuko.api.secure.encryption.ApiEncryptedTransportPluginConfig
import com.yy.myuko.api.secure.encryption.EncryptionSDKManager
import com.yy.myuko.api.secure.encryption.NegotiateClient
import com.yy.myuko.api.secure.encryption.RenegotiateScheduler
import com.yy.myuko.api.secure.encryption.SdkRotation
import com.yy.myuko.api.secure.fingerprint.ApiDeviceFingerprint
import com.yy.myuko.api.secure.fingerprint.ApiDeviceFingerprintPluginConfig
import com.yy.myuko.api.secure.internal.AppConfigBytes
import com.yy.myuko.api.secure.internal.NativeAssembledAppConfigBytes
import com.yy.myuko.api.secure.lifecycle.BootstrapBackgroundRefresher
import com.yy.myuko.api.secure.sign.ApiSignRetryPlugin
import com.yy.myuko.api.secure.sign.ApiSignRetryPluginConfig
import com.yy.myuko.component.koin.KoinPropInstance
import com.yy.myuko.component.koin.KoinProperties
import com.yy.myuko.component.koin.managedKoinProperties
import com.yy.myuko.component.koin.configuration.KoinAutoConfiguration
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope
import com.yy.myuko.component.koin.configuration.KoinBootQualifiers
import com.yy.myuko.component.koin.configuration.koinAutoConfiguration
import com.yy.myuko.component.koin.configuration.missInstances
import com.yy.myuko.component.ktor.ktorJsonQualifier
import com.yy.myuko.core.platform.currentTimeMillis
import com.yy.myuko.core.serialization.convertMapToJsonElement
import com.yy.myuko.core.serialization.convertToFinalJsonElement
import com.yy.myuko.feature.devicefingerprint.DeviceContextBuilder
import com.yy.myuko.feature.devicefingerprint.DeviceFingerprintComposer
import com.yy.myuko.feature.devicefingerprint.DeviceFingerprintSigner
import com.yy.myuko.feature.deviceinfo.DeviceProvider
import com.yy.myuko.feature.encryptionsdk.EncryptionSDK
import com.yy.myuko.feature.encryptionsdk.newForDevice
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.auth.AuthProvider
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier._q
import org.koin.core.scope.Scope

/**
 * Public entry point; the block runs configureModules with the auto-configuration scope as its
 * receiver, so nothing is decoded or registered until that scope is evaluated.
 */
public val KtorApiAutoConfiguration: KoinAutoConfiguration =
    koinAutoConfiguration { configureModules(this) }

/**
 * Captures the Koin scope rather than a resolved handler list, so handlers are looked up only when
 * GlobalInterceptorPlugin calls its provider.
 */
private inline fun globalInterceptorPluginFactory(
    it: ParametersHolder,
    plugin: Scope,
): HttpClientConfig<*>.() -> Unit {
    return { installGlobalInterceptor(plugin) }
}

/**
 * Like the other plugin factories, it returns a lambda, so nothing is resolved from the scope
 * until the lambda is applied to an HttpClientConfig.
 */
private inline fun signRetryPluginFactory(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): HttpClientConfig<*>.() -> Unit {
    return { signRetryPlugin(koinProperties, scope) }
}

private inline fun bootstrapClient(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): BootstrapClient {
    // The HttpClient is passed as a supplier, so it is resolved when BootstrapClient calls it
    // rather than while the BootstrapClient and BootstrapManager singletons are being built.
    return BootstrapClient(
        { resolveHttpClient(scope) },
        koinProperties.security.appId,
        { bootstrapClientClock() })
}

private inline fun appConfigBytes(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): AppConfigBytes {
    // Passes the five appconfig payload properties through in their declared order; the same
    // security appId is given separately to BootstrapClient and BootstrapManager.
    return NativeAssembledAppConfigBytes(
        koinProperties.appconfig.payload0,
        koinProperties.appconfig.payload1,
        koinProperties.appconfig.payload2,
        koinProperties.appconfig.payload3,
        koinProperties.appconfig.payloadV)
}

private fun HttpClientConfig<*>.installHttpLogging(
    koinProperties: ApiProperties,
    manager: EncryptionSDKManager?,
) {
    // The plugin is installed only when this lambda runs, so the manager captured by
    // httpLoggingPluginFactory is the one used.
    install(ApiHttpLogging) { apiHttpLogging(koinProperties, manager) }
}

private fun ApiHttpLoggingConfig.apiHttpLogging(
    koinProperties: ApiProperties,
    manager: EncryptionSDKManager?,
) {
    enabled = koinProperties.httpLogging.enabled
    maxBodyChars = koinProperties.httpLogging.maxBodyChars
    // Stays null when no EncryptionSDKManager is registered. Otherwise it is a function that
    // decrypts with whichever SDK is current when a body is logged, not the SDK present at install
    // time.
    decryptResponseBody = manager?.let { sdkManager -> { bytes: ByteArray -> decryptResponse(sdkManager, bytes) } }
}

/**
 * Each time-dependent component gets its own small clock function wrapping currentTimeMillis
 * rather than reading the platform time directly.
 */
private fun bootstrapClientClock(): Long = currentTimeMillis()

private inline fun encryptionSdkManager(
    it: ParametersHolder,
    scope: Scope,
): EncryptionSDKManager {
    val manager = scope.get<BootstrapManager>()
    // The rotation callback binds rotateSdk to this scope, so each rotation reads DeviceProvider
    // and NegotiateClient afresh and receives the BootstrapConfig chosen by the manager.
    return EncryptionSDKManager(manager.config, manager.state, { config ->
        rotateSdk(scope, config)
    })
}

/**
 * Produces the next SdkRotation by negotiating with the server. It starts from an SDK bound to the
 * local device id, then switches to one bound to the server-assigned id when the response carries
 * one.
 */
private suspend fun rotateSdk(
    scope: Scope,
    it: BootstrapConfig,
): SdkRotation {
    val deviceId = scope.get<DeviceProvider>().deviceId
    // Sits outside the try, so a blank device id throws IllegalStateException without triggering
    // the forced re-bootstrap below.
    check(deviceId.isNotBlank()) {
        "DeviceProvider.deviceId 为空，无法构造 device-bound EncryptionSDK；请检查 feature/device-info " +
            "OAID/AndroidID/UUID 兜底链路"
    }
    try {
        val initial = newForDevice(it.masterSecret, deviceId)
        // A fresh SDK built from the same master secret is handed to negotiate alongside the
        // device-bound one.
        val negotiated = EncryptionSDK.create(it.masterSecret)
        val secret = scope.get<NegotiateClient>().negotiate(initial, negotiated)
        val assignedDeviceId = secret.deviceId
        // Example: a response deviceId of null or "" keeps initial; a non-blank id rebuilds the
        // SDK for it, and if newForDevice returns null, initial is still used.
        val newSdk = if (!assignedDeviceId.isNullOrBlank()) {
            newForDevice(it.masterSecret, assignedDeviceId) ?: initial
        } else initial
        return SdkRotation(newSdk, secret.renegotiateAt)
    } catch (e: Throwable) {
        // Any failure in derivation or negotiation asks BootstrapManager for a deduplicated forced
        // re-bootstrap. runCatching swallows that call's own failure, so the original exception is
        // the one rethrown.
        runCatching { scope.get<BootstrapManager>().forceReBootstrapDeduped() }
        throw e
    }
}

private inline fun renegotiateScheduler(
    it: ParametersHolder,
    scope: Scope,
): RenegotiateScheduler {
    // Reads renegotiateAt from EncryptionSDKManager, so resolving this scheduler requires an
    // EncryptionSDKManager definition, which registerModules adds only under
    // encryptionSdk.enabled.
    return RenegotiateScheduler(
        scope.get<EncryptionSDKManager>().renegotiateAt,
        scope.get<BootstrapManager>(),
        { renegotiateClock() })
}

private fun renegotiateClock(): Long = currentTimeMillis()

private fun backgroundRefresherClock(): Long = currentTimeMillis()

private inline fun bootstrapBackgroundRefresher(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): BootstrapBackgroundRefresher {
    // Needs a LifecycleOwner definition in the scope; the threshold comes straight from
    // bootstrap.backgroundRefreshThresholdMs.
    return BootstrapBackgroundRefresher(
        scope.get<LifecycleOwner>(),
        scope.get<BootstrapManager>(),
        koinProperties.bootstrap.backgroundRefreshThresholdMs,
        { backgroundRefresherClock() })
}

private fun ApiEncryptedTransportPluginConfig.configureEncryptedTransport(
    koinProperties: ApiProperties,
    scope: Scope,
) {
    enabled = koinProperties.encryptedTransport.enabled
    sdkAwaitTimeoutMs = koinProperties.encryptedTransport.sdkAwaitTimeoutMs
    // Resolved when the plugin is configured, so installing encrypted transport requires an
    // EncryptionSDKManager definition to exist.
    manager = scope.get<EncryptionSDKManager>()
    json = scope.get<Json>(KoinBootQualifiers.ktorJsonQualifier)
    retryOnDecryptFailure = koinProperties.encryptedTransport.retryOnDecryptFailure
    retryTimeoutMs = koinProperties.encryptedTransport.retryTimeoutMs
    bootstrapManager = scope.get<BootstrapManager>()
}

private fun HttpClientConfig<*>.installEncryptedTransport(
    koinProperties: ApiProperties,
    scope: Scope,
) {
    install(ApiEncryptedTransport) { configureEncryptedTransport(koinProperties, scope) }
}

private inline fun encryptedTransportPluginFactory(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): HttpClientConfig<*>.() -> Unit {
    return { installEncryptedTransport(koinProperties, scope) }
}

private inline fun httpLoggingPluginFactory(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): HttpClientConfig<*>.() -> Unit {
    // Uses getOrNull so logging can be installed without encryption; the manager is fixed when
    // this factory runs, not re-read per request.
    val manager = scope.getOrNull<EncryptionSDKManager>()
    return { installHttpLogging(koinProperties, manager) }
}

private inline fun apiValidatorConfig(
    it: ParametersHolder,
    scope: Scope,
): ApiValidatorConfig {
    // Shares the ktorJsonQualifier Json with the decoder, negotiation, transport and sign-retry
    // paths.
    return ApiValidatorConfig(json = scope.get<Json>(KoinBootQualifiers.ktorJsonQualifier))
}

private inline fun apiResponsePluginFactory(
    it: ParametersHolder,
    plugin: Scope,
): HttpClientConfig<*>.() -> Unit {
    return { installApiResponse(plugin) }
}

private inline fun apiAuthPluginFactory(
    it: ParametersHolder,
    plugin: Scope,
): HttpClientConfig<*>.() -> Unit {
    return { installApiAuthPlugin(plugin) }
}

private inline fun apiSecurityPluginFactory(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): HttpClientConfig<*>.() -> Unit {
    return { installApiSecurity(koinProperties, scope) }
}

private fun ApiSecurityConfig.configureApiSecurity(
    koinProperties: ApiProperties,
    scope: Scope,
) {
    appId           = koinProperties.security.appId
    enabled         = koinProperties.security.enabled
    signatureEnabled = koinProperties.security.signatureEnabled
    bootstrapTimeoutMs = koinProperties.security.bootstrapTimeoutMs
    deviceProvider  = scope.get<DeviceProvider>()
    // The state flow and the manager come from the same BootstrapManager singleton, so the plugin
    // observes the state of the instance it drives.
    bootstrapStateFlow = scope.get<BootstrapManager>().state
    bootstrapManager = scope.get<BootstrapManager>()
}

private fun HttpClientConfig<*>.installApiSecurity(
    koinProperties: ApiProperties,
    scope: Scope,
) {
    install(ApiSecurity) { configureApiSecurity(koinProperties, scope) }
}

private fun HttpClientConfig<*>.installGlobalInterceptor(scope: Scope) {
    install(GlobalInterceptorPlugin) { configureGlobalInterceptor(scope) }
}

private fun GlobalInterceptorConfig.configureGlobalInterceptor(scope: Scope) {
    // The provider calls getAll each time it is invoked, so the list reflects whatever
    // ApiExceptionHandler definitions the scope holds at that moment.
    handlerProvider = { exceptionHandlers(scope) }
}

private inline fun exceptionHandlers(scope: Scope): List<ApiExceptionHandler> {
    return scope.getAll<ApiExceptionHandler>()
}

private fun bootstrapManagerClock(): Long = currentTimeMillis()

private inline fun bootstrapManager(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): BootstrapManager {
    // Construction needs AppConfigBytes, BootstrapClient and BootstrapDecoder, all registered
    // alongside it under security.enabled.
    return BootstrapManager(
        scope.get<AppConfigBytes>(),
        koinProperties.security.appId,
        scope.get<BootstrapClient>(),
        scope.get<BootstrapDecoder>(),
        { bootstrapManagerClock() })
}

private inline fun bootstrapDecoder(
    it: ParametersHolder,
    scope: Scope,
): BootstrapDecoder {
    return BootstrapDecoder(json = scope.get<Json>(KoinBootQualifiers.ktorJsonQualifier))
}

private inline fun bootstrapInitializer(
    it: ParametersHolder,
    scope: Scope,
): BootstrapInitializer {
    return BootstrapInitializer(scope.get<BootstrapManager>())
}

private inline fun negotiateClient(
    it: ParametersHolder,
    scope: Scope,
): NegotiateClient {
    // Unlike BootstrapClient, this resolves HttpClient immediately, when the NegotiateClient
    // singleton is first requested.
    return NegotiateClient(
        scope.get<HttpClient>(),
        scope.get<DeviceProvider>(),
        json = scope.get<Json>(KoinBootQualifiers.ktorJsonQualifier))
}

private inline fun deviceFingerprintSigner(
    it: ParametersHolder,
    scope: Scope,
): DeviceFingerprintSigner {
    return DeviceFingerprintSigner()
}

private inline fun deviceFingerprintComposer(
    it: ParametersHolder,
    scope: Scope,
): DeviceFingerprintComposer {
    // Combines the context builder, signer and device provider with its own clock; all three
    // dependencies are registered only under deviceFingerprint.enabled.
    return DeviceFingerprintComposer(
        scope.get<DeviceContextBuilder>(),
        scope.get<DeviceFingerprintSigner>(),
        scope.get<DeviceProvider>(),
        { deviceFingerprintClock() })
}

private inline fun deviceContextBuilder(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): DeviceContextBuilder {
    // The specialEdition property is handed to the context builder as is.
    return DeviceContextBuilder(
        scope.get<DeviceProvider>(),
        koinProperties.deviceFingerprint.specialEdition)
}

private fun deviceFingerprintClock(): Long = currentTimeMillis()

private inline fun deviceFingerprintPluginFactory(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): HttpClientConfig<*>.() -> Unit {
    return { installDeviceFingerprint(koinProperties, scope) }
}

private fun ApiDeviceFingerprintPluginConfig.configureDeviceFingerprint(
    koinProperties: ApiProperties,
    scope: Scope,
) {
    enabled = koinProperties.deviceFingerprint.enabled
    bootstrapTimeoutMs = koinProperties.deviceFingerprint.bootstrapTimeoutMs
    composer = scope.get<DeviceFingerprintComposer>()
    bootstrapStateFlow = scope.get<BootstrapManager>().state
    bootstrapManager = scope.get<BootstrapManager>()
}

private fun HttpClientConfig<*>.installDeviceFingerprint(
    koinProperties: ApiProperties,
    scope: Scope,
) {
    install(ApiDeviceFingerprint) { configureDeviceFingerprint(koinProperties, scope) }
}

private inline fun heartbeatScheduler(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): HeartbeatScheduler {
    // The interval comes from heartbeat.intervalMs; the scheduler shares the BootstrapManager used
    // by the key-version interceptor.
    return HeartbeatScheduler(
        scope.get<HeartbeatClient>(),
        scope.get<BootstrapManager>(),
        koinProperties.heartbeat.intervalMs)
}

private inline fun heartbeatClient(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): HeartbeatClient {
    return HeartbeatClient(
        scope.get<HttpClient>(),
        scope.get<DeviceProvider>(),
        koinProperties.heartbeat.urlPath)
}

private inline fun keyVersionInterceptorPluginFactory(
    it: ParametersHolder,
    koinProperties: ApiProperties,
    scope: Scope,
): HttpClientConfig<*>.() -> Unit {
    return { installKeyVersionInterceptor(koinProperties, scope) }
}

private fun HttpClientConfig<*>.installKeyVersionInterceptor(
    koinProperties: ApiProperties,
    scope: Scope,
) {
    install(ApiKeyVersionInterceptor) { configureKeyVersionInterceptor(koinProperties, scope) }
}

private fun ApiKeyVersionInterceptorPluginConfig.configureKeyVersionInterceptor(
    koinProperties: ApiProperties,
    scope: Scope,
) {
    // Enabled by the heartbeat flag rather than a separate interceptor flag, so it switches on and
    // off together with HeartbeatScheduler.
    enabled = koinProperties.heartbeat.enabled
    bootstrapManager = scope.get<BootstrapManager>()
}

private fun HttpClientConfig<*>.signRetryPlugin(
    koinProperties: ApiProperties,
    scope: Scope,
) {
    install(ApiSignRetryPlugin) { configureSignRetry(koinProperties, scope) }
}

private fun ApiSignRetryPluginConfig.configureSignRetry(
    koinProperties: ApiProperties,
    scope: Scope,
) {
    enabled = koinProperties.signRetry.enabled
    retryTimeoutMs = koinProperties.signRetry.retryTimeoutMs
    bootstrapManager = scope.get<BootstrapManager>()
    // Gets the same Json and BootstrapManager as the encrypted transport plugin.
    json = scope.get<Json>(KoinBootQualifiers.ktorJsonQualifier)
}

private fun HttpClientConfig<*>.installApiAuthPlugin(scope: Scope) {
    // Passes every registered AuthProvider; with none registered, installApiAuth receives an empty
    // list.
    installApiAuth(scope.getAll<AuthProvider>())
}

private fun HttpClientConfig<*>.installApiResponse(scope: Scope) {
    installApiValidator(scope.get<ApiValidatorConfig>())
}

private inline fun resolveHttpClient(scope: Scope): HttpClient {
    return scope.get<HttpClient>()
}

/**
 * When sdk.value is null the input bytes are returned unchanged, so logging never fails for want
 * of an SDK.
 */
private fun decryptResponse(manager: EncryptionSDKManager, bytes: ByteArray): ByteArray =
    manager.sdk.value?.decrypt(bytes) ?: bytes

/**
 * Definitions are only declared here; singles are created lazily on first get, and each factory
 * lambda runs anew on every resolution.
 */
private fun registerModules(
    scope: KoinAutoConfigurationScope,
    koinProperties: ApiProperties,
    module: Module,
) {
    // Guarded by missInstances for this type qualifier, so the default ApiValidatorConfig is added
    // only when that check reports it missing.
    if (scope.missInstances(TypeQualifier(ApiValidatorConfig::class))) {
        module.single<ApiValidatorConfig> { apiValidatorConfig(it, this) }
    }
    module.factory<HttpClientConfig<*>.() -> Unit>(KoinBootQualifiers.apiResponsePlugin) { apiResponsePluginFactory(it, this) }
    module.factory<HttpClientConfig<*>.() -> Unit>(KoinBootQualifiers.apiAuthPlugin) { apiAuthPluginFactory(it, this) }
    module.factory<HttpClientConfig<*>.() -> Unit>(KoinBootQualifiers.globalInterceptorPlugin) { globalInterceptorPluginFactory(it, this) }
    // Everything below depends on security.enabled. Example: security.enabled=false with
    // heartbeat.enabled=true registers no HeartbeatClient, HeartbeatScheduler or key-version
    // plugin.
    if (!koinProperties.security.enabled) return
    module.factory<HttpClientConfig<*>.() -> Unit>(KoinBootQualifiers.apiSecurityPlugin) { apiSecurityPluginFactory(it, koinProperties, this) }
    // These five form the bootstrap core that every optional feature below resolves.
    module.single<AppConfigBytes> { appConfigBytes(it, koinProperties, this) }
    module.single<BootstrapClient> { bootstrapClient(it, koinProperties, this) }
    module.single<BootstrapDecoder> { bootstrapDecoder(it, this) }
    module.single<BootstrapManager> { bootstrapManager(it, koinProperties, this) }
    module.single<BootstrapInitializer> { bootstrapInitializer(it, this) }
    if (koinProperties.deviceFingerprint.enabled) {
        module.single<DeviceContextBuilder> { deviceContextBuilder(it, koinProperties, this) }
        module.single<DeviceFingerprintSigner> { deviceFingerprintSigner(it, this) }
        module.single<DeviceFingerprintComposer> { deviceFingerprintComposer(it, this) }
        module.factory<HttpClientConfig<*>.() -> Unit>(KoinBootQualifiers.apiDeviceFingerprintPlugin) { deviceFingerprintPluginFactory(it, koinProperties, this) }
    }
    // Both are needed for SDK rotation; without this flag no EncryptionSDKManager exists, and the
    // logging factory then builds no decryptor.
    if (koinProperties.encryptionSdk.enabled) {
        module.single<NegotiateClient> { negotiateClient(it, this) }
        module.single<EncryptionSDKManager> { encryptionSdkManager(it, this) }
    }
    if (koinProperties.renegotiate.enabled) {
        module.single<RenegotiateScheduler> { renegotiateScheduler(it, this) }
    }
    if (koinProperties.bootstrap.enabled) {
        module.single<BootstrapBackgroundRefresher> { bootstrapBackgroundRefresher(it, koinProperties, this) }
    }
    if (koinProperties.encryptedTransport.enabled) {
        // Configuring this plugin calls get<EncryptionSDKManager>, so this flag needs
        // encryptionSdk.enabled as well, or installation fails when the lambda runs.
        module.factory<HttpClientConfig<*>.() -> Unit>(KoinBootQualifiers.apiEncryptedTransportPlugin) { encryptedTransportPluginFactory(it, koinProperties, this) }
    }
    if (koinProperties.httpLogging.enabled) {
        module.factory<HttpClientConfig<*>.() -> Unit>(KoinBootQualifiers.apiHttpLoggingPlugin) { httpLoggingPluginFactory(it, koinProperties, this) }
    }
    if (koinProperties.heartbeat.enabled) {
        module.single<HeartbeatClient> { heartbeatClient(it, koinProperties, this) }
        module.single<HeartbeatScheduler> { heartbeatScheduler(it, koinProperties, this) }
        module.factory<HttpClientConfig<*>.() -> Unit>(KoinBootQualifiers.apiKeyVersionInterceptorPlugin) { keyVersionInterceptorPluginFactory(it, koinProperties, this) }
    }
    if (koinProperties.signRetry.enabled) {
        module.factory<HttpClientConfig<*>.() -> Unit>(KoinBootQualifiers.apiSignRetryPlugin) { signRetryPluginFactory(it, koinProperties, this) }
    }
}

/**
 * Qualifiers are built on each access from fixed names; definitions and lookups match through
 * these shared string names.
 */
val KoinBootQualifiers.apiAuthPlugin: StringQualifier get() = _q("ApiAuthPlugin")

val KoinBootQualifiers.apiDeviceFingerprintPlugin: StringQualifier get() = _q("ApiDeviceFingerprintPlugin")

val KoinBootQualifiers.apiEncryptedTransportPlugin: StringQualifier get() = _q("ApiEncryptedTransportPlugin")

val KoinBootQualifiers.apiHttpLoggingPlugin: StringQualifier get() = _q("ApiHttpLoggingPlugin")

val KoinBootQualifiers.apiKeyVersionInterceptorPlugin: StringQualifier get() = _q("ApiKeyVersionInterceptorPlugin")

val KoinBootQualifiers.apiResponsePlugin: StringQualifier get() = _q("ApiResponsePlugin")

val KoinBootQualifiers.apiSecurityPlugin: StringQualifier get() = _q("ApiSecurityPlugin")

val KoinBootQualifiers.apiSignRetryPlugin: StringQualifier get() = _q("ApiSignRetryPlugin")

val KoinBootQualifiers.globalInterceptorPlugin: StringQualifier get() = _q("GlobalInterceptorPlugin")

/**
 * Decodes ApiProperties from the managed property map and then registers modules with the result
 * or with defaults.
 */
private fun configureModules(scope: KoinAutoConfigurationScope) {
    val koin = scope.koin
    @Suppress("TooGenericExceptionCaught")
    val koinProperties: ApiProperties? = try {
        // Yields null when no managed property map is registered, which leads to default
        // ApiProperties.
        koin.getOrNull<KoinProperties>(managedKoinProperties)?.let { all ->
            val preKey = ApiProperties.serializer().descriptor.annotations
                .filterIsInstance<KoinPropInstance>()
                .firstOrNull()?.preKey ?: ""
            // Keep only the keys under the prefix and strip it, including the separating dots
            val scoped: Map<String, Any?> = if (preKey.isNotEmpty()) {
                // Example: preKey "api" turns "api.security.enabled" into "security.enabled", and
                // a key equal to "api" itself becomes "".
                all.filterKeys { it.startsWith(preKey) }
                    .mapKeys { it.key.removePrefix(preKey).trimStart('.') }
            } else all
            if (scoped.isNotEmpty()) {
                // A single empty key means the whole structure is stored as one value at the
                // prefix, so that value is converted directly instead of being rebuilt from dotted
                // keys.
                val element = if (scoped.size == 1 && scoped.keys.first() == "") {
                    convertToFinalJsonElement(scoped.values.first())
                } else {
                    convertMapToJsonElement(scoped)
                }
                // ignoreUnknownKeys lets unrelated or newer keys under the prefix pass without
                // failing decoding.
                Json { ignoreUnknownKeys = true }.decodeFromJsonElement<ApiProperties?>(element)
            } else null
        }
    } catch (e:Throwable) {
        // Any failure, whether lookup, conversion or decoding, is logged as a warning and treated
        // as if no properties were found.
        koin.logger.warn("Failed to get property instance: ${ApiProperties::class}: ${e.message}")
        null
    }
    // With no map, an empty scoped map, a decode failure or a null decode result, all settings
    // take ApiProperties' defaults.
    val properties = koinProperties ?: ApiProperties()
    scope.module { registerModules(scope, properties, this) }
}
