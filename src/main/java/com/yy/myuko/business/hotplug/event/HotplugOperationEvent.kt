package com.yy.myuko.business.hotplug.event

/**
 * Events about the hot-update machinery itself rather than one patch.
 */
sealed interface HotplugOperationEvent {
    /** The app crashed inside the start-up window, so the loaded patch is suspect. */
    data object LoadException : HotplugOperationEvent
}
