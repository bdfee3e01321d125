package com.yy.myuko.shared.domain.membership.model

/**
 * 当前用户的会员身份：未持有、有效期内或已过期(仍带原等级)。
 */
sealed interface CurrentMembership {
    /** 非会员(未登录、无等级或目录中找不到该等级)。 */
    data object None : CurrentMembership

    /** 有效会员。 */
    data class Active(val level: MembershipLevel, val status: MembershipStatus) : CurrentMembership

    /** 曾持有 [level]，已过期。 */
    data class Expired(val level: MembershipLevel, val status: MembershipStatus) : CurrentMembership
}

/** 付费等级才算会员；null(无等级)与免费档都不算。 */
fun MembershipLevel?.isMember(): Boolean = this != null && !isFree
