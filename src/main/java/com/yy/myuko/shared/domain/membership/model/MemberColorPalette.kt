package com.yy.myuko.shared.domain.membership.model

/**
 * 会员等级主题色(浅色 / 深色模式各一份，十六进制 `#RRGGBB`，空串表示未配置)。
 */
data class MemberColorPalette(
    val lightPrimary: String,
    val darkPrimary: String,
)
