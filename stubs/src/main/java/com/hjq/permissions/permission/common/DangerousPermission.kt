// Stands in for XXPermissions' DangerousPermission (com.hjq.permissions), which no registry here
// serves: a runtime permission checked through Android's own permission API.
package com.hjq.permissions.permission.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import androidx.core.content.ContextCompat

abstract class DangerousPermission : Parcelable {

    /** The Android permission name, e.g. android.permission.READ_PHONE_STATE. */
    abstract fun getPermissionName(): String

    /** The first API level that has this permission; below it the permission counts as granted. */
    abstract fun getFromAndroidVersion(context: Context): Int

    /** Granted when the API level predates the permission or Android reports it granted. */
    open fun isGrantedPermission(context: Context, forceCheck: Boolean): Boolean =
        Build.VERSION.SDK_INT < getFromAndroidVersion(context) ||
            ContextCompat.checkSelfPermission(context, getPermissionName()) == PackageManager.PERMISSION_GRANTED

    override fun describeContents(): Int = 0
}
