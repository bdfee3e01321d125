/*
 * Turns events published by home components into navigation callbacks or toasts, reading the
 * latest HomeState only for the selected category. A separate extension filters the same router
 * stream for HomeAction values and hands them on. Events with no matching branch are ignored.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import androidx.compose.runtime.State
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.feature.dynamiclayout.event.EventRouter
import com.yy.myuko.feature.dynamiclayout.event.PublishedEvent
import com.yy.myuko.shared.presentation.widget.film.FilmItemEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * 首页发布事件 [PublishedEvent] 的统一处理点：
 * 按事件类型跳转页面或弹出提示。
 */
internal class HomeEventCollector(
    private val toAllFilms: (categoryId: String) -> Unit,
    private val toCalendar: () -> Unit,
    private val toHistory: () -> Unit,
    private val toCacheList: () -> Unit,
    private val toSearch: () -> Unit,
    private val toEpisodePlay: (filmId: String, episodeId: Int?, sourceId: String?) -> Unit,
    private val toaster: Toaster,
    private val toMemberCenter: () -> Unit,
    private val currentState: State<HomeState>,
) : FlowCollector<PublishedEvent> {
    override suspend fun emit(value: PublishedEvent) {
        // Only the event part of the published value is used; the first component is dropped.
        val (_, event) = value
        when (event) {
            is HomeUiEvent.AllFilmsClicked -> {
                val loaded = currentState.value.categoriesLoadState as? CategoriesLoadState.Loaded
                // If categories are not loaded or the index is out of range, for example index 3
                // with two categories, the id falls back to an empty string.
                val categoryId = loaded
                    ?.categories
                    ?.getOrNull(currentState.value.categoryIndex)
                    ?.id
                    .orEmpty()
                toAllFilms(categoryId)
            }
            is HomeUiEvent.HistoryClicked -> toHistory()
            is HomeUiEvent.CacheClicked -> toCacheList()
            is HomeUiEvent.SearchClicked -> toSearch()
            is HomeUiEvent.FilmItemClicked -> toEpisodePlay(event.film.vodId, null, null)
            is FilmItemEvent.Clicked -> toEpisodePlay(event.filmId, null, null)
            is HomeUiEvent.RankListClicked -> toaster.show("榜单")
            is HomeUiEvent.VipRedeemClicked -> toMemberCenter()
            is HomeUiEvent.BannerClicked -> when (event.banner.linkType) {
                // Only link type 1 opens playback, using the banner's link id as the film id; any
                // other type shows a toast naming it.
                1 -> toEpisodePlay(event.banner.linkId, null, null)
                else -> toaster.show("暂不支持的跳转类型：${event.banner.linkType}")
            }
            else -> Unit
        }
    }
}

/** Hands every [HomeAction] the components publish to [block]. */
internal suspend fun EventRouter.collectHomeActions(block: (HomeAction) -> Unit) {
    // Non-HomeAction events are skipped, and this suspends for as long as the router's stream
    // keeps running.
    collectAll().collect { event -> if (event is HomeAction) block(event) }
}
