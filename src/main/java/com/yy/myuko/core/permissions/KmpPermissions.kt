package com.yy.myuko.core.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permissions the app checks, with their Android names.
 */
enum class Permission(val androidName: String) {
    ReadPhoneState(Manifest.permission.READ_PHONE_STATE),
}

object KmpPermissions {
    /**
     * True when every one of [permissions] is granted to the app.
     */
    fun isGrantedPermissions(context: Context, vararg permissions: Permission): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it.androidName) == PackageManager.PERMISSION_GRANTED
        }
}
