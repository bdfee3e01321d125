/*
 * Defines the sealed set of events the home screen handles, each also a ComponentEvent, so a when
 * over HomeAction can cover every case. Content groups the load, refresh and load-more requests.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.feature.dynamiclayout.event.ComponentEvent

sealed interface HomeAction : ComponentEvent {
    data class ChangeScreenActive(
        val active: Boolean,
    ) : HomeAction

    sealed interface Content : HomeAction {
        /**
         * Each Content request names its category by string id.
         */
        data class Load(
            val categoryId: String,
        ) : Content

        data class Refresh(
            val categoryId: String,
        ) : Content

        data class LoadMore(
            val categoryId: String,
        ) : Content
    }

    data object RetryLoadCategories : HomeAction

    /**
     * index is a position in the category list, not the string categoryId used by Content.
     */
    data class SelectCategory(
        val index: Int,
    ) : HomeAction

    /**
     * These data objects carry no data and each marks one step, such as finishing an overlay or
     * closing a notice.
     */
    data object SplashOverlayCompleted : HomeAction
    data object NoticePresentationCompleted : HomeAction
    data object CloseNotice : HomeAction
    data object MoreNoticeNavigationCheckpoint : HomeAction
    data object AdFreeIncentiveCompleted : HomeAction
    data object AdFreeIncentiveReleased : HomeAction
    data object CloseVipRedeem : HomeAction
    data object DismissContinueWatching : HomeAction
}
