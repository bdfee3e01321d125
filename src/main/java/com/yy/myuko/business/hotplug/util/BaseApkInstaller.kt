package com.yy.myuko.business.hotplug.util

import android.content.Context
import java.io.FileNotFoundException

/**
 * Hands a downloaded base apk to the system installer.
 */
interface BaseApkInstaller {
    /** Returns once the installer is shown; throws when the apk cannot be handed over. */
    @Throws(FileNotFoundException::class)
    suspend fun install(context: Context, apkFilePath: String)
}
