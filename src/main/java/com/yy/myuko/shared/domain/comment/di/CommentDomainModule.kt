/*
 * Registers each comment use case as a Koin factory, so every injection point builds its own
 * instance. None of these use cases keeps state between calls.
 */
package com.yy.myuko.shared.domain.comment.di

import com.yy.myuko.shared.domain.comment.usecase.DeleteCommentUseCase
import com.yy.myuko.shared.domain.comment.usecase.EnrichPostedCommentMembershipUseCase
import com.yy.myuko.shared.domain.comment.usecase.GetCommentRepliesUseCase
import com.yy.myuko.shared.domain.comment.usecase.GetCommentsUseCase
import com.yy.myuko.shared.domain.comment.usecase.GetMyCommentsUseCase
import com.yy.myuko.shared.domain.comment.usecase.LikeCommentUseCase
import com.yy.myuko.shared.domain.comment.usecase.PostCommentUseCase
import com.yy.myuko.shared.domain.comment.usecase.ReportCommentUseCase
import org.koin.dsl.module

/** 评论 domain：各用例都只依赖 CommentRepository(补会员等级的用例依赖会员仓库)。 */
val CommentDomainModule = module {
    // Each get() is resolved from the constructor's parameter type, so adding a parameter to a use
    // case means adding a get() here.
    factory { GetCommentsUseCase(get()) }
    factory { GetCommentRepliesUseCase(get()) }
    factory { GetMyCommentsUseCase(get()) }
    factory { PostCommentUseCase(get()) }
    factory { DeleteCommentUseCase(get()) }
    factory { LikeCommentUseCase(get()) }
    factory { ReportCommentUseCase(get()) }
    // This get() resolves MembershipRepository, not CommentRepository.
    factory { EnrichPostedCommentMembershipUseCase(get()) }
}
