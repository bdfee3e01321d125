package com.yy.myuko.business.hotplug.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.yy.myuko.business.hotplug.model.PatchCheckRequest
import com.yy.myuko.business.hotplug.store.HotplugStore

/**
 * The request describing this install: its apk, version and applied patch. Base apk and patch
 * are both looked up under [resourceKey].
 */
@SuppressLint("HardwareIds")
fun patchCheckRequest(context: Context, resourceKey: String): PatchCheckRequest =
    PatchCheckRequest(
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
        packageName = context.packageName,
        context = context.applicationInfo.sourceDir.orEmpty(),
        baseVersion = baseVersion(context),
        baseResourceKey = resourceKey,
        patchVersion = HotplugStore(context).appliedPatchVersion,
        patchResourceKey = resourceKey,
    )

/**
 * The version the app runs as: the applied patch version, else the apk's version name, else "".
 */
fun getHotplugVersion(context: Context): String =
    HotplugStore(context).appliedPatchVersion ?: baseVersion(context).orEmpty()

private fun baseVersion(context: Context): String? =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName

/** The installer that opens the system package installer through the app's FileProvider. */
fun androidBaseApkInstaller(): BaseApkInstaller = AndroidBaseApkInstaller.INSTANCE
