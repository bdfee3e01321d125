package com.yy.myuko.component.hotplug

import com.yy.myuko.component.koin.KoinPropInstance
import kotlinx.serialization.Serializable

/**
 * Hot-update settings (keys hotplug.*).
 *
 * @property resourceKey The key the server files this app's base apks and patches under.
 * @property enabled Whether the start-up update check runs.
 */
@Serializable
@KoinPropInstance(preKey = "hotplug", namedInstances = false)
data class HotplugProperties(
    val resourceKey: String = "",
    val enabled: Boolean = true,
)
