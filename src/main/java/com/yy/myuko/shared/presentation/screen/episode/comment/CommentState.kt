/*
 * Holds the whole comment tab as one immutable value that the view model replaces by copy. Derived
 * getters turn the loading flags and the menu id into what the UI shows, and they search both the
 * list and the open detail floor.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment

import com.yy.myuko.shared.domain.comment.repository.CommentSortType
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment

/**
 * 评论区状态：列表与分页、排序、长按菜单、举报、输入框与回复目标、楼层详情及其回复分页。
 */
data class CommentState(
    val videoId: String = "",
    val episodeNum: Int = 1,
    val currentUserId: String = "",
    val comments: List<Comment> = emptyList(),
    val totalCount: Int = 0,
    val page: Int = 1,
    val hasMore: Boolean = true,
    val sortBy: CommentSortType = CommentSortType.HOT,
    /** 正在加载第一页(进入、下拉刷新、换排序)。 */
    val isLoading: Boolean = false,
    /** 换排序引起的重新加载。 */
    val isRefreshing: Boolean = false,
    val isLoadingMore: Boolean = false,
    val isPostingComment: Boolean = false,
    val menuVisibleCommentId: String? = null,
    val reportTargetComment: Comment? = null,
    val reportReason: ReportReason? = null,
    val reportDescription: String = "",
    val reportBlockUser: Boolean = false,
    val reportSubmitted: Boolean = false,
    val isInputVisible: Boolean = false,
    val inputFocusRequestCount: Long = 0L,
    val replyTargetContext: ReplyTargetContext? = null,
    val replyQuickOptionsExpanded: Boolean = false,
    val detailComment: Comment? = null,
    val replySortBy: CommentSortType = CommentSortType.HOT,
    val replyPageIndex: Int = 1,
    val replyHasMore: Boolean = true,
    val isLoadingReplies: Boolean = false,
) {
    /** 列表已有内容时的重新加载(下拉刷新)。 */
    val isPullToRefresh: Boolean get() = isLoading && !isRefreshing && comments.isNotEmpty()

    /**
     * Sort-triggered reloads show through this flag, and isPullToRefresh requires it to be false,
     * so one reload never shows as both.
     */
    val isSortingComments: Boolean get() = isRefreshing

    /** 菜单所指的评论：列表、列表中的回复或详情里的回复。 */
    val menuTargetComment: Comment?
        get() = menuVisibleCommentId?.let { id ->
            (comments + listOfNotNull(detailComment)).firstNotNullOfOrNull { root ->
                if (root.id == id) root else root.replies.firstOrNull { it.id == id }
            }
        }

    /**
     * True when the target is flagged isSelf or its userId equals a non-blank currentUserId. With
     * no menu target it is false, and a blank currentUserId never matches by id.
     */
    val isMenuOwnedByCurrentUser: Boolean
        get() = menuTargetComment?.let { it.isSelf || (currentUserId.isNotBlank() && it.userId == currentUserId) } == true

    /**
     * False when the menu is closed or its id matches nothing in the list, the first reply level
     * or the detail.
     */
    val canReportMenuTarget: Boolean get() = menuTargetComment?.canReport == true
}
