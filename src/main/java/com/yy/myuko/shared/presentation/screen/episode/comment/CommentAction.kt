/*
 * Defines the closed set of actions for an episode comment screen, each carrying only the data it
 * needs: identifiers, sort choices, report form fields or reply addressing. Data objects stand for
 * actions with no payload, while data classes carry values compared by content. Because the
 * interface is sealed, a when over CommentAction can cover every case without an else branch.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import com.yy.myuko.shared.domain.comment.repository.CommentSortType
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment

sealed interface CommentAction {
    // ==================== 生命周期 ====================
    
    data class Init(
        val videoId: String,
        val episodeNum: Int
    ) : CommentAction
    
    data object Refresh : CommentAction
    
    data object LoadMore : CommentAction
    
    // ==================== 排序 ====================
    
    data class ChangeSortBy(val sortBy: CommentSortType) : CommentAction
    
    /**
     * Uses the same CommentSortType as ChangeSortBy, but as a separate action, so replies can be
     * ordered apart from the top-level list.
     */
    data class ChangeReplySortBy(val sortBy: CommentSortType) : CommentAction
    
    // ==================== 点赞 ====================
    
    data class ToggleLike(val commentId: String) : CommentAction
    
    // ==================== 展开菜单 ====================
    
    data class ShowMenu(val commentId: String) : CommentAction
    
    data object HideMenu : CommentAction
    
    // ==================== 复制 ====================
    
    data class CopyComment(val commentText: String) : CommentAction
    
    // ==================== 举报 ====================
    
    data class ShowReport(val comment: Comment) : CommentAction
    
    /**
     * Carries the whole report in one action, while the three Update actions below change one of
     * these fields at a time.
     */
    data class Report(
        val comment: Comment,
        val reason: ReportReason,
        val description: String,
        val blockUser: Boolean
    ) : CommentAction
    
    data object DismissReport : CommentAction

    data class UpdateReportReason(val reason: ReportReason) : CommentAction
    data class UpdateReportDescription(val description: String) : CommentAction
    data class UpdateReportBlockUser(val blockUser: Boolean) : CommentAction
    
    // ==================== 删除 ====================
    
    data class DeleteComment(
        val commentId: String
    ) : CommentAction
    
    /**
     * 内部事件：从 UI 移除该作者的所有评论
     */
    data class InternalRemoveCommentsByAuthor(
        val accountId: String,
        val authorId: String
    ) : CommentAction
    
    // ==================== 评论输入 ====================
    
    /**
     * 显示评论输入框
     * @param replyTarget 回复目标上下文，可为 null
     */
    data class ShowInput(val replyTarget: ReplyTargetContext?) : CommentAction
    
    data object HideInput : CommentAction
    
    data object DismissInputFocus : CommentAction
    
    data class PostComment(val content: String) : CommentAction
    
    /**
     * Keeps parentId and rootId apart, so a reply can name both the comment it answers directly
     * and the top-level comment of its thread.
     */
    data class PostReply(
        val content: String,
        val parentId: String,
        val rootId: String,
        val replyToUserId: String,
        val replyToUserName: String,
        val replyToCommentId: String
    ) : CommentAction
    
    // ==================== 评论详情 ====================
    
    data class ShowDetail(val comment: Comment) : CommentAction
    
    data object CloseDetail : CommentAction
    
    /**
     * With pageIndex defaulting to 1, LoadReplies(id) asks for the first page of replies.
     */
    data class LoadReplies(
        val commentId: String,
        val pageIndex: Int = 1
    ) : CommentAction
}
