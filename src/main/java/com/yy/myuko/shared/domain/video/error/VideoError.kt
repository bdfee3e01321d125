/*
 * Models video loading failures as sealed cases, each fixing its display message at construction
 * from its own data.
 */
package com.yy.myuko.shared.domain.video.error

import com.yy.myuko.business.base.error.GenericError

sealed class VideoError(val message: String) {
    data class LoadFailed(private val reason: String) : VideoError("加载视频详情失败：$reason")
    data class VideoNotFound(private val videoId: String) : VideoError("视频ID: $videoId 不存在")
    data object NoAvailablePlayers : VideoError("暂无可用播放源")
    data class VipOnly(private val contentType: String) : VideoError("该${contentType}为 VIP 专属，请先开通会员")
    /**
     * Unlike the other cases, the wrapped error stays public, so callers can still inspect it.
     */
    data class Generic(val error: GenericError) : VideoError(error.message)
}
