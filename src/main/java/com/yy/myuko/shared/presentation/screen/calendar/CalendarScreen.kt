/*
 * Renders the drama calendar: a row of day tabs, then the selected day's films grouped under date
 * headers inside a pull-to-refresh list. State comes from CalendarViewModel. Tab taps call
 * selectIndex directly, while refresh, paging, favourite and subscribe go through dispatchAction,
 * and effects go to CalendarEffectCollector with the navigation callbacks. Paging is driven by the
 * list itself: a trailing item that enters composition fires LoadMore for the current day. If
 * showBack is false the nav bar is left out, and bottomPadding is added below the list's last
 * item.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.presentation.screen.calendar.component.DayTab
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SingleText

/** 追剧日历：日期页签，当日更新影片（按日期分组），订阅、收藏，点开播放。 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CalendarScreen(
    toEpisodePlay: (String) -> Unit,
    onBack: () -> Unit,
    showBack: Boolean = true,
    bottomPadding: Dp = 0.dp,
    onNavigateToMain: () -> Unit = onBack,
    model: CalendarViewModel = viewModel { CalendarViewModel() },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    // Keyed on model, so collection restarts only if a different model is passed. The collector
    // gets onBack, toEpisodePlay and onNavigateToMain; the last defaults to onBack.
    LaunchedEffect(model) {
        model.sideEffects.collect(CalendarEffectCollector(toaster, onBack, toEpisodePlay, onNavigateToMain))
    }
    val theme = MyukoTheme
    Column(Modifier.fillMaxSize().background(theme.colorScheme.bgColorPage)) {
        if (showBack) NavBar(title = "追剧日历", onBack = onBack)
        LazyRow(
            contentPadding = PaddingValues(horizontal = theme.paddings.huge, vertical = theme.paddings.medium),
            horizontalArrangement = Arrangement.spacedBy(theme.paddings.medium),
        ) {
            // The tab at state.dayIndex is highlighted. A tap calls selectIndex instead of
            // dispatching an action.
            itemsIndexed(state.days) { index, date ->
                DayTab(date = date, isSelected = index == state.dayIndex, onClick = { model.selectIndex(index) })
            }
        }
        // A day that was never loaded reads as a default CalendarDayState: no films, page 1,
        // hasMore true.
        val day = currentDayState(state)
        PullToRefreshBox(
            isRefreshing = state.isPullToRefresh,
            onRefresh = { model.dispatchAction(CalendarAction.Refresh) },
            modifier = Modifier.weight(1f),
        ) {
            LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = bottomPadding)) {
                // films maps a date string to its films, and the map's iteration order sets the
                // header order. Header keys prefix the date, and film keys join date and vodId, so
                // a film listed under two dates still gets two distinct keys.
                day.films.forEach { (date, films) ->
                    item(key = "date_$date") {
                        SingleText(text = date, modifier = Modifier.padding(horizontal = theme.paddings.huge, vertical = theme.paddings.medium))
                    }
                    // Tapping a film goes to playback through toEpisodePlay directly, not through
                    // an effect. Favourite and subscribe send the toggled value: isFavorite true
                    // sends targetFavorited false.
                    items(films, key = { "${date}_${it.vodId}" }) { film ->
                        FilmRow(
                            film = film,
                            onClick = { toEpisodePlay(film.vodId) },
                            onFavorite = { model.dispatchAction(CalendarAction.Favorite(film.vodId, !film.isFavorite)) },
                            onSubscribe = { model.dispatchAction(CalendarAction.Subscribe(film.vodId, !film.isSubscribed)) },
                        )
                    }
                }
                // The load-more item is added only when the day has films and hasMore is true, so
                // an empty day never pages from here.
                if (day.hasMore && day.films.isNotEmpty()) {
                    // The key holds dayIndex and nextPage (day 2, page 3 gives more_2_3). After a
                    // page loads and nextPage grows, this is a new item, and its effect fires
                    // again when it comes into view; with an unchanged key it would not re-run.
                    item(key = "more_${state.dayIndex}_${day.nextPage}") {
                        // LaunchedEffect(Unit) runs once each time this item enters composition,
                        // which happens when the lazy list scrolls it into view. It reads
                        // state.dayIndex at that moment.
                        LaunchedEffect(Unit) { model.dispatchAction(CalendarAction.LoadMore(state.dayIndex)) }
                    }
                }
                // The empty text shows only when no page load or refresh is running and the day
                // has no films, so it does not flash during a load.
                if (!day.isLoadingMore && !state.isPullToRefresh && day.films.isEmpty()) {
                    item(key = "empty") {
                        SingleText(text = "当天暂无更新", modifier = Modifier.padding(theme.paddings.huge))
                    }
                }
            }
        }
    }
}

/**
 * One film row: the whole row opens playback, while the subscribe and favourite labels take their
 * own clicks and show the current state.
 */
@Composable
private fun FilmRow(film: FilmUiModel, onClick: () -> Unit, onFavorite: () -> Unit, onSubscribe: () -> Unit) {
    val theme = MyukoTheme
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = theme.paddings.huge, vertical = theme.paddings.medium),
    ) {
        SingleText(text = film.name, style = theme.typography.bodyLarge)
        SingleText(text = film.categoryMetaLine(), style = theme.typography.labelLarge, color = theme.colorScheme.textAndIconColorSecondary)
        Row(horizontalArrangement = Arrangement.spacedBy(theme.paddings.large)) {
            SingleText(text = film.updateTagText(), color = theme.colorScheme.textAndIconColorAverage)
            SingleText(text = if (film.isSubscribed) "已订阅" else "订阅", modifier = Modifier.clickable(onClick = onSubscribe), color = theme.colorScheme.brandColor)
            SingleText(text = if (film.isFavorite) "已收藏" else "收藏", modifier = Modifier.clickable(onClick = onFavorite), color = theme.colorScheme.brandColor)
        }
    }
}
