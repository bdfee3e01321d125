/*
 * Declares the one-shot outputs the comment view model emits alongside state: a toast message,
 * text to copy, or an action relayed to the episode screen.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction

/** 评论页的一次性副作用：提示、复制文字、转给剧集页的动作。 */
sealed interface CommentSideEffect {
    data class ShowToast(val message: String) : CommentSideEffect
    data class CopyText(val text: String) : CommentSideEffect
    data class ForwardEpisodeAction(val action: EpisodeAction) : CommentSideEffect
}
