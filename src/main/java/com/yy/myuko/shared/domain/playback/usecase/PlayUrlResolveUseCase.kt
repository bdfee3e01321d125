package com.yy.myuko.shared.domain.playback.usecase

import co.touchlab.kermit.Logger

import com.yy.myuko.shared.domain.playback.error.PlaybackError

import java.io.IOException
import java.nio.channels.UnresolvedAddressException

/**
 * True when [this] or any of its causes is an [IOException] or an [UnresolvedAddressException].
 */
private fun Throwable.hasNetworkFailure(): Boolean {
    // Walks the whole cause chain, because wrappers often hide the underlying network exception.
    var cur: Throwable? = this
    while (cur != null) {
        if (cur is IOException || cur is UnresolvedAddressException) return true
        cur = cur.cause
    }
    return false
}

/**
 * Maps any throwable caught while resolving the raw play_url into a [PlaybackError.Load.Failed],
 * logging the cause as an error before mapping.
 */
public fun Throwable.toPlaybackLoadError(logger: Logger): PlaybackError.Load {
    val reason = message ?: this::class.simpleName ?: "未知播放解析异常"
    logger.e(this) { reason }
    val guidance = if (hasNetworkFailure()) {
        "当前线路暂时不可用，请切换线路重试"
    } else {
        "解析失败，请稍后重试或更换线路"
    }
    // The user sees only this guidance. The raw reason goes to the log alone.
    return PlaybackError.Load.Failed(guidance)
}
