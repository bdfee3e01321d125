package com.yy.myuko.shared.domain.membership.model

/**
 * 会员等级的一项权益。[key] 跨等级标识同一权益；[desc] 为空表示“有”(勾)，非空为具体说明。
 */
data class MemberBenefit(
    val key: String,
    val name: String,
    val desc: String,
    val icon: String = "",
)
