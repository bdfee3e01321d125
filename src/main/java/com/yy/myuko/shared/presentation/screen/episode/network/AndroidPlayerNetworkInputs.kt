/*
 * An immutable snapshot of every raw network reading, such as transport, phone-state permission,
 * subscription ids and radio type. It is only ever replaced whole, through copy.
 */
package com.yy.myuko.shared.presentation.screen.episode.network

internal data class AndroidPlayerNetworkInputs(
    val transport: AndroidNetworkTransport = AndroidNetworkTransport.Unknown,
    val hasReadPhoneStatePermission: Boolean = false,
    val networkSubscriptionId: Int? = null,
    val activeDataSubscriptionId: Int? = null,
    val defaultDataSubscriptionId: Int? = null,
    val radioSubscriptionId: Int? = null,
    val cellularType: AndroidPlayerNetworkType = AndroidPlayerNetworkType.Cellular,
)
