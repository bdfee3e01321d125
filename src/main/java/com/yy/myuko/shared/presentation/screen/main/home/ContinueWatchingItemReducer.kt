/*
 * Fetches the continue-watching item from the view model's play history repository, then either
 * stores it in HomeState or posts a ShowMessage effect carrying the error's message.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import arrow.core.Either
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * 続きから視聴アイテムの取得結果の Either 分岐。
 *
 * Right→continueWatchingItem に反映、Left→ShowMessage を poseEffect し状態は変えない。
 */
internal class ContinueWatchingItemReducer(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(state: ChangeableState<HomeState>): ChangedState<HomeState> {
        // The repository call runs on every invocation, and a success replaces only
        // continueWatchingItem.
        return when (val result = viewModel.playHistoryRepository.getContinueWatchingItem()) {
            is Either.Right -> state.mutate {
                copy(continueWatchingItem = result.value)
            }
            is Either.Left -> {
                // continueWatchingItem は変更せず ShowMessage のみ
                viewModel.poseEffect(HomeEffect.ShowMessage(result.value.message))
                // The effect is posted before this result is returned.
                state.noChange()
            }
        }
    }
}
