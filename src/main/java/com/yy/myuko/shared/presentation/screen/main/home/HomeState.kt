/*
 * Holds the home screen's immutable UI state and derives from its flags when the home interstitial
 * and the ad-free incentive may be requested or run. The phase enforces an order: the interstitial
 * is requested only from Pending and runs while Requesting, and the incentive waits for Finished.
 * Each transition returns a new copy, so callers must store the result.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import androidx.compose.runtime.Immutable

import com.yy.myuko.shared.domain.notice.model.NoticeListResult
import com.yy.myuko.shared.domain.playhistory.model.ContinueWatchingItem
import com.yy.myuko.shared.presentation.screen.main.home.model.GuideUiModel

@Immutable
data class HomeState(
    val vipClosed: Boolean = false,
    val categoryIndex: Int = 0,
    val categoriesLoadState: CategoriesLoadState = CategoriesLoadState.Loading,
    val guides: List<GuideUiModel> = emptyList(),
    val categoryContents: Map<String, CategoryContentState> = emptyMap(),
    val isNoticeChecked: Boolean = false,
    val showNoticeDialog: Boolean = false,
    val isNoticePresentationCompleted: Boolean = false,
    val noticeListResult: NoticeListResult? = null,
    val continueWatchingItem: ContinueWatchingItem? = null,
    val splashOverlayCompleted: Boolean = false,
    val homeInterstitialPhase: HomeInterstitialPhase = HomeInterstitialPhase.Pending,
    val adFreeIncentiveRequested: Boolean = false,
    val isAdFreeIncentiveCompleted: Boolean = false,
    val isScreenActive: Boolean = false,
) {
    /**
     * True only while the screen is active mid-request; deactivation turns Requesting into
     * Finished, so this goes false.
     */
    val shouldExecuteHomeInterstitial: Boolean
        get() = isScreenActive &&
            homeInterstitialPhase == HomeInterstitialPhase.Requesting

    val shouldRequestAdFreeIncentive: Boolean
        get() = isScreenActive &&
            splashOverlayCompleted &&
            isNoticeChecked &&
            isNoticePresentationCompleted &&
            !showNoticeDialog &&
            homeInterstitialPhase == HomeInterstitialPhase.Finished &&
            !adFreeIncentiveRequested

    /**
     * Shares the incentive's readiness gate (splash done, notice checked and presented, no dialog
     * showing), but fires from Pending rather than after Finished and needs no one-time flag.
     */
    val shouldRequestHomeInterstitial: Boolean
        get() = isScreenActive &&
            splashOverlayCompleted &&
            isNoticeChecked &&
            isNoticePresentationCompleted &&
            !showNoticeDialog &&
            homeInterstitialPhase == HomeInterstitialPhase.Pending

    /**
     * Marks the screen inactive and treats the notice presentation as completed.
     */
    internal fun withMoreNoticeNavigationCheckpoint(): HomeState {
        // withScreenActive runs first so a Requesting interstitial becomes Finished; the copy then
        // forces completion even if the notice was unchecked or its dialog still showing.
        return withScreenActive(isActive = false).copy(isNoticePresentationCompleted = true)
    }

    /**
     * For example, leaving with the notice checked, no dialog and completion false sets completion
     * true. Becoming active again changes only isScreenActive.
     */
    fun withScreenActive(isActive: Boolean): HomeState {
        return copy(
            isNoticePresentationCompleted = if (
                !isActive &&
                isNoticeChecked &&
                !showNoticeDialog &&
                !isNoticePresentationCompleted
            ) {
                true
            } else {
                isNoticePresentationCompleted
            },
            homeInterstitialPhase = if (
                !isActive &&
                homeInterstitialPhase == HomeInterstitialPhase.Requesting
            ) {
                HomeInterstitialPhase.Finished
            } else {
                homeInterstitialPhase
            },
            isScreenActive = isActive,
        )
    }

}
