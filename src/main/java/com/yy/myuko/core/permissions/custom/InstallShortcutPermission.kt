/*
 * Adapts the shortcut-install permission to the permission library's DangerousPermission model. It
 * applies from Android O, and its grant state comes from ShortcutPermission.check. The four check
 * results collapse to a boolean, and only Granted counts as granted. Parceling writes one marker
 * int and reads it back, and CREATOR rebuilds a fresh instance.
 */
package com.yy.myuko.core.permissions.custom

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import co.touchlab.kermit.Logger
import com.hjq.permissions.permission.common.DangerousPermission
import com.yy.myuko.core.platform.logger
import permissions.custom.ShortcutPermission
import permissions.custom.ShortcutPermissionResult

class InstallShortcutPermission : DangerousPermission() {
    private val logger: Logger = logger("InstallShortcutPermission")

    override fun getFromAndroidVersion(context: Context): Int = Build.VERSION_CODES.O

    override fun getPermissionName(): String = Manifest.permission.INSTALL_SHORTCUT

    override fun isGrantedPermission(
        context: Context,
        forceCheck: Boolean,
    ): Boolean {
        return when (
            ShortcutPermission.check(context)
        ) {
            ShortcutPermissionResult.Granted -> {
                logger.i { "Vendor-specific check: Granted" }
                true
            }

            ShortcutPermissionResult.Denied -> {
                logger.i { "Vendor-specific check: Denied" }
                false
            }

            // Ask is not yet a grant, so it returns false just like Denied, and callers cannot
            // tell the two apart.
            ShortcutPermissionResult.Ask -> {
                logger.i { "Vendor-specific check: Ask (treating as denied)" }
                false
            }

            // Unknown also yields false, but unlike the other branches it logs nothing.
            ShortcutPermissionResult.Unknown -> false
        }
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The class carries no state; a single marker value is written.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<InstallShortcutPermission> {
        /**
         * Return a new Parcelable from the read state.
         */
        override fun createFromParcel(parcel: Parcel): InstallShortcutPermission {
            // Consumes the marker written by writeToParcel so the read position matches what was
            // written. Its value is not checked.
            parcel.readInt()
            return InstallShortcutPermission()
        }

        /**
         * Return an array of the requested size.
         */
        override fun newArray(size: Int): Array<InstallShortcutPermission?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallShortcutPermission> = Creator()
    }
}
