package com.yy.myuko.shared.presentation.screen.episode.comment

/**
 * 回复目标：所在楼(rootId)、直接回复的评论(parentId / replyToCommentId)与被回复人。
 * 点某条评论的"回复"时 [requestFocus] 为 true，这种临时目标记着打开输入框前的目标 [replyReturnTarget]，
 * 收起输入框后回到它。
 */
data class ReplyTargetContext(
    val rootId: String,
    val parentId: String,
    val replyToUserId: String,
    val replyToUserName: String,
    val replyToCommentId: String,
    val requestFocus: Boolean = false,
    val replyReturnTarget: ReplyTargetContext? = null,
) {
    /** 临时目标给出它记着的目标；详情页自身的目标(非临时)就是实际目标。 */
    fun getPreviousActualTarget(): ReplyTargetContext? =
        if (requestFocus || replyReturnTarget != null) replyReturnTarget else this
}
