package com.yy.myuko.shared.domain.auth.model

/**
 * Titles shown until (or unless) the membership catalogue supplies a register title.
 */
object AuthTitleDefaults {
    private val mainTitleLines = listOf("登录注册，", "解锁你的专属影视世界")

    val login = AuthTitleConfig(mainTitleLines, emptyList(), showDecorIcon = false)

    val register = AuthTitleConfig(mainTitleLines, emptyList(), showDecorIcon = false)
}
