package com.yy.myuko.business.hotplug.model

/**
 * What the device tells the hot-update server when asking for updates.
 *
 * @property context The installed apk path; reported as the install path.
 * @property baseVersion Version name of the installed apk.
 * @property patchVersion Version of the applied patch, null when none is applied.
 */
data class PatchCheckRequest(
    val deviceId: String,
    val packageName: String,
    val context: String,
    val baseVersion: String?,
    val baseResourceKey: String,
    val patchVersion: String?,
    val patchResourceKey: String,
)
