package com.yy.myuko.shared.presentation.screen.cast

import com.yy.myuko.feature.cast.ssdp.DeviceInfo

/**
 * What one device search emits: each device found, then the end of the search window.
 */
internal sealed interface DiscoverySignal {
    data class Found(val device: DeviceInfo) : DiscoverySignal

    data object WindowElapsed : DiscoverySignal
}
