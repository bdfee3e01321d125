package com.yy.myuko.shared.domain.comment.repository

import com.yy.myuko.shared.presentation.screen.episode.domain.Comment

/**
 * 一页评论或回复：本页条目与服务端给出的总条数、总页数。
 */
data class CommentPage(
    val comments: List<Comment>,
    val total: Int,
    val pages: Int,
)
