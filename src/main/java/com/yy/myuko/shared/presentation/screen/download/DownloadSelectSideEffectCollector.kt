/*
 * Turns download selection effects into calls. Messages go to the toaster, and each navigation
 * effect goes to the matching callback given at construction.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import kotlinx.coroutines.flow.FlowCollector

class DownloadSelectSideEffectCollector(
    private val toaster: Toaster,
    private val onBack: () -> Unit,
    private val onNavigateToCacheList: () -> Unit,
    private val onNavigateToWelfare: () -> Unit,
    private val toLogin: () -> Unit,
    private val onNavigateToEpisode: (Int)-> Unit,
): FlowCollector<DownloadSelectEffect> {
    override suspend fun emit(
        value: DownloadSelectEffect
    ) {
        // This when has no else branch, so adding a new DownloadSelectEffect subtype stops
        // compilation here until the new subtype is handled.
        when(value){
            is DownloadSelectEffect.ShowMessage -> toaster.show(value.message)
            DownloadSelectEffect.NavigateBack -> onBack()
            DownloadSelectEffect.NavigateToCacheList -> onNavigateToCacheList()
            DownloadSelectEffect.NavigateToWelfare -> onNavigateToWelfare()
            DownloadSelectEffect.NavigateToLogin -> toLogin()
            is DownloadSelectEffect.NavigateToEpisode -> onNavigateToEpisode(value.episodeNum)
        }
    }
}
