/*
 * Exercises rewarded ads under Robolectric, along with HostActivityTracker's host bookkeeping and
 * AdError's code lookup. The main test binds a host activity, preloads placement reward-1 and
 * acquires its state. It then collects the state's event flow while showing the ad, idling the
 * main looper so that posted callbacks run. The other two tests are plain checks on return values.
 */
package com.yy.myuko.feature.advertising

import android.app.Activity
import com.yy.myuko.feature.advertising.error.AdError
import com.yy.myuko.feature.advertising.preload.rewardPreloader
import com.yy.myuko.feature.advertising.types.reward.RewardAdEvent
import com.yy.myuko.feature.advertising.types.reward.RewardAdRequest
import com.yy.myuko.feature.advertising.types.reward.RewardAdState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Rewarded ads: a preloaded placement is ready, plays out, rewards, and reloads after closing. */
@RunWith(RobolectricTestRunner::class)
class AdvertisingTest {
    private fun activity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun preloadedRewardAdLoadsRewardsAndReloadsAfterClose() {
        val host = activity()
        ActivityHolder.bindHostActivity(host)
        Advertising.preloadRewardPlacements(listOf("reward-1"))
        val state = rewardPreloader.acquire(RewardAdRequest("reward-1"), host) as RewardAdState
        assertTrue(state.isReady)

        val events = mutableListOf<RewardAdEvent>()
        // UNDISPATCHED starts collecting at once on the current thread, before showAd, so events
        // emitted during the show are not missed.
        val job = MainScope().launch(start = CoroutineStart.UNDISPATCHED) { state.rewardedAdEvent().collect { events += it } }
        state.showAd(null)
        // Idling the main looper runs the ad's posted callbacks; the job is cancelled afterwards
        // because collect never ends by itself.
        ShadowLooper.idleMainLooper()
        job.cancel()

        assertTrue(events.any { it is RewardAdEvent.Rewarded && it.rewardInfo.isRewarded })
        // The last event being a load success, together with isReady being true again, shows the
        // placement reloaded after closing.
        assertTrue(events.last() is RewardAdEvent.LoadSuccess)
        assertTrue(state.isReady)
        // Releases the placement this test preloaded.
        Advertising.clearRewardPlacements(listOf("reward-1"))
    }

    @Test
    fun destroyingTheHostFallsBackToAnotherLiveActivity() {
        val tracker = HostActivityTracker<String> { it }
        tracker.bindHost("a")
        // bindHost returns true only when the host changes: binding b over a gives true, and
        // binding b again gives false.
        assertTrue(tracker.bindHost("b"))
        assertFalse(tracker.bindHost("b"))
        // Destroying the current host b returns true and current falls back to a; destroying b
        // again changes nothing and returns false.
        assertTrue(tracker.onActivityDestroyed("b"))
        assertEquals("a", tracker.current)
        assertFalse(tracker.onActivityDestroyed("b"))
    }

    @Test
    fun unknownSdkErrorCodesHaveNoAdError() {
        // A code with no matching entry gives null rather than a default, while a known code maps
        // back to the entry carrying that code.
        assertNull(AdError.fromCode(-1))
        assertEquals(AdError.NO_FILL, AdError.fromCode(AdError.NO_FILL)?.code)
    }
}
