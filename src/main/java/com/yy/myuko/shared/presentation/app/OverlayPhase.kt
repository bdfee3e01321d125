package com.yy.myuko.shared.presentation.app

/**
 * 启动时盖在导航之上的覆盖层所处阶段。
 */
enum class OverlayPhase {
    /** 开屏（含新用户引导、开屏广告）仍在显示。 */
    Splash,

    /** 覆盖层已关闭，只显示导航。 */
    None,
}
