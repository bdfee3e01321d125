/*
 * Validates and posts a comment or reply, trimming the text before it is sent.
 */
package com.yy.myuko.shared.domain.comment.usecase

import arrow.core.Either
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.base.error.mapLeftGenericError
import com.yy.myuko.shared.domain.comment.repository.CommentRepository
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment

/** 发表评论；[parentId] 非空时是对该评论的回复。空白内容不发送。 */
class PostCommentUseCase(private val repository: CommentRepository) {
    suspend operator fun invoke(
        videoId: String,
        episodeNum: Int,
        content: String,
        parentId: String? = null,
    ): Either<GenericError, Comment> {
        // Leading and trailing whitespace is removed, so "  hi " is posted as "hi".
        val text = content.trim()
        // Whitespace-only input fails locally with a Server error carrying code 4203, so no
        // request is made.
        if (text.isEmpty()) return Either.Left(GenericError.Server(4203, "评论内容不能为空"))
        return repository.postComment(videoId, episodeNum, text, parentId).mapLeftGenericError()
    }
}
