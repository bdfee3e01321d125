/*
 * Shows the user's feedback records. Tapping one swaps in `FeedbackDetailScreen` in place of the
 * list instead of navigating. `openedId` is the only navigation state, and the detail's back
 * action clears it to return to the list. The list view model supplies records and messages, and
 * the trailing list item requests more pages.
 */
package com.yy.myuko.shared.presentation.screen.feedback.list

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.shared.domain.feedback.model.FeedbackRecord
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreen
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SingleText

/** 反馈记录：列表，点开一条进入其详情（回复与追问）。 */
@Composable
fun FeedbackListScreen(
    onBack: () -> Unit,
    model: FeedbackListViewModel = viewModel { FeedbackListViewModel() },
) {
    // Saved with `rememberSaveable`, so an open detail survives configuration changes.
    var openedId by rememberSaveable { mutableStateOf<String?>(null) }
    openedId?.let { id ->
        FeedbackDetailScreen(feedbackId = id, onBack = { openedId = null })
        // Returning early takes the list's effect collector out of composition while a detail is
        // open; it starts again when the list returns.
        return
    }
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    LaunchedEffect(model) {
        model.sideEffects.collect { effect ->
            when (effect) {
                is FeedbackListEffect.ShowMessage -> toaster.show(effect.message)
            }
        }
    }
    Column(Modifier.fillMaxSize().windowInsetsPadding(MyukoWindowInsets.systemBars)) {
        NavBar(title = "反馈记录", onBack = onBack)
        val error = state.error
        // An error takes precedence, then the empty message once loading has finished. While the
        // first page is still loading, an empty `LazyColumn` is shown.
        when {
            error != null -> SingleText(
                text = "$error，点击重试",
                modifier = Modifier.clickable { model.dispatchAction(FeedbackListAction.Retry) }.padding(MyukoTheme.paddings.huge),
            )
            !state.isLoading && state.items.isEmpty() -> SingleText(text = "暂无反馈记录", modifier = Modifier.padding(MyukoTheme.paddings.huge))
            else -> LazyColumn(Modifier.fillMaxSize()) {
                items(state.items, key = { it.id }) { record ->
                    FeedbackRecordItem(record, onClick = { openedId = record.id })
                }
                if (state.hasMore) {
                    item(key = "more") {
                        // Keyed on `loadedCount`, so `LoadMore` is sent again after each page
                        // arrives if the trigger item is still on screen and more records remain.
                        LaunchedEffect(state.loadedCount) { model.dispatchAction(FeedbackListAction.LoadMore) }
                    }
                }
            }
        }
    }
}

/**
 * Draws one record card. The outer padding comes before `background` and `clickable`, so the tap
 * area and background cover the card and its inner padding but not the outer margin.
 */
@Composable
private fun FeedbackRecordItem(record: FeedbackRecord, onClick: () -> Unit) {
    val theme = MyukoTheme
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = theme.paddings.huge, vertical = theme.paddings.small)
            .background(theme.colorScheme.bgColorContainer, theme.shapes.medium)
            .clickable(onClick = onClick)
            .padding(theme.paddings.large),
    ) {
        // The `if` expression is the right operand of `+`, so the new-reply marker is appended
        // only when `hasUnreadReply` is true.
        SingleText(text = record.typeName + if (record.hasUnreadReply) " · 有新回复" else "", style = theme.typography.titleSmall)
        SingleText(text = record.content, color = theme.colorScheme.textAndIconColorSecondary)
        // Shows the status's `name` as is, followed by the reply count.
        SingleText(text = "${record.status.name} · 回复 ${record.replyCount}", style = theme.typography.labelLarge)
    }
}
