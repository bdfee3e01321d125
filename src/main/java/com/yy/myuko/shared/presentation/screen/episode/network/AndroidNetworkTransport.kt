package com.yy.myuko.shared.presentation.screen.episode.network

/**
 * Transport of the default network, read from its [android.net.NetworkCapabilities].
 */
internal enum class AndroidNetworkTransport {
    Unknown,
    Offline,
    Wifi,
    Ethernet,
    Cellular,
}
