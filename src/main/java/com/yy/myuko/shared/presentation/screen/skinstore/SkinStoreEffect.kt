package com.yy.myuko.shared.presentation.screen.skinstore

import com.yy.myuko.core.ui.foundation.theme.DarkMode

/**
 * 皮肤商店页面 Effect 类型
 */
sealed interface SkinStoreEffect {
    /**
     * 显示提示消息
     */
    data class ShowMessage(val message: String) : SkinStoreEffect

    /**
     * 显示模式切换确认
     */
    data class ShowModeChangeConfirm(val skinsId: String, val targetIsDark: Boolean) :
        SkinStoreEffect

    /**
     * 切换深色模式
     */
    data class SwitchDarkMode(val darkMode: DarkMode) : SkinStoreEffect
}
