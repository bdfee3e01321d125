/*
 * Every entry point funnels into offer, which reloads the server config, tests the scene rule,
 * daily cap and dismiss cooldown against counters held in this instance's fields, records the
 * show, then queues an AdFreeIncentiveOverlayRequest for Overlay to draw. Any answer other than
 * Completed counts as a refusal and starts the dismiss cooldown. Completed runs the rewarded-ad
 * task to its end. The counters live only in memory, so a new instance starts with none.
 */
package com.yy.myuko.shared.presentation.component.adfree

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.yy.myuko.core.ui.foundation.overlay.QueueOverlay
import com.yy.myuko.shared.domain.welfare.model.PrivilegeSupplyConfig
import com.yy.myuko.shared.domain.welfare.model.PrivilegeSupplySceneCooldownPolicy
import com.yy.myuko.shared.domain.welfare.usecase.GetPrivilegeSupplyConfigUseCase
import com.yy.myuko.shared.presentation.ad.AdTaskRewardRunner
import kotlinx.coroutines.flow.collect
import kotlin.time.Clock

/** Where the ad-free incentive (privilege supply) offer is made. */
sealed interface AdFreeIncentiveScene {
    data object Home : AdFreeIncentiveScene
    /**
     * videoId is what offer records in videosShown, so two Detail values with the same id count as
     * one scene.
     */
    data class Detail(val videoId: String) : AdFreeIncentiveScene
}

/**
 * Carries the config that offer checked, so the dialog text shows the same rewardDurationMinutes.
 */
class AdFreeIncentiveOverlayRequest(val config: PrivilegeSupplyConfig)

/**
 * Ad-free incentive dialog: offers the server's privilege supply (watch a rewarded ad for
 * [PrivilegeSupplyConfig.rewardDurationMinutes] ad-free minutes). Whether it may show is the
 * server's popupEnabled; the daily cap, dismiss cooldown and scene cooldown are kept here.
 * The reward itself is granted only by the server's verification of the ad.
 */
class AdFreeIncentiveOverlay(
    private val getConfig: GetPrivilegeSupplyConfigUseCase,
    private val rewardRunner: AdTaskRewardRunner,
) : QueueOverlay<AdFreeIncentiveOverlayRequest, AdFreeIncentiveDialogResult>() {
    override val zIndex: Float
        get() = 10f

    override val timeoutResult: AdFreeIncentiveDialogResult = AdFreeIncentiveDialogResult.Refused.INSTANCE

    /**
     * -1 matches no real day, so the first offer always resets shownToday.
     */
    private var shownDay = -1L
    private var shownToday = 0
    private var refusedAt = 0L
    private var homeShown = false
    private val videosShown = mutableSetOf<String>()

    /** Home: offered at most once per launch. */
    suspend fun executeForRelease() {
        request(AdFreeIncentiveScene.Home)
    }

    /** Offer without a scene cooldown. */
    suspend fun show(): AdFreeIncentiveFrequencyResult = offer(null)

    suspend fun request(scene: AdFreeIncentiveScene): AdFreeIncentiveFrequencyResult = offer(scene)

    private suspend fun offer(scene: AdFreeIncentiveScene?): AdFreeIncentiveFrequencyResult {
        val config = getConfig()
        val now = Clock.System.now().toEpochMilliseconds()
        // This counts whole days since the epoch in UTC, so the cap resets at UTC midnight. For
        // example, 172_800_005 ms gives day 2.
        val day = now / 86_400_000L
        if (day != shownDay) {
            shownDay = day
            shownToday = 0
        }
        // && binds tighter than ||. Under PerLaunch, any earlier detail offer blocks every video;
        // otherwise only the same videoId is blocked. For example, after Detail("a"), Detail("b")
        // is blocked only under PerLaunch.
        val sceneUsed = when (scene) {
            AdFreeIncentiveScene.Home -> homeShown
            is AdFreeIncentiveScene.Detail ->
                config.sceneCooldown.videoDetail == PrivilegeSupplySceneCooldownPolicy.PerLaunch && videosShown.isNotEmpty() ||
                    scene.videoId in videosShown
            null -> false
        }
        // For example, a dismiss cooldown of 600_000 ms with a refusal 300_000 ms ago refuses. A
        // cap of 0 refuses every offer.
        if (!config.enabled || sceneUsed || shownToday >= config.popupDailyCap ||
            (refusedAt > 0L && now - refusedAt < config.dismissCooldownMillis)
        ) return AdFreeIncentiveFrequencyResult.Refused.INSTANCE
        // The scene and the daily count are used up before the dialog shows, so a refused dialog
        // still spends them.
        when (scene) {
            AdFreeIncentiveScene.Home -> homeShown = true
            is AdFreeIncentiveScene.Detail -> videosShown += scene.videoId
            null -> Unit
        }
        shownToday++
        if (request(AdFreeIncentiveOverlayRequest(config)) != AdFreeIncentiveDialogResult.Completed.INSTANCE) {
            // The cooldown starts when the user answers, not when the offer was made.
            refusedAt = Clock.System.now().toEpochMilliseconds()
            return AdFreeIncentiveFrequencyResult.Refused.INSTANCE
        }
        // collect suspends until the reward flow ends and drops its values, so the result only
        // says that the flow ended.
        rewardRunner.run(PrivilegeSupplyConfig.TASK_CODE).collect()
        return AdFreeIncentiveFrequencyResult.RewardFlowFinished.INSTANCE
    }

    @Composable
    override fun Overlay(event: AdFreeIncentiveOverlayRequest, complete: (AdFreeIncentiveDialogResult) -> Unit) {
        // Tapping outside or pressing back reports Refused, just like 不用了. Only 去观看 gives
        // Completed.
        AlertDialog(
            onDismissRequest = { complete(AdFreeIncentiveDialogResult.Refused.INSTANCE) },
            title = { Text("免广告特权") },
            text = { Text("看一段激励视频，${event.config.rewardDurationMinutes} 分钟内免广告") },
            confirmButton = {
                TextButton(onClick = { complete(AdFreeIncentiveDialogResult.Completed.INSTANCE) }) { Text("去观看") }
            },
            dismissButton = {
                TextButton(onClick = { complete(AdFreeIncentiveDialogResult.Refused.INSTANCE) }) { Text("不用了") }
            },
        )
    }
}
