/*
 * Shows the likes page with the list page, card and effect handler from the reply page. It reads
 * state from LikeViewModel and hands each tapped notice to its onCommentClick. Effects still reach
 * onOpenVideo through openEffect.
 */
package com.yy.myuko.shared.presentation.screen.interaction

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.viewmodel.compose.viewModel
import com.yy.myuko.core.ui.foundation.viewmodel.stateCollectAsStateWithLifecycle

/** 收到的赞：别人赞了我的评论。 */
@Composable
fun LikeScreen(
    onBack: () -> Unit,
    onOpenVideo: (String) -> Unit,
    model: LikeViewModel = viewModel { LikeViewModel() },
) {
    val state by model.stateCollectAsStateWithLifecycle()
    // Collected once per model; both effect kinds open the video page.
    LaunchedEffect(model) { model.sideEffects.collect { openEffect(it, onOpenVideo) } }
    NoticeListPage("收到的赞", onBack, state.isLoading, state.errorMessage, state.messages.isEmpty()) {
        items(state.messages, key = { it.id }) { notice ->
            NoticeCard(notice.payload.actors, "赞了你的评论", notice.payload.replyComment, notice.payload.myComment, notice.payload.video) {
                model.onCommentClick(notice)
            }
        }
    }
}
