/*
 * Closed set of actions for this screen; each one carries the one new value for a single query
 * setting, so a `when` over them can be exhaustive.
 */
package com.yy.myuko.shared.presentation.screen.film

import com.yy.myuko.shared.domain.category.model.FilmBilling
import com.yy.myuko.shared.domain.category.model.FilmSort

/** 影视全部页前台动作。 */
sealed class AllFilmAction {
    data class ChangePrimaryChannel(val categoryId: String) : AllFilmAction()
    data class ChangeSubChannel(val subChannelId: String?) : AllFilmAction()
    /**
     * The option is given by its position within the dimension, not by value.
     */
    data class ChangeFilter(val dimensionId: String, val optionIndex: Int) : AllFilmAction()
    data class ChangeSort(val sort: FilmSort) : AllFilmAction()
    data class ChangeBilling(val billing: FilmBilling) : AllFilmAction()
}
