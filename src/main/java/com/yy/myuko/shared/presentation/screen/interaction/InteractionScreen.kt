/*
 * Builds the reply-notification page, along with the list page and card it shares with LikeScreen.
 * The screen collects the view model's state for NoticeListPage and forwards each side effect to
 * openEffect, so a tapped card reaches navigation only through the model's effect stream.
 * NoticeListPage shows error text, an empty message or the caller's lazy items; NoticeCard lays
 * out one notice.
 */
package com.yy.myuko.shared.presentation.screen.interaction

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
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.layout.MyukoWindowInsets
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle
import com.yy.myuko.shared.domain.notification.model.Actor
import com.yy.myuko.shared.domain.notification.model.CommentRef
import com.yy.myuko.shared.domain.notification.model.VideoRef
import com.yy.myuko.shared.presentation.widget.NavBar
import com.yy.myuko.shared.presentation.widget.SingleText

/** 互动消息：别人回复了我的评论。 */
@Composable
fun InteractionScreen(
    onBack: () -> Unit,
    onOpenVideo: (String) -> Unit,
    model: InteractionViewModel = viewModel { InteractionViewModel() },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    // Keyed on the model, so collection starts once per view model instance and is cancelled when
    // the screen leaves composition.
    LaunchedEffect(model) { model.sideEffects.collect { openEffect(it, onOpenVideo) } }
    NoticeListPage("回复我的", onBack, state.isLoading, state.errorMessage, state.messages.isEmpty()) {
        // Keyed by notice id, so row identity stays stable when the list updates.
        items(state.messages, key = { it.id }) { notice ->
            NoticeCard(notice.payload.actors, "回复了你", notice.payload.replyComment, notice.payload.myComment, notice.payload.video) {
                model.onCommentClick(notice)
            }
        }
    }
}

/** Both effects open the film's page (the route takes no comment to scroll to). */
internal fun openEffect(effect: LikeEffect, onOpenVideo: (String) -> Unit) = when (effect) {
    is LikeEffect.OpenComment -> onOpenVideo(effect.videoId)
    is LikeEffect.OpenVideo -> onOpenVideo(effect.videoId)
}

@Composable
internal fun NoticeListPage(
    title: String,
    onBack: () -> Unit,
    isLoading: Boolean,
    errorMessage: String?,
    isEmpty: Boolean,
    content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize().windowInsetsPadding(MyukoWindowInsets.systemBars)) {
        NavBar(title = title, onBack = onBack)
        when {
            // An error takes precedence over loading and the list, so no rows show while
            // errorMessage is set. While loading with nothing yet, the else branch draws an empty
            // LazyColumn.
            errorMessage != null -> SingleText(text = errorMessage, modifier = Modifier.padding(MyukoTheme.paddings.huge))
            !isLoading && isEmpty -> SingleText(text = "暂无消息", modifier = Modifier.padding(MyukoTheme.paddings.huge))
            else -> LazyColumn(Modifier.fillMaxSize(), content = content)
        }
    }
}

@Composable
internal fun NoticeCard(actors: List<Actor>, verb: String, reply: CommentRef?, mine: CommentRef, video: VideoRef, onClick: () -> Unit) {
    val theme = MyukoTheme
    Column(
        Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = theme.paddings.huge, vertical = theme.paddings.medium),
    ) {
        // Actor names are joined with 、 before the verb; an empty actors list leaves only a
        // leading space and the verb.
        SingleText(text = actors.joinToString("、") { it.name } + " " + verb, style = theme.typography.bodyLarge)
        // The replied-to comment line is drawn only when reply is present.
        reply?.let { SingleText(text = it.text) }
        SingleText(text = "我的评论：" + mine.text, color = theme.colorScheme.textAndIconColorSecondary)
        SingleText(text = video.title + " " + video.episodeLabel, style = theme.typography.labelLarge)
    }
}
