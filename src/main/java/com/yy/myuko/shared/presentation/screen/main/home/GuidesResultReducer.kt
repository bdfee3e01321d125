/*
 * Loads guides through the view model's use case and maps each guide to its UI model with
 * toUiModel, replacing the guides list in HomeState. On failure it posts a ShowMessage effect
 * instead.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import arrow.core.Either
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.shared.presentation.screen.main.home.mapper.toUiModel

/**
 * ガイド一覧の取得結果の Either 分岐。
 *
 * Right→ガイドをUIモデルに変換して反映、Left→ShowMessage を poseEffect し状態は変えない。
 */
internal class GuidesResultReducer(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke(state: ChangeableState<HomeState>): ChangedState<HomeState> {
        return when (val result = viewModel.getGuidesUseCase()) {
            is Either.Right -> state.mutate {
                // An empty guides result replaces any earlier list with an empty one.
                copy(guides = result.value.guides.map { it.toUiModel() })
            }
            is Either.Left -> {
                // エラーメッセージを ShowMessage として通知する
                viewModel.poseEffect(HomeEffect.ShowMessage(result.value.message))
                state.noChange()
            }
        }
    }
}
