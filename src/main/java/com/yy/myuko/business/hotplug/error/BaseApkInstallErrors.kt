package com.yy.myuko.business.hotplug.error

/**
 * Why handing a downloaded base apk to the system installer failed.
 */
sealed interface BaseApkInstallError {
    val message: String

    data class ApkMissing(override val message: String) : BaseApkInstallError

    data class Unsupported(override val message: String) : BaseApkInstallError

    data class PermissionDenied(override val message: String) : BaseApkInstallError

    data class Unknown(override val message: String) : BaseApkInstallError
}
