package com.yy.myuko.core.permissions.custom

import android.Manifest
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.hjq.permissions.permission.common.DangerousPermission

class InternetPermission : DangerousPermission() {
    override fun getFromAndroidVersion(context: Context): Int = 5

    override fun getPermissionName(): String = Manifest.permission.INTERNET

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The class carries no state; a single marker value is written.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<InternetPermission> {
        /**
         * Return a new Parcelable from the read state.
         */
        override fun createFromParcel(parcel: Parcel): InternetPermission {
            // Reads back the single marker int from writeToParcel so later reads from the same
            // parcel start at the right position.
            parcel.readInt()
            return InternetPermission()
        }

        /**
         * Return an array of the requested size.
         */
        override fun newArray(size: Int): Array<InternetPermission?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InternetPermission> = Creator()
    }
}
