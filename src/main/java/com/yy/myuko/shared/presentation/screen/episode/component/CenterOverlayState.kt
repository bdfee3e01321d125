package com.yy.myuko.shared.presentation.screen.episode.component

import com.yy.myuko.shared.presentation.screen.episode.StuckLevel

/**
 * 中央覆盖层所有可能的状态。
 */
sealed interface CenterOverlayState {

    /** 无覆盖（正常播放） */
    data object Playing : CenterOverlayState

    /** 空闲 / 封面展示 */
    data class Inactive(
        val coverUrl: String? = null,
        val showPlayButton: Boolean = false,
        val showBackButton: Boolean = false,
        val pendingPlay: Boolean = false,
    ) : CenterOverlayState

    /** 加载中（含卡顿等级） */
    data class Loading(
        val stuckLevel: StuckLevel,
    ) : CenterOverlayState

    /** 暂停 */
    data object Paused : CenterOverlayState

    /** 缓冲中 */
    data object Buffering : CenterOverlayState

    /** 需要 VIP */
    data object VipRequired : CenterOverlayState

    /** 播放错误（含可选换源按钮） */
    data class PlaybackError(
        val message: String = "",
        val showSwitchSource: Boolean = false,
    ) : CenterOverlayState

    /** 广告加载中 */
    data object AdLoading : CenterOverlayState

    /** 不可用 */
    data class Unavailable(val message: String) : CenterOverlayState

    /** 源级别错误（含可选换源按钮） */
    data class SourceError(
        val message: String,
        val showSwitchSource: Boolean,
    ) : CenterOverlayState
}
