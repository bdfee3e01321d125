package com.yy.myuko.shared.domain.device.model

/** A device signed in to the account; [displayName] is the name shown (the device name until renamed). */
data class LoginDevice(
    val id: String,
    val deviceId: String,
    val deviceName: String,
    val displayName: String,
    val platform: String,
    val isPrimary: Boolean,
    val isCurrent: Boolean,
    val isOnline: Boolean,
    val lastActiveAt: Long,
)
