package com.yy.myuko.shared.presentation.screen.episode.network

import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyDisplayInfo
import androidx.annotation.RequiresApi

/**
 * Hands each active data subscription id change to [onChanged].
 */
@Suppress("DEPRECATION")
internal class ActiveDataSubscriptionListener(
    private val onChanged: (Int) -> Unit,
) : PhoneStateListener() {
    override fun onActiveDataSubscriptionIdChanged(subId: Int) {
        onChanged(subId)
    }
}

/**
 * Hands each display info change of one subscription to [onChanged] (API 30 and later).
 */
@Suppress("DEPRECATION")
internal class RadioDisplayInfoListener(
    private val onChanged: (TelephonyDisplayInfo) -> Unit,
) : PhoneStateListener() {
    @RequiresApi(Build.VERSION_CODES.R)
    override fun onDisplayInfoChanged(telephonyDisplayInfo: TelephonyDisplayInfo) {
        onChanged(telephonyDisplayInfo)
    }
}

/**
 * Hands the radio network type of each data connection change to [onChanged] (before API 30).
 */
@Suppress("DEPRECATION")
internal class LegacyRadioTypeListener(
    private val onChanged: (Int) -> Unit,
) : PhoneStateListener() {
    override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
        onChanged(networkType)
    }
}

/**
 * One [AndroidPlayerNetworkSource] for the whole application, created on first use.
 */
internal object AndroidPlayerNetworkSourceHolder {
    @Volatile
    private var source: AndroidPlayerNetworkSource? = null

    operator fun get(context: android.content.Context): AndroidPlayerNetworkSource =
        source ?: synchronized(this) {
            source ?: AndroidPlayerNetworkSource(context.applicationContext).also { source = it }
        }
}
