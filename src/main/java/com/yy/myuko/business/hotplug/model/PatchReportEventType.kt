package com.yy.myuko.business.hotplug.model

/**
 * Steps of a hot update reported to the server; value is its wire number.
 */
enum class PatchReportEventType(val value: Int) {
    DownloadSuccess(1),
    DownloadFail(2),
    InstallSuccess(3),
    InstallFail(4),
    PatchLoadOk(5),
    PatchLoadFail(6),
    RevokeSuccess(7),
    RevokeFail(8),
}
