/*
 * Turns Android connectivity and telephony readings into the player's network type and data
 * subscription id. toAndroidNetworkTransport sorts NetworkCapabilities into a transport, and
 * readSubscriptionId pulls the subscription bound to that network. Raw radio codes and
 * TelephonyDisplayInfo are mapped to a cellular generation. resolveAndroidPlayerNetworkState then
 * combines a prepared inputs object: it picks a data subscription with selectDataSubscriptionId
 * and keeps the reported generation only when the radio subscription matches that pick. The
 * resolver reads nothing but its argument, so the same inputs always give the same state.
 */
package com.yy.myuko.shared.presentation.screen.episode.network

import android.content.Context
import android.net.NetworkCapabilities
import android.net.TelephonyNetworkSpecifier
import android.os.Build
import android.telephony.TelephonyDisplayInfo
import androidx.annotation.RequiresApi

/**
 * 取得此 [Context] 對應的共用 [AndroidPlayerNetworkSource]。
 */
internal fun androidPlayerNetworkSource(
    context: Context,
): AndroidPlayerNetworkSource = AndroidPlayerNetworkSourceHolder[context]

/**
 * Covers the generic Cellular value as well as each generation; the resolver uses it to reject a
 * cellularType that is not cellular at all.
 */
fun AndroidPlayerNetworkType.isCellular(): Boolean = when (this) {
    AndroidPlayerNetworkType.Cellular,
    AndroidPlayerNetworkType.Cellular2G,
    AndroidPlayerNetworkType.Cellular3G,
    AndroidPlayerNetworkType.Cellular4G,
    AndroidPlayerNetworkType.Cellular5G,
    -> true
    else -> false
}

/**
 * 在 30+ 上嘗試從 NetworkCapabilities 取得當前蜂巢網路綁定的 subscription id；
 * 若 capabilities 為 null / 無權限 / 非 TelephonyNetworkSpecifier，回 null。
 */
internal fun NetworkCapabilities?.readSubscriptionId(): Int? {
    // TelephonyNetworkSpecifier is only used from API 30, so older devices and absent capabilities
    // both yield null.
    if (this == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null
    return try {
        val specifier = networkSpecifier as? TelephonyNetworkSpecifier
        // A negative id is dropped here; for example, -1 becomes null.
        specifier?.subscriptionId.validSubscriptionId()
    } catch (_: SecurityException) {
        // Reading the specifier can throw SecurityException, which is treated the same as having
        // no subscription.
        null
    }
}

/**
 * Zero counts as valid; only null and negative values become null.
 */
internal fun Int?.validSubscriptionId(): Int? =
    if (this != null && this >= 0) this else null

/**
 * 將 [AndroidPlayerNetworkInputs] 純函數推成 [AndroidPlayerNetworkState]。
 *
 * data-sub 由 [selectDataSubscriptionId] 推出；本函式另決定 cellularType 是否沿用 inputs。
 *
 * 蜂巢網路下 `hasReadPhoneStatePermission == false` / `radioSubscriptionId == null`
 * 一律降級為 [AndroidPlayerNetworkType.Cellular]。
 */
internal fun resolveAndroidPlayerNetworkState(
    inputs: AndroidPlayerNetworkInputs,
): AndroidPlayerNetworkState {
    // The data subscription is resolved only on a cellular transport with READ_PHONE_STATE held,
    // so on Wi-Fi or without permission the state carries a null id.
    val dataSubscriptionId = if (
        inputs.transport == AndroidNetworkTransport.Cellular && inputs.hasReadPhoneStatePermission
    ) {
        // selectDataSubscriptionId 內會一併處理 null / 負值。
        selectDataSubscriptionId(
            networkSubscriptionId = inputs.networkSubscriptionId,
            activeDataSubscriptionId = inputs.activeDataSubscriptionId,
            defaultDataSubscriptionId = inputs.defaultDataSubscriptionId,
        )
    } else null

    val type = when (inputs.transport) {
        AndroidNetworkTransport.Cellular -> {
            // 僅在「持有 READ_PHONE_STATE + 成功解析出 data-sub + radio sub 相符」三條件成立時
            // 才信任 inputs.cellularType；其他情境一律 Cellular (未知)。
            val radioSubscriptionId = inputs.radioSubscriptionId
            // Example: the network subscription is 1 and the radio subscription is 2, so the ids
            // differ and the reported generation is discarded in favour of plain Cellular.
            if (dataSubscriptionId != null && radioSubscriptionId != null && radioSubscriptionId == dataSubscriptionId) {
                // If inputs.cellularType is something like Wifi or Unknown, takeUnless returns
                // null and this falls back to Cellular, so a cellular transport never resolves to
                // a non-cellular type.
                inputs.cellularType.takeUnless { !it.isCellular() } ?: AndroidPlayerNetworkType.Cellular
            } else {
                AndroidPlayerNetworkType.Cellular
            }
        }
        AndroidNetworkTransport.Unknown -> AndroidPlayerNetworkType.Unknown
        AndroidNetworkTransport.Offline -> AndroidPlayerNetworkType.Offline
        AndroidNetworkTransport.Wifi -> AndroidPlayerNetworkType.Wifi
        AndroidNetworkTransport.Ethernet -> AndroidPlayerNetworkType.Ethernet
    }
    return AndroidPlayerNetworkState(
        type = type,
        dataSubscriptionId = dataSubscriptionId,
    )
}

/**
 * Offline covers both missing capabilities and a network that lacks NET_CAPABILITY_INTERNET.
 */
internal fun NetworkCapabilities?.toAndroidNetworkTransport(): AndroidNetworkTransport {
    if (this == null) {
        return AndroidNetworkTransport.Offline
    }
    if (!hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
        return AndroidNetworkTransport.Offline
    }
    // Branch order decides ties: a network reporting both Wi-Fi and cellular transports becomes
    // Wifi, and Ethernet wins over cellular.
    return when {
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> AndroidNetworkTransport.Wifi
        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> AndroidNetworkTransport.Ethernet
        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> AndroidNetworkTransport.Cellular
        else -> AndroidNetworkTransport.Unknown
    }
}

/**
 * Any code not listed below, such as NETWORK_TYPE_UNKNOWN, falls through to the generic Cellular.
 */
internal fun Int.toAndroidPlayerNetworkType(): AndroidPlayerNetworkType = when (this) {
    android.telephony.TelephonyManager.NETWORK_TYPE_GPRS,
    android.telephony.TelephonyManager.NETWORK_TYPE_EDGE,
    android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT,
    android.telephony.TelephonyManager.NETWORK_TYPE_CDMA,
    android.telephony.TelephonyManager.NETWORK_TYPE_IDEN,
    android.telephony.TelephonyManager.NETWORK_TYPE_GSM,
    -> AndroidPlayerNetworkType.Cellular2G
    android.telephony.TelephonyManager.NETWORK_TYPE_UMTS,
    android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0,
    android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A,
    android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA,
    android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA,
    android.telephony.TelephonyManager.NETWORK_TYPE_HSPA,
    android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B,
    android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD,
    android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP,
    android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA,
    -> AndroidPlayerNetworkType.Cellular3G
    android.telephony.TelephonyManager.NETWORK_TYPE_LTE,
    -> AndroidPlayerNetworkType.Cellular4G
    android.telephony.TelephonyManager.NETWORK_TYPE_NR,
    -> AndroidPlayerNetworkType.Cellular5G
    else -> AndroidPlayerNetworkType.Cellular
}

/**
 * overrideNetworkType exists only from API 30, hence the annotation; callers must check the SDK
 * level first.
 */
@RequiresApi(Build.VERSION_CODES.R)
internal fun TelephonyDisplayInfo.toAndroidPlayerNetworkType(): AndroidPlayerNetworkType {
    return androidCellularNetworkTypeOf(
        networkType = networkType,
        overrideNetworkType = overrideNetworkType,
    )
}

/**
 * 把 TelephonyDisplayInfo 的雙型態（[networkType] + [overrideNetworkType]）
 * 對應回 [AndroidPlayerNetworkType]。`OVERRIDE_NETWORK_TYPE_LTE_CA` 視為 4G，
 * NR 相關的 override 型態視為 5G，其他情況依 [networkType] 對應。
 */
fun androidCellularNetworkTypeOf(
    networkType: Int,
    overrideNetworkType: Int,
): AndroidPlayerNetworkType = when (overrideNetworkType) {
    // The override is checked before networkType: networkType LTE with override NR_NSA yields
    // Cellular5G rather than Cellular4G.
    TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE,
    TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA,
    TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED,
    -> AndroidPlayerNetworkType.Cellular5G
    TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_LTE_CA -> AndroidPlayerNetworkType.Cellular4G
    else -> networkType.toAndroidPlayerNetworkType()
}

/**
 * 依序取 [networkSubscriptionId]、[activeDataSubscriptionId]、[defaultDataSubscriptionId]
 * 中第一個非負值；皆無則回 null。
 */
fun selectDataSubscriptionId(
    networkSubscriptionId: Int?,
    activeDataSubscriptionId: Int?,
    defaultDataSubscriptionId: Int?,
): Int? {
    // Candidates are tried in order. For example, (null, -1, 3) gives 3, while (0, 5, 7) gives 0
    // because zero is non-negative.
    return sequenceOf(
        networkSubscriptionId,
        activeDataSubscriptionId,
        defaultDataSubscriptionId,
    ).firstOrNull { it != null && it >= 0 }
}
