package com.yy.myuko.shared.domain.playback

import arrow.core.Either
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.ExchangeResult
import com.yy.myuko.shared.domain.playback.model.QualityListResult
import com.yy.myuko.shared.domain.playback.model.ResolvedPlaySource
import com.yy.myuko.shared.domain.playback.model.VideoQuality

/**
 * 远程播放地址解析：画质列表、地址交换、整条远程解析，以及 Lua 脚本的签名回调。
 */
interface PlaybackResolveRepository {
    /** 线路（playerCode）某一集的画质列表与交换令牌。 */
    suspend fun getQualities(
        videoId: String,
        playerCode: String,
        episodeNum: Int,
    ): Either<PlaybackError, QualityListResult>

    /** 用交换令牌换取选中画质（code）的播放地址；signature/token 为广告凭证。 */
    suspend fun exchange(
        videoId: String,
        playerCode: String,
        episodeNum: Int,
        code: String,
        exchangeToken: String,
        signature: String?,
        token: String?,
    ): Either<PlaybackError, ExchangeResult>

    /** 远程解析一集：选档（forceQuality 优先），交换或运行 Lua 脚本得到播放源。 */
    suspend fun resolve(
        videoId: String,
        playerCode: String,
        episodeNum: Int,
        forceQuality: VideoQuality?,
        sign: String?,
        signExtra: String?,
    ): Either<PlaybackError, ResolvedPlaySource>

    /** Lua 脚本宿主函数 sign(action, params) 的服务端签名。 */
    suspend fun resolveSign(
        sessionId: String?,
        episodeNum: String,
        videoTitle: String,
        videoId: Int,
        action: String,
        params: String,
        sign: String?,
        signExtra: String?,
    ): Either<PlaybackError, String>
}
