package com.yy.myuko.shared.presentation.screen.episode.network

/**
 * Network type the player reports. Cellular is a cellular network of unknown generation.
 */
enum class AndroidPlayerNetworkType {
    Unknown,
    Offline,
    Wifi,
    Ethernet,
    Cellular,
    Cellular2G,
    Cellular3G,
    Cellular4G,
    Cellular5G,
}
