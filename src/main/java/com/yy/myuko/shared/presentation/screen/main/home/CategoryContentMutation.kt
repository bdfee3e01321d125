/*
 * Stores a loaded CategoryContentState in HomeState.categoryContents under the category id held in
 * a shared Ref. The write is skipped when no id is set or when an equal value is already stored.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import kotlin.jvm.internal.Ref

/**
 * The Ref element is read on each call, not captured here, so any holder of the same Ref can
 * change the key that later results land under.
 */
private class CategoryContentMutation(
    private val childCategoryId: Ref.ObjectRef<String?>
) {
    suspend operator fun invoke(
        state: ChangeableState<HomeState>,
        categoryContentState: CategoryContentState
    ): ChangedState<HomeState> {
        val categoryId = childCategoryId.element ?: return state.noChange()
        // An equal value returns noChange, so the state is left untouched.
        return if (state.snapshot.categoryContents[categoryId] == categoryContentState) {
            state.noChange()
        } else {
            state.mutate {
                // Map plus pair builds a new map that replaces any existing entry for categoryId
                // and keeps the rest.
                copy(categoryContents = categoryContents + (categoryId to categoryContentState))
            }
        }
    }
}
