/*
 * Builds and starts the app's Koin container: runMyukoApp wraps a fresh KoinBoot in a KoinBootDSL,
 * drives it through a fixed sequence of registration steps, then runs the boot with the
 * declaration the DSL produced and returns the resulting Koin. The private extension functions
 * below each fill one configuration scope (Sentry, Kermit, Koin logging, settings, the Ktor JSON
 * client, the API sub-scopes) or register modules, extenders and core singletons. Most logging and
 * naming values switch on MyukoBuildConfig.isDebug. The order inside the apply block fixes when
 * the caller's block runs relative to the defaults and the module registration.
 */
package com.yy.myuko.application

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import co.touchlab.kermit.Severity
import com.yy.myuko.api.secure.ApiAppConfigPropertiesScope
import com.yy.myuko.api.secure.ApiBootstrapPropertiesScope
import com.yy.myuko.api.secure.ApiDeviceFingerprintPropertiesScope
import com.yy.myuko.api.secure.ApiEncryptedTransportPropertiesScope
import com.yy.myuko.api.secure.ApiEncryptionSdkPropertiesScope
import com.yy.myuko.api.secure.ApiHeartbeatPropertiesScope
import com.yy.myuko.api.secure.ApiPropertiesScope
import com.yy.myuko.api.secure.ApiRenegotiatePropertiesScope
import com.yy.myuko.api.secure.ApiSecurityPropertiesScope
import com.yy.myuko.api.secure.ApiSignRetryPropertiesScope
import com.yy.myuko.api.secure.api
import com.yy.myuko.application.advertising.AdvertisingInitExtender
import com.yy.myuko.application.cache.CacheReconcileExtender
import com.yy.myuko.application.cache.LegacyImportExtender
import com.yy.myuko.application.cache.MediaLibraryMaintenanceExtender
import com.yy.myuko.application.di.advertisingModules
import com.yy.myuko.application.di.appModules as diAppModules
import com.yy.myuko.application.di.authModules
import com.yy.myuko.application.di.cacheModules
import com.yy.myuko.application.di.calendarModules
import com.yy.myuko.application.di.cardRedeemModules
import com.yy.myuko.application.di.castModules
import com.yy.myuko.application.di.challengeModules
import com.yy.myuko.application.di.coinModules
import com.yy.myuko.application.di.commentModules
import com.yy.myuko.application.di.deviceModules
import com.yy.myuko.application.di.downloadModules
import com.yy.myuko.application.di.engagementModules
import com.yy.myuko.application.di.favoriteModules
import com.yy.myuko.application.di.feedbackModules
import com.yy.myuko.application.di.homeModules
import com.yy.myuko.application.di.loginInterceptorModules
import com.yy.myuko.application.di.mediaLibraryModules
import com.yy.myuko.application.di.membershipModules
import com.yy.myuko.application.di.navigationModules
import com.yy.myuko.application.di.noticeModules
import com.yy.myuko.application.di.notificationModules
import com.yy.myuko.application.di.platformModules
import com.yy.myuko.application.di.playerModules
import com.yy.myuko.application.di.profileModules
import com.yy.myuko.application.di.searchModules
import com.yy.myuko.application.di.settingModules
import com.yy.myuko.application.di.splashModules
import com.yy.myuko.application.di.subscriptionModules
import com.yy.myuko.application.di.welfareModules
import com.yy.myuko.application.heartbeat.HeartbeatExtender
import com.yy.myuko.application.membership.MembershipPrefetchExtender
import com.yy.myuko.application.profile.profileModules as profileFeatureModules
import com.yy.myuko.application.profile.profileProperties
import com.yy.myuko.application.splash.SplashPrefetchExtender
import com.yy.myuko.business.hotplugBootInitializer
import com.yy.myuko.business.hotplug.util.getHotplugVersion
import com.yy.myuko.business.skins.di.skinsModule
import com.yy.myuko.component.kermit.KermitPropertiesScope
import com.yy.myuko.component.kermit.kermit
import com.yy.myuko.component.koin.AppPropertiesScope
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.component.koin.LoggerScope
import com.yy.myuko.component.koin.app
import com.yy.myuko.component.ktor.ContentNegotiationConfigScope
import com.yy.myuko.component.ktor.KtorPropertiesScope
import com.yy.myuko.component.ktor.ktor
import com.yy.myuko.component.multiplatformsettings.DeskTopScope
import com.yy.myuko.component.multiplatformsettings.MultiplatformSettingsPropertiesScope
import com.yy.myuko.component.multiplatformsettings.multiplatformSettings
import com.yy.myuko.component.sentry.SentryPropertiesScope
import com.yy.myuko.component.sentry.sentry
import com.yy.myuko.core.platform.MyukoBuildConfig
import com.yy.myuko.core.system.lifecycle.platformLifecycleOwner
import com.yy.myuko.feature.deviceinfo.DeviceProvider
import com.yy.myuko.feature.deviceinfo.createDeviceProvider
import com.yy.myuko.generated.appBootInitializer
import org.koin.core.Koin
import org.koin.core.module.Module

/**
 * 应用入口函数 - 协调各模块注册和初始化
 *
 * 完整管理 Koin 启动流程：
 * 1. 创建 KoinBoot 和 KoinBootDSL
 * 2. 注册 initializers
 * 3. 注册属性配置
 * 4. 执行调用方传入的配置块
 * 5. 收集所有模块定义
 * 6. 启动 Koin
 *
 * @param initializer 配置块，用于修改默认参数
 */
fun runMyukoApp(initializer: KoinBootDSL.() -> Unit): Koin {
    // The same KoinBoot instance is wrapped by the DSL here and run at the end, so everything
    // registered through the DSL targets it.
    val koinBoot = KoinBoot()

    // Steps run top to bottom: boot initializers first, then default, profile and environment
    // properties, then the caller's block, and only then the module and extender registration.
    val koinBootDSL = KoinBootDSL(koinBoot).apply {
        appBootInitializer()
        hotplugBootInitializer()
        properties()
        profileProperties()
        envProperties()
        // The caller's block runs after every property step has been applied and before any module
        // or extender is added.
        initializer()
        appModules()
        profileFeatureModules()
    }

    // The app declaration is read only after apply has finished, so it reflects every step above;
    // the koin of the started application is what the caller gets back.
    return koinBoot.run(koinBootDSL.getAppDeclaration()).koin
}

/**
 * 注入所有模块
 */
private fun KoinBootDSL.appModules() {
    // skinsModule is passed as a ready Module value, while the feature registrations further down
    // are DSL extension calls.
    modules(
        skinsModule,
    )

    // 注册应用级扩展
    extenders(
        HeartbeatExtender(),
        CacheReconcileExtender(),
        AdvertisingInitExtender(),
        MembershipPrefetchExtender(),
        SplashPrefetchExtender(),
        LegacyImportExtender(),
        MediaLibraryMaintenanceExtender(),
    )

    // 核心定义
    module { coreDefinitions() }

    // Called through its import alias, which keeps the di package's appModules distinct from the
    // private appModules declared in this file.
    diAppModules()

    // Each call is a KoinBootDSL extension from the di package, invoked in the order listed.
    platformModules()
    authModules()
    homeModules()
    playerModules()
    castModules()
    splashModules()
    noticeModules()
    searchModules()
    calendarModules()
    challengeModules()
    loginInterceptorModules()
    navigationModules()
    downloadModules()
    mediaLibraryModules()
    cacheModules()
    welfareModules()
    membershipModules()
    // This is the di package's profileModules; the profile package's function of the same name is
    // imported as profileFeatureModules and called separately by runMyukoApp after this function
    // returns.
    profileModules()
    coinModules()
    deviceModules()
    commentModules()
    favoriteModules()
    engagementModules()
    subscriptionModules()
    settingModules()
    notificationModules()
    feedbackModules()
    cardRedeemModules()
    advertisingModules()
}

/**
 * 注册 Koin 核心定义.
 */
private fun Module.coreDefinitions() {
    /**
     * 注册 LifecycleOwner 实现.
     */
    single<LifecycleOwner> { platformLifecycleOwner }

    /**
     * 注册 DeviceProvider 实现.
     */
    single<DeviceProvider> {
        // Context is resolved from the container, so a Context definition must be registered by
        // the time this single is first requested.
        val context = get<Context>()
        // The hotplug version is read from the same context and handed to the provider together
        // with it.
        createDeviceProvider(context, getHotplugVersion(context))
    }
}

/**
 * Registers one block per component scope; each block delegates to the matching private function
 * below.
 */
private fun KoinBootDSL.properties() {
    properties {
        sentry { sentry() }
        kermit { kermit() }
        app { app() }
        multiplatformSettings { multiplatformSettings() }
        ktor { ktor() }

        api { api() }
    }
}

/**
 * 注册 Sentry 配置.
 *
 * 用于监控和追踪应用中的错误.
 */
private fun SentryPropertiesScope.sentry() {
    /**
     * Sentry 调试模式.
     */
    debug = MyukoBuildConfig.isDebug
}

/**
 * 注册 Kermit 配置.
 *
 * 用于全局日志记录.
 */
private fun KermitPropertiesScope.kermit() {
    /**
     * 设置日志级别.
     *
     * DEBUG 模式输出所有日志，Release 模式只输出 INFO 及以上级别.
     */
    severity = if (MyukoBuildConfig.isDebug) Severity.Verbose else Severity.Info
}

/**
 * 注册应用配置.
 *
 * 用于初始化应用日志系统.
 */
private fun AppPropertiesScope.app() {
    /**
     * 配置 Koin 日志.
     */
    logger { koinLogger() }
}

/**
 * 注册 Koin 日志配置.
 *
 * 配置 Koin 内部日志框架的日志级别.
 */
private fun LoggerScope.koinLogger() {
    /**
     * 设置日志级别.
     *
     * DEBUG 模式输出所有日志，Release 模式只输出 INFO 及以上级别.
     */
    level = if (MyukoBuildConfig.isDebug) org.koin.core.logger.Level.DEBUG else org.koin.core.logger.Level.INFO
}

/**
 * 注册 multiplatform-settings 配置.
 */
private fun MultiplatformSettingsPropertiesScope.multiplatformSettings() {
    // Only the desktop sub-scope is configured here.
    desktop { desktop() }
}

/**
 * For a debug build the name becomes "com.yy.myuko.debug", for a release build
 * "com.yy.myuko.release", so the two builds use different container names.
 */
private fun DeskTopScope.desktop() {
    /**
     * 设置应用名称.
     *
     * 根据构建配置（Debug/Release）设置容器名称.
     */
    name = "com.yy.myuko" + if (MyukoBuildConfig.isDebug) ".debug" else ".release"
}

/**
 * The client's content negotiation is set up with the JSON settings defined in json() below.
 */
private fun KtorPropertiesScope.ktor() {
    client {
        contentNegotiation { json() }
    }
}

/**
 * 注册 JSON 序列化配置.
 *
 * 配置 ContentNegotiation 的 JSON 解析参数.
 */
private fun ContentNegotiationConfigScope.json() {
    json {
        // Under kotlinx.serialization semantics, a null or unknown enum value for a property that
        // has a default is decoded as that default instead of failing.
        coerceInputValues = true
        // Properties still holding their default values are written out when encoding.
        encodeDefaults = true
    }
}

/**
 * 注册环境属性.
 *
 * 将构建配置属性注入 Koin 属性系统.
 */
private fun KoinBootDSL.envProperties() {
    // The whole MyukoBuildConfig.properties set is passed in one call; it is registered after the
    // default and profile properties.
    properties(MyukoBuildConfig.properties)
}

/**
 * Each of the nine API sub-scopes is filled by its own function below.
 */
private fun ApiPropertiesScope.api() {
    security { security() }
    appconfig { appconfig() }
    bootstrap { bootstrap() }
    deviceFingerprint { deviceFingerprint() }
    encryptionSdk { encryptionSdk() }
    encryptedTransport { encryptedTransport() }
    heartbeat { heartbeat() }
    renegotiate { renegotiate() }
    signRetry { signRetry() }
}

/**
 * Security is switched off as a whole, while signing stays flagged on; the bootstrap timeout of
 * 10000 ms is 10 seconds.
 */
private fun ApiSecurityPropertiesScope.security() {
    appId = ""
    enabled = false
    signatureEnabled = true
    bootstrapTimeoutMs = 10000
}

private fun ApiAppConfigPropertiesScope.appconfig() {
    payload0 = ""
    payload1 = ""
    payload2 = ""
    payload3 = ""
    payloadV = ""
}

private fun ApiBootstrapPropertiesScope.bootstrap() {
    // 1_800_000 ms is 30 minutes (30 × 60 × 1000).
    backgroundRefreshThresholdMs = 1_800_000
}

private fun ApiDeviceFingerprintPropertiesScope.deviceFingerprint() {
    // Fingerprinting is on, with a bootstrap timeout of 10000 ms, i.e. 10 seconds.
    enabled = true
    bootstrapTimeoutMs = 10000
}

private fun ApiEncryptionSdkPropertiesScope.encryptionSdk() {
    enabled = true
}

/**
 * Encrypted transport is off; its SDK wait timeout and retry timeout are both 10 seconds, and
 * retrying after a decrypt failure is off.
 */
private fun ApiEncryptedTransportPropertiesScope.encryptedTransport() {
    enabled = false
    sdkAwaitTimeoutMs = 10000
    retryOnDecryptFailure = false
    retryTimeoutMs = 10000
}

private fun ApiHeartbeatPropertiesScope.heartbeat() {
    enabled = false
    // 30000 ms gives a 30-second interval, set even though the heartbeat is disabled.
    intervalMs = 30000
}

private fun ApiRenegotiatePropertiesScope.renegotiate() {
    enabled = false
}

private fun ApiSignRetryPropertiesScope.signRetry() {
    // Sign retry is disabled; its retry timeout is 10000 ms, i.e. 10 seconds.
    enabled = false
    retryTimeoutMs = 10000
}
