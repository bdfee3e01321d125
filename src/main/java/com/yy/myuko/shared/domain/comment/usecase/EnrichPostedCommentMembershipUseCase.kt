/*
 * Fills in the author's membership level on a freshly posted comment from the current membership
 * value, without suspending or making a request.
 */
package com.yy.myuko.shared.domain.comment.usecase

import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment

/**
 * 刚发表的评论在服务端返回里可能还没有作者会员等级：有效会员时补上当前等级，其余原样返回。
 */
class EnrichPostedCommentMembershipUseCase(private val membershipRepository: MembershipRepository) {
    operator fun invoke(comment: Comment): Comment {
        // A level that the server already set wins and is never overwritten.
        if (comment.levelId != null) return comment
        // Any membership state other than Active leaves the comment as it is.
        val membership = membershipRepository.currentMembership.value as? CurrentMembership.Active ?: return comment
        return comment.copy(levelId = membership.level.levelId)
    }
}
