package com.yy.myuko.business.hotplug.model

/**
 * How a patch was applied: by the normal upgrade flow or by a rescue.
 */
enum class PatchType {
    Upgrade,
    Rescue,
}
