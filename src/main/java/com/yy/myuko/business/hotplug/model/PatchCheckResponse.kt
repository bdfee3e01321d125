package com.yy.myuko.business.hotplug.model

/**
 * The server's answer to a patch check.
 *
 * @property upgrade A new base apk, when the server offers one.
 * @property patch A patch for the installed apk, when the server offers one.
 * @property installTimeout How long, in ms, a patch install may take.
 */
data class PatchCheckResponse(
    val hasUpdate: Boolean,
    val forceUpdate: Boolean,
    val forceDowngrade: Boolean,
    val taskId: String,
    val updateDesc: String,
    val fallbackDepth: Int,
    val installTimeout: Long,
    val upgrade: UpdatePackage?,
    val patch: UpdatePackage?,
)
