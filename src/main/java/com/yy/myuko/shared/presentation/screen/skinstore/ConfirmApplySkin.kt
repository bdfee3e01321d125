package com.yy.myuko.shared.presentation.screen.skinstore

/**
 * 皮肤商店页面 Action 类型
 */
sealed interface SkinStoreAction {
    /**
     * 确认应用皮肤
     */
    data class ConfirmApplySkin(val skinsId: String)

    /**
     * 应用默认主题，isDark 表示是否为深色
     */
    data class ApplyDefaultTheme(val isDark: Boolean)

    /**
     * 应用皮肤，currentIsDark 表示当前是否为深色
     */
    data class ApplySkin(
        val skinsId: String,
        val currentIsDark: Boolean,
    )
}
