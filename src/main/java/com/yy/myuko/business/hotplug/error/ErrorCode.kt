package com.yy.myuko.business.hotplug.error

/**
 * Error codes reported to the hot-update server with a failed step; value is the wire number.
 */
enum class ErrorCode(val value: Int) {
    DownloadFailed(1001),
    Md5Mismatch(1002),
    InstallFailed(2001),
    InstallTimeout(2002),
    LoadFailed(3001),
    RevokeFailed(4001),
}
