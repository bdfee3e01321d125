/*
 * Stands in for Android_CN_OAID's DeviceIdentifier (com.github.gzuliyujiang:oaid), which no registry
 * here serves: the Android ID comes from Settings.Secure; the OAID, which needs a vendor's identifier
 * service, is empty because the platform gives none.
 */
package com.github.gzuliyujiang.oaid

import android.app.Application
import android.content.Context
import android.provider.Settings

object DeviceIdentifier {

    /** Nothing to bind without a vendor identifier service. */
    @JvmStatic
    fun register(application: Application) = Unit

    @JvmStatic
    fun getOAID(context: Context): String = ""

    @JvmStatic
    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
