package com.yy.myuko.shared.data.membership.model

import kotlinx.serialization.Serializable

/**
 * 一种明暗模式下的会员主题色；[primary] 为 `#RRGGBB`，缺省为空串(未配置)。
 */
@Serializable
data class MemberColorTokensApiData(
    val primary: String = "",
)
