/*
 * Pairs an update task and its package with the local path of the downloaded APK.
 */
package com.yy.myuko.business.hotplug.model

data class BaseApkDownloaded(
    val taskId: String,
    private val updateDesc: String,
    val upgradePackage: UpdatePackage,
    val apkPath: String,
)
