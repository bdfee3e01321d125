/*
 * Lists the user actions the home screen emits, typed as ComponentEvent so they can go wherever
 * that type is accepted.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import com.yy.myuko.feature.dynamiclayout.event.ComponentEvent
import com.yy.myuko.shared.presentation.screen.main.home.model.BannerUiModel
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

sealed interface HomeUiEvent : ComponentEvent {

    data class BannerClicked(val banner: BannerUiModel) : HomeUiEvent

    data class FilmItemClicked(val film: FilmUiModel) : HomeUiEvent

    data object VipRedeemClicked : HomeUiEvent

    /**
     * Names the category to page further by its string id.
     */
    data class LoadMoreRequested(val categoryId: String) : HomeUiEvent

    data object SearchClicked : HomeUiEvent

    data object HistoryClicked : HomeUiEvent

    data object CacheClicked : HomeUiEvent

    data object RankListClicked : HomeUiEvent

    data object AllFilmsClicked : HomeUiEvent
}
