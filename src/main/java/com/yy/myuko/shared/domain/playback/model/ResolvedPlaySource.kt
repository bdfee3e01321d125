/*
 * Carries what playback setup needs: the resolved quality options, the index of the selected one,
 * the playable handed to the player and the parse mode. isUrlExpiredAt checks the selected
 * option's urlExpiresAtEpochMs against a given time.
 */
package com.yy.myuko.shared.domain.playback.model

import com.yy.myuko.feature.videoplayer.player.Playable
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 播放初始化时，解析后得到的可直接喂给播放器的源信息
 */
data class ResolvedPlaySource(
    val qualityOptions: List<ResolvedQualityOption>,
    val selectedQualityIndex: Int,
    val currentPlayable: Playable,
    val parseMode: ResolvedParseMode,
) {
    /**
     * A TTL of 300 with nowMs 1_000 gives 301_000; a TTL of 0 or below gives null.
     */
    companion object {
        /**
         * 基于给定时间和 TTL（秒）计算过期时间。
         * TTL 非正时返回 null。
         * */
        fun urlExpiryDeadlineMs(nowMs: Long, ttlSeconds: Long): Long? =
            ttlSeconds.takeIf { it > 0 }
                ?.toDuration(DurationUnit.SECONDS)
                ?.inWholeMilliseconds
                ?.plus(nowMs)
    }

    /**
     * 远端播放 URL 是否接近或已经过期
     * */
    fun isUrlExpiredAt(nowMs: Long, marginMs: Long = 5_000L): Boolean {
        // Non-remote playables never count as expired here.
        if (currentPlayable !is Playable.Remote) return false
        val deadline = qualityOptions.getOrNull(selectedQualityIndex)?.urlExpiresAtEpochMs
        // A missing deadline or an out-of-range index yields null and so false; with deadline
        // 100_000 and the default margin, the result turns true from nowMs 95_000.
        return deadline != null && nowMs >= deadline - marginMs
    }
}
