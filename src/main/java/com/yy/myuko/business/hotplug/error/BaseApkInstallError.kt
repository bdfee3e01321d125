/*
 * Converts any Throwable into a BaseApkInstallError, choosing the variant by exception type and
 * passing the message along.
 */
package com.yy.myuko.business.hotplug.error

import java.io.FileNotFoundException

fun Throwable.toBaseApkInstallError(): BaseApkInstallError {
    // When message is null, the class's simple name is used instead, and an empty string when even
    // that is unavailable.
    val safeMessage = message ?: this::class.simpleName ?: ""
    // Type checks run first, so SecurityException is matched by simple name alone and any class
    // with that name becomes PermissionDenied.
    return when (this) {
        is FileNotFoundException -> BaseApkInstallError.ApkMissing(safeMessage)
        is UnsupportedOperationException -> BaseApkInstallError.Unsupported(safeMessage)
        else -> when (this::class.simpleName) {
            "SecurityException" -> BaseApkInstallError.PermissionDenied(safeMessage)
            else -> BaseApkInstallError.Unknown(safeMessage)
        }
    }
}
