package com.yy.myuko.shared.presentation.screen.splash

import com.yy.myuko.feature.dynamiclayout.event.ComponentEvent

/**
 * 闪屏组件发布的事件。
 */
sealed interface SplashEvent : ComponentEvent {
    /** 新用户引导末页的开启按钮。 */
    data object Start : SplashEvent

    /** 营销页的跳过。 */
    data object Skip : SplashEvent
}
