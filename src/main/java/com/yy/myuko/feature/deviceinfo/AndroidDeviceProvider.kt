/*
 * Collects app, device, screen, locale, network and time-zone values for the DeviceProvider
 * contract, reading Context, Build and the default TimeZone afresh on each call. Device ID, TV
 * detection, network type and signature digests are delegated to the top-level helpers, and
 * several getters wrap those lookups in runCatching with fixed defaults such as "", "Unknown", 0
 * or "other".
 */
package com.yy.myuko.feature.deviceinfo

import android.content.Context
import android.os.Build
import java.util.TimeZone

internal class AndroidDeviceProvider(
    private val context: Context,
    private val hotplugVersion: String
) : DeviceProvider {
    override fun getHotplugVersion(): String = hotplugVersion

    override fun getPlatform(): String = "android"

    /**
     * Any failure while reading signing info yields an empty string instead of an exception.
     */
    override fun getAppSignatureSha256(): String = runCatching {
        resolveAppSignatureSha256(context)
    }.getOrDefault("")

    override fun getAppVersion(): String = runCatching {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }.getOrDefault("Unknown")

    /**
     * From API 28 (P) the full long version code is read; older releases only expose the int
     * versionCode, widened to Long.
     */
    override fun getAppVersionCode(): Long = runCatching {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }
    }.getOrDefault(0L)

    /**
     * OAID registration must happen before the hash is resolved so the OAID read has a chance to
     * succeed; both steps are guarded by shared state, so repeat calls are cheap.
     */
    override fun getDeviceId(): String {
        ensureOaidRegistered(context)
        return resolveDeviceIdHash(context)
    }

    override fun getDeviceModel(): String =
        "${Build.MANUFACTURER} ${Build.MODEL}".trim().ifBlank { "Unknown" }

    override fun getDeviceName(): String =
        "${Build.BRAND} ${Build.MODEL}".trim().ifBlank { "Unknown" }

    /**
     * TV detection wins over width: a TV at 960 dp returns 5, a tablet at 600 dp or more returns
     * 2, and a phone at 411 dp returns 1.
     */
    override fun getDeviceType(): Int {
        val config = context.resources.configuration
        val smallestWidthDp = config.smallestScreenWidthDp
        return when {
            isTelevision(context) -> 5
            smallestWidthDp >= 600 -> 2
            else -> 1
        }
    }

    override fun getLanguage(): String {
        val locales = context.resources.configuration.locales
        // Uses the first locale's language tag, such as "en-US", and falls back to "en" when the
        // list is empty.
        return if (!locales.isEmpty) locales[0].toLanguageTag() else "en"
    }

    override fun getNetworkType(): String = runCatching {
        detectNetworkType(context)
    }.getOrDefault("other")

    override fun getOs(): String =
        if (isTelevision(context)) "AndroidTV" else "Android"

    override fun getOsVersion(): String =
        Build.VERSION.RELEASE.orEmpty().ifBlank { "Unknown" }

    override fun getPackageName(): String = context.packageName

    override fun getScreenHeight(): Int =
        context.resources.displayMetrics.heightPixels

    override fun getScreenWidth(): Int =
        context.resources.displayMetrics.widthPixels

    override fun getTimeZone(): String =
        TimeZone.getDefault().id.ifBlank { "UTC" }
}
