package com.yy.myuko.shared.domain.membership.model

/**
 * 等级徽章的一层图片，按列表顺序自下而上叠放。
 */
data class BenefitIconLayer(
    val imageUrl: String,
)
