/*
 * Handles SelectCategory by comparing the requested index with the categoryIndex read from the
 * state snapshot.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState

/**
 * SelectCategory action のreducer。
 *
 * 既にcategoryIndexが同じ場合は変更なし、それ以外はcategoryIndexのみ更新する。
 */
internal class SelectCategoryReducer {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        action: HomeAction.SelectCategory,
    ): ChangedState<HomeState> {
        // 既にcategoryIndexが同じ場合は遷移なし
        val currentState = state.snapshot
        // For example, with categoryIndex 2, index 2 returns noChange and index 3 stores 3. The
        // index is stored as given, without a range check.
        if (action.index == currentState.categoryIndex) {
            return state.noChange()
        }
        return state.mutate {
            copy(
                categoryIndex = action.index,
            )
        }
    }
}
