package com.yy.myuko.stubs.backend

import android.os.Looper
import com.yy.myuko.shared.domain.ad.AdvertisingState
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper (view models post effects there, the started app its work) until [read]
 * gives a value; fails after 30 s, naming [what] it waited for.
 */
fun <T : Any> awaitMain(what: String = "a value", read: () -> T?): T {
    val end = System.currentTimeMillis() + 30_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
    }
}

/** Waits until the started app's ad SDK is ready, so a rewarded ad asked for next plays. */
fun awaitAdsReady() =
    awaitMain("ads ready") { GlobalContext.get().get<AdvertisingState>().availability.value.takeIf { it == AdvertisingState.Availability.Ready } }
