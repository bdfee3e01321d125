/*
 * Turns a video, player line and episode into a playable address through the remote resolve API.
 * getQualities maps the quality list. exchange trades a chosen quality and exchange token for
 * either a server-resolved URL or a Lua script plus a source URL. resolve chains the two: it picks
 * a quality, then either runs a script through runLua or takes the exchanged URL. runLua gives the
 * script a blocking callback that calls the sign endpoint and holds on to any failure. Every step
 * reports errors as a PlaybackError inside an Either.
 */
package com.yy.myuko.shared.data.resolve

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.core.platform.currentTimeMillis
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.shared.data.resolve.api.ResolveApi
import com.yy.myuko.shared.data.resolve.model.ResolveExchangeRequest
import com.yy.myuko.shared.data.resolve.model.ResolveQualitiesRequest
import com.yy.myuko.shared.domain.playback.PlaybackResolveRepository
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.error.toPlaybackError
import com.yy.myuko.shared.domain.playback.model.ExchangeResult
import com.yy.myuko.shared.domain.playback.model.ParsedPlayResult
import com.yy.myuko.shared.domain.playback.model.QualityListResult
import com.yy.myuko.shared.domain.playback.model.ResolvedParseMode
import com.yy.myuko.shared.domain.playback.model.ResolvedPlaySource
import com.yy.myuko.shared.domain.playback.model.ResolvedQualityOption
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.domain.playback.usecase.PlayUrlResolveUseCase
import com.yy.myuko.shared.domain.playback.usecase.withPlaybackDiagnosticSession
import kotlinx.coroutines.runBlocking

/**
 * 远程解析仓库：经 [ResolveApi] 取画质、交换地址；线路要求客户端解析时运行下发的 Lua 脚本。
 */
class PlaybackResolveRepositoryImpl(
    private val resolveApi: ResolveApi,
) : PlaybackResolveRepository {
    /**
     * One use-case instance is kept for the repository's lifetime. runLua calls it with the
     * script, source URL, quality code, episode and sign callback.
     */
    private val playUrlResolve = PlayUrlResolveUseCase()

    /**
     * When a label is blank, the quality code stands in for it: code "720p" with label "" shows as
     * "720p".
     */
    override suspend fun getQualities(
        videoId: String,
        playerCode: String,
        episodeNum: Int,
    ): Either<PlaybackError, QualityListResult> =
        resolveApi.getQualities(ResolveQualitiesRequest(videoId, playerCode, episodeNum))
            .mapLeft { it.toPlaybackError() }
            .map { data ->
                QualityListResult(
                    qualities = data.qualities.map { q ->
                        VideoQuality(code = q.quality, label = q.label.ifBlank { q.quality }, isVipOnly = q.isVipOnly)
                    },
                    exchangeToken = data.exchangeToken,
                    expiresAt = data.expiresAt,
                    isClientParse = data.isClientParse,
                    luaScript = data.luaScript,
                    originalUrl = data.originalUrl,
                )
            }

    /**
     * An empty token is sent as a null adToken, so "" and null produce the same request.
     */
    override suspend fun exchange(
        videoId: String,
        playerCode: String,
        episodeNum: Int,
        code: String,
        exchangeToken: String,
        signature: String?,
        token: String?,
    ): Either<PlaybackError, ExchangeResult> = either {
        val data = resolveApi.exchange(
            ResolveExchangeRequest(
                videoId = videoId,
                code = playerCode,
                episodeNum = episodeNum,
                quality = code,
                exchangeToken = exchangeToken,
                adToken = token?.takeIf { it.isNotEmpty() },
            ),
        ).mapLeft { it.toPlaybackError() }.bind()
        val script = data.luaScript
        val originalUrl = data.originalUrl
        // Client parsing is chosen only when the flag is set and both the script and the source
        // URL are present. Otherwise a non-blank playUrl gives ServerResolved, and anything else
        // raises InvalidPlayUrl.
        when {
            data.isClientParse && script != null && originalUrl != null ->
                ExchangeResult.ClientParse(luaScript = script, originalUrl = originalUrl, quality = data.quality)
            !data.playUrl.isNullOrBlank() ->
                ExchangeResult.ServerResolved(playUrl = data.playUrl, quality = data.quality, expiresIn = data.expiresIn)
            else -> raise(PlaybackError.Quality.InvalidPlayUrl)
        }
    }

    override suspend fun resolve(
        videoId: String,
        playerCode: String,
        episodeNum: Int,
        forceQuality: VideoQuality?,
        sign: String?,
        signExtra: String?,
    ): Either<PlaybackError, ResolvedPlaySource> = either {
        // Inside either, each bind stops resolve at the first Left and returns that error
        // unchanged.
        val list = getQualities(videoId, playerCode, episodeNum).bind()
        // An empty list is rejected here, because the index below falls back to 0 and would
        // otherwise read past the end.
        if (list.qualities.isEmpty()) raise(PlaybackError.Quality.NoAvailable)
        // forceQuality when offered and not VIP-only, else the first non-VIP rung, else the first.
        val index = forceQuality?.let { fq -> list.qualities.indexOfFirst { it.sameCodeAs(fq) && !it.isVipOnly } }
            ?.takeIf { it >= 0 }
            ?: list.qualities.indexOfFirst { !it.isVipOnly }.takeIf { it >= 0 }
            ?: 0
        // Example: with qualities [1080p VIP-only, 720p, 480p] and forceQuality 1080p, the forced
        // match is VIP-only and gives -1, so the first non-VIP rung is used: 720p at index 1. If
        // every rung is VIP-only, the index is 0.
        val quality = list.qualities[index]
        // url and mode are vals that each branch must assign exactly once, so the compiler checks
        // every path. headers and expiresAt keep their empty and null defaults on paths that don't
        // set them.
        val url: String
        var headers: Map<String, String> = emptyMap()
        var expiresAt: Long? = null
        val mode: ResolvedParseMode
        val script = list.luaScript
        val originalUrl = list.originalUrl
        // When the quality list already carries a script, exchange is skipped entirely and the
        // list's exchange token goes unused.
        if (list.isClientParse && script != null && originalUrl != null) {
            val out = runLua(script, originalUrl, quality.code, episodeNum, signExtra).bind()
            url = out.first
            headers = out.second
            mode = ResolvedParseMode.ClientScript
        } else {
            // sign is passed as the signature and signExtra as the ad token. exchange can still
            // answer with a script, which is handled in the second branch.
            when (val exchanged = exchange(videoId, playerCode, episodeNum, quality.code, list.exchangeToken, sign, signExtra).bind()) {
                is ExchangeResult.ServerResolved -> {
                    url = exchanged.playUrl
                    // Only server-resolved URLs get an expiry deadline. URLs produced by a script
                    // keep a null expiry.
                    expiresAt = ResolvedPlaySource.urlExpiryDeadlineMs(currentTimeMillis(), exchanged.expiresIn)
                    mode = ResolvedParseMode.Direct
                }
                is ExchangeResult.ClientParse -> {
                    // The script receives the code of the rung picked above, not the quality
                    // echoed back in the exchange answer.
                    val out = runLua(exchanged.luaScript, exchanged.originalUrl, quality.code, episodeNum, signExtra).bind()
                    url = out.first
                    headers = out.second
                    mode = ResolvedParseMode.ClientScript
                }
            }
        }
        // runLua can return "" (for example, a MultiQuality result with no entries), so a blank
        // URL from any path is rejected here.
        if (url.isBlank()) raise(PlaybackError.Quality.InvalidPlayUrl)
        // Only the selected rung carries the resolved URL, headers and expiry. Every other rung
        // gets an empty playUrl and no headers.
        val options = list.qualities.mapIndexed { i, q ->
            if (i == index) {
                ResolvedQualityOption(quality = q, playUrl = url, headers = headers, urlExpiresAtEpochMs = expiresAt)
            } else {
                ResolvedQualityOption(quality = q, playUrl = "")
            }
        }
        ResolvedPlaySource(
            qualityOptions = options,
            selectedQualityIndex = index,
            currentPlayable = Playable.Remote(url, headers),
            parseMode = mode,
        )
    }

    /**
     * Runs the sign call inside withPlaybackDiagnosticSession for sessionId and returns the sign
     * string from the response.
     */
    override suspend fun resolveSign(
        sessionId: String?,
        episodeNum: String,
        videoTitle: String,
        videoId: Int,
        action: String,
        params: String,
        sign: String?,
        signExtra: String?,
    ): Either<PlaybackError, String> = withPlaybackDiagnosticSession(sessionId) {
        // A missing sign field decodes as "" by default, so a Right can hold an empty string.
        resolveApi.sign(action, params).mapLeft { it.toPlaybackError() }.map { it.sign }
    }

    /** 运行 Lua 脚本；MultiQuality 时按画质代码（不区分大小写）取地址，没有则取第一档。 */
    private suspend fun runLua(
        script: String,
        originalUrl: String,
        qualityCode: String,
        episodeNum: Int,
        signExtra: String?,
    ): Either<PlaybackError, Pair<String, Map<String, String>>> {
        // The callback writes failure while the use case is running. A failed sign hands "" back
        // to the script, and the error is reported once the script returns. If several sign calls
        // fail, only the last error is kept.
        var failure: PlaybackError? = null
        // runBlocking bridges the synchronous callback the use case takes to the suspending API
        // call, and blocks the calling thread for each sign request.
        val signBridge: (String, String) -> String = { action, params ->
            runBlocking {
                resolveApi.sign(action, params).fold(
                    ifLeft = { failure = it.toPlaybackError(); "" },
                    ifRight = { it.sign },
                )
            }
        }
        val result = playUrlResolve(script, originalUrl, qualityCode, episodeNum, signBridge)
        // A recorded sign failure wins over the script's result, even when that result is a Right.
        failure?.let { return Either.Left(it) }
        return result.map { out ->
            when (out) {
                is ParsedPlayResult.SingleUrl -> out.playUrl to out.headers
                is ParsedPlayResult.MultiQuality -> {
                    // Example: with entries [HD, SD], the code "sd" matches SD despite the case;
                    // "4k" matches nothing and falls back to HD; an empty list gives "".
                    val target = out.qualities.firstOrNull { it.quality.code.equals(qualityCode, ignoreCase = true) }
                        ?: out.qualities.firstOrNull()
                    (target?.playUrl ?: "") to out.headers
                }
            }
        }
    }
}
