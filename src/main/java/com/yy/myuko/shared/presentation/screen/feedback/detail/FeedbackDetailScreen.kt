/*
 * Draws one feedback thread from `FeedbackDetailViewModel`'s state and sends user input back as
 * actions. Visibility is reported on entering and leaving composition, effects are collected in a
 * coroutine tied to the model, and more replies are requested when the trailing list item is
 * composed. The reply draft lives only in this screen until Send hands it to the model.
 */
package com.yy.myuko.shared.presentation.screen.feedback.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import com.yy.myuko.shared.domain.feedback.model.FeedbackSenderType
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SingleText

/** 反馈详情：原反馈、客服回复与追问（新的在上），底部发送追问；可见时轮询新回复。 */
@Composable
fun FeedbackDetailScreen(
    feedbackId: String,
    onBack: () -> Unit,
    model: FeedbackDetailViewModel = viewModel(key = "feedback_$feedbackId") { FeedbackDetailViewModel(feedbackId) },
) {
    // The view model is keyed by `feedbackId` in the parameter default, so each thread gets its
    // own instance and its own state.
    val state by model.stateCollectAsStateWithLifecycle()
    val toaster = LocalToaster.current
    val listState = rememberLazyListState()
    // `rememberSaveable` keeps an unsent draft across configuration changes and saved-state
    // restoration.
    var reply by rememberSaveable { mutableStateOf("") }
    // Keyed on `model`, so visible=true is sent once on entering composition and visible=false on
    // leaving, for example when `FeedbackListScreen` clears `openedId`.
    DisposableEffect(model) {
        model.dispatchAction(FeedbackDetailAction.SetPageVisible(true))
        onDispose { model.dispatchAction(FeedbackDetailAction.SetPageVisible(false)) }
    }
    // Collection runs only while this screen is composed and restarts if `model` changes.
    LaunchedEffect(model) {
        model.sideEffects.collect { effect ->
            when (effect) {
                is FeedbackDetailEffect.ShowMessage -> toaster.show(effect.message)
                // Index 0 is the top of the list: the original feedback when it is loaded,
                // otherwise the newest reply.
                FeedbackDetailEffect.ScrollToLatest -> listState.scrollToItem(0)
            }
        }
    }
    val theme = MyukoTheme
    Column(Modifier.fillMaxSize().windowInsetsPadding(MyukoWindowInsets.systemBars)) {
        NavBar(title = "反馈详情", onBack = onBack)
        // The error banner sits above the list instead of replacing it, so replies that are
        // already loaded stay visible. Tapping the banner sends `Retry`.
        state.errorMessage?.let { error ->
            SingleText(
                text = "$error，点击重试",
                modifier = Modifier.clickable { model.dispatchAction(FeedbackDetailAction.Retry) }.padding(theme.paddings.huge),
            )
        }
        // `weight(1f)` lets the list take the space left between the bar at the top and the input
        // row at the bottom.
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = listState) {
            state.originalFeedback?.let { original ->
                item(key = "original") {
                    Column(Modifier.fillMaxWidth().padding(theme.paddings.huge)) {
                        SingleText(text = original.typeName, style = theme.typography.titleSmall)
                        SingleText(text = original.content, maxLines = Int.MAX_VALUE)
                    }
                }
            }
            // Keying rows by reply id keeps each row's state when newer replies are inserted above
            // it.
            items(state.replies, key = { it.id }) { item ->
                val admin = item.senderType == FeedbackSenderType.Admin
                Column(Modifier.fillMaxWidth().padding(horizontal = theme.paddings.huge, vertical = theme.paddings.small)) {
                    // Admin replies show the sender's name, or 客服 when the name is empty. Replies
                    // from every other sender type are labelled 我.
                    SingleText(text = if (admin) item.senderName.ifEmpty { "客服" } else "我", style = theme.typography.labelLarge)
                    SingleText(text = item.content, maxLines = Int.MAX_VALUE)
                }
            }
            if (state.hasMore) {
                item(key = "more") {
                    // This item draws nothing. Composing it, when the end of the list scrolls into
                    // view, sends `LoadMore`. Keying on `pageIndex` sends it again after each page
                    // loads if the item is still composed and more pages remain.
                    LaunchedEffect(state.pageIndex) { model.dispatchAction(FeedbackDetailAction.LoadMore) }
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(theme.paddings.large)) {
            BasicTextField(
                value = reply,
                onValueChange = { reply = it },
                modifier = Modifier
                    .weight(1f)
                    .background(theme.colorScheme.bgColorContainer, theme.shapes.medium)
                    .padding(theme.paddings.medium),
            )
            // While `isSending` is true the button is disabled and shows 发送中, so a second tap
            // cannot dispatch another send.
            SingleText(
                text = if (state.isSending) "发送中" else "发送",
                modifier = Modifier
                    .clickable(enabled = !state.isSending) {
                        model.dispatchAction(FeedbackDetailAction.SendReply(reply))
                        // The draft is cleared as soon as it is dispatched, before the model
                        // reports whether sending succeeded.
                        reply = ""
                    }
                    .padding(theme.paddings.medium),
                color = theme.colorScheme.brandColor,
            )
        }
    }
}
