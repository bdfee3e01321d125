/*
 * Supplies the Android helpers behind AndroidDeviceProvider: a persistent hashed device ID,
 * network classification, TV detection and app signing-certificate digests. DeviceIdentifierState
 * is shared, and its oaidRegistered flag and cached deviceIdHash are each set once under a lock on
 * that object. The ID is a SHA-256 hex digest of the readable OAID and Android ID, or, when
 * neither is readable, of a random UUID persisted in SharedPreferences.
 */
package com.yy.myuko.feature.deviceinfo

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import java.security.MessageDigest
import java.util.UUID

internal fun createDeviceProvider(context: Context, hotplugVersion: String): DeviceProvider =
    AndroidDeviceProvider(context, hotplugVersion)

/**
 * The unlocked read returns an already cached hash, and the second check inside the lock stops two
 * racing threads from both resolving it.
 */
internal fun resolveDeviceIdHash(context: Context): String {
    DeviceIdentifierState.INSTANCE.deviceIdHash?.let { return it }

    return synchronized(DeviceIdentifierState.INSTANCE) {
        DeviceIdentifierState.INSTANCE.deviceIdHash ?: run {
            val resolved = resolveStableDeviceIdHash(context)
                ?: resolvePersistedFallbackDeviceIdHash(context)
            DeviceIdentifierState.INSTANCE.deviceIdHash = resolved
            resolved
        }
    }
}

@SuppressLint("UseKtx", "ApplySharedPref")
private fun resolvePersistedFallbackDeviceIdHash(context: Context): String {
    val prefs = context.getSharedPreferences(
        "device_info_fallback",
        Context.MODE_PRIVATE
    )
    // A stored non-empty hash is reused, so the fallback ID stays the same across launches; an
    // empty stored value counts as absent.
    prefs.getString("fallback_device_id_hash", null)
        ?.takeIf(String::isNotEmpty)
        ?.let { return it }

    // The token is length-prefixed like the stable candidates, so a 36-character UUID becomes
    // "uuid:36:" followed by the UUID before hashing.
    val generatedToken = UUID.randomUUID().toString()
    val hashedToken = "uuid:${generatedToken.length}:$generatedToken".sha256Hex()

    // commit() writes synchronously, so the hash is stored before it is returned and cached.
    prefs.edit()
        .putString("fallback_device_id_hash", hashedToken)
        .commit()
    return hashedToken
}

private fun resolveStableDeviceIdHash(context: Context): String? {
    val candidates = listOf(
        "oaid" to { DeviceIdentifier.getOAID(context) },
        "androidId" to { DeviceIdentifier.getAndroidID(context) }
    )
        .mapNotNull { (scope, readValue) ->
            val rawValue = runCatching(readValue)
                .getOrNull()
                ?.trim()
                ?.takeIf(String::isNotEmpty)
                ?: return@mapNotNull null
            scope to rawValue
        }
    if (candidates.isEmpty()) return null

    // Entries are joined in oaid-then-androidId order as scope:length:value lines; for example, an
    // Android ID "abc" alone hashes "androidId:3:abc", so the same text from different sources
    // gives different input.
    return candidates
        .joinToString(separator = "\n") { (scope, rawValue) ->
            "$scope:${rawValue.length}:$rawValue"
        }
        .sha256Hex()
}

@SuppressLint("MissingPermission")
internal fun detectNetworkType(context: Context): String {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        ?: return "other"
    val activeNetwork = cm.activeNetwork ?: return "other"
    val capabilities = cm.getNetworkCapabilities(activeNetwork) ?: return "other"

    // Wi-Fi is checked first, so a network with both Wi-Fi and cellular transports counts as
    // "wifi". A failure reading dataNetworkType propagates, and getNetworkType turns it into
    // "other".
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            when (tm?.dataNetworkType) {
                20 -> "5g"  // NETWORK_TYPE_NR
                13 -> "4g"  // NETWORK_TYPE_LTE
                else -> "other"
            }
        }
        else -> "other"
    }
}

internal fun ensureOaidRegistered(context: Context) {
    if (DeviceIdentifierState.INSTANCE.oaidRegistered) return

    synchronized(DeviceIdentifierState.INSTANCE) {
        if (DeviceIdentifierState.INSTANCE.oaidRegistered) return

        // If the application context is not an Application, the flag stays false and registration
        // is retried on the next call.
        val application = context.applicationContext as? Application ?: return
        DeviceIdentifier.register(application)
        DeviceIdentifierState.INSTANCE.oaidRegistered = true
    }
}

internal fun isTelevision(context: Context): Boolean {
    val packageManager = context.packageManager
    // The leanback feature alone marks a TV; otherwise the UI mode type decides.
    if (packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) return true

    val config = context.resources.configuration
    return (config.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
}

internal fun resolveAppSignatureSha256(context: Context): String {
    val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_SIGNING_CERTIFICATES
        )
    } else {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_SIGNATURES
        )
    }

    val currentSignerDigests = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.signingInfo
            ?.apkContentsSigners
            .orEmpty()
            .map { it.toByteArray().sha256Hex() }
    } else {
        @Suppress("DEPRECATION")
        packageInfo.signatures
            .orEmpty()
            .map { it.toByteArray().sha256Hex() }
    }

    // Certificate history is read only through SigningInfo, so pre-P devices pass an empty
    // history.
    val historicalDigests = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        packageInfo.signingInfo
            ?.signingCertificateHistory
            .orEmpty()
            .map { it.toByteArray().sha256Hex() }
    } else {
        emptyList()
    }

    return selectAppSignatureSha256(currentSignerDigests, historicalDigests)
}

/**
 * Each byte becomes two lowercase hex digits, giving 64 characters for a SHA-256 digest.
 */
private fun ByteArray.sha256Hex(): String =
    MessageDigest.getInstance("SHA-256")
        .digest(this)
        .joinToString(separator = "") { byte -> "%02x".format(byte) }

private fun String.sha256Hex(): String = toByteArray(Charsets.UTF_8).sha256Hex()

/**
 * The first current signer wins. With no current signers the last history entry is used, so
 * current [] and history [a, b] gives b; with neither, the result is an empty string.
 */
internal fun selectAppSignatureSha256(
    currentSignerDigests: List<String>,
    signingCertificateHistoryDigests: List<String>
): String = currentSignerDigests.firstOrNull()
    ?: signingCertificateHistoryDigests.lastOrNull().orEmpty()
