/*
 * Renders the all-films library from `AllFilmViewModel`'s state: a header, a stack of filter rows,
 * then the film grid or a message. Each row turns a tapped index back into a value and dispatches
 * it; the view model refetches films whenever the resulting query changes. Labels for sort and
 * billing options are fixed strings kept as private extensions here.
 */
package com.yy.myuko.shared.presentation.screen.film

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.shared.domain.category.model.FilmBilling
import com.yy.myuko.shared.domain.category.model.FilmSort
import com.yy.myuko.shared.presentation.screen.film.component.FilmFlow
import com.yy.myuko.shared.presentation.screen.film.component.FilterRow
import com.yy.myuko.shared.presentation.widget.SingleText

/**
 * The `when` covers every `FilmSort` entry, so adding an entry fails compilation until it is given
 * a label.
 */
private val FilmSort.label: String
    get() = when (this) {
        FilmSort.Comprehensive -> "综合"
        FilmSort.Newest -> "最新"
        FilmSort.Hottest -> "最热"
        FilmSort.TopRated -> "好评"
        FilmSort.MostDiscussed -> "热议"
    }

/**
 * The `when` covers every `FilmBilling` entry, so the billing row always has one label per entry.
 */
private val FilmBilling.label: String
    get() = when (this) {
        FilmBilling.All -> "全部"
        FilmBilling.Free -> "免费"
        FilmBilling.Vip -> "会员"
    }

/**
 * The all-films library: channel row, one row per filter dimension (全部 first), sort and billing
 * rows, then the films; a film opens [toEpisodePlay].
 */
@Composable
fun AllFilmScreen(
    categoryId: String,
    onBack: () -> Unit,
    toEpisodePlay: (videoId: String) -> Unit,
) {
    // The view model is keyed by `categoryId`, so each channel opened from outside gets its own
    // instance. Switching channels inside the page goes through `ChangePrimaryChannel` and keeps
    // the same instance.
    val viewModel = viewModel(key = "all-films-$categoryId") { AllFilmViewModel(categoryId) }
    val state by viewModel.stateCollectAsStateWithLifecycle()
    val dispatch = viewModel.dispatchAction
    Column(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(MyukoWindowInsets.statusBars),
        verticalArrangement = Arrangement.spacedBy(MyukoTheme.paddings.small),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(MyukoTheme.paddings.large),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SingleText("‹ 返回", modifier = Modifier.clickable(onClick = onBack), style = MyukoTheme.typography.bodyMedium)
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                SingleText("片库", style = MyukoTheme.typography.titleMedium)
            }
        }
        // `indexOfFirst` returns -1 while categories are still loading or if the chosen id is not
        // among them, and `FilterRow` receives that value as is.
        FilterRow(
            labels = state.categories.map { it.name },
            selected = state.categories.indexOfFirst { it.id == state.categoryId },
            onSelect = { index -> dispatch(AllFilmAction.ChangePrimaryChannel(state.categories[index].id)) },
        )
        // Position 0 is 全部, so indexes shift by one in both directions. A stored option 2 shows as
        // 3, and no choice (null becomes -1) shows as 0. Tapping 全部 sends -1, which the view model
        // treats as clearing that dimension.
        state.dimensions.forEach { dimension ->
            FilterRow(
                labels = listOf("全部") + dimension.options.map { it.label },
                selected = (state.selectedOptions[dimension.code] ?: -1) + 1,
                onSelect = { index -> dispatch(AllFilmAction.ChangeFilter(dimension.code, index - 1)) },
            )
        }
        // The labels come from `state.sorts`, which can be replaced by the channel's own sorts. If
        // the current sort is not in that list, `indexOf` returns -1.
        FilterRow(
            labels = state.sorts.map { it.label },
            selected = state.sorts.indexOf(state.sort),
            onSelect = { index -> dispatch(AllFilmAction.ChangeSort(state.sorts[index])) },
        )
        // The selected index is the billing's ordinal, which matches its position in
        // `FilmBilling.entries`, so tapping index i dispatches the entry shown at i.
        FilterRow(
            labels = FilmBilling.entries.map { it.label },
            selected = state.billing.ordinal,
            onSelect = { index -> dispatch(AllFilmAction.ChangeBilling(FilmBilling.entries[index])) },
        )
        val message = state.errorMessage
        // An error takes precedence, then 暂无影片 once loading has finished. While a new query loads,
        // the grid keeps showing the previous films, because changing a filter does not clear
        // `films`.
        when {
            message != null -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { SingleText(message) }
            !state.isLoading && state.films.isEmpty() ->
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { SingleText("暂无影片") }
            else -> FilmFlow(state.films, { film -> toEpisodePlay(film.vodId) }, Modifier.fillMaxSize())
        }
    }
}
