/*
 * Resolves a playable remote source for one episode: it fetches the quality list, picks an index
 * through the use case's selection helper, then gets a stream endpoint. The endpoint comes either
 * from running a Lua script on the client or from a server exchange that may itself return a
 * script. Every failure, whether from the repository calls or from the checks here, short-circuits
 * through the injected Raise, so run has to be called inside an either block. On success the
 * chosen quality is saved, and only the selected option receives the URL, headers and expiry.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.raise.Raise
import com.yy.myuko.core.platform.currentTimeMillis
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.ExchangeResult
import com.yy.myuko.shared.domain.playback.model.ResolvedParseMode
import com.yy.myuko.shared.domain.playback.model.ResolvedPlaySource
import com.yy.myuko.shared.domain.playback.model.ResolvedQualityOption
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.domain.playback.usecase.ResolvePlaySourceUseCase.RemoteEndpoint

/**
 * Remote resolution of [ResolvePlaySourceUseCase], run inside an [arrow.core.raise.either] block.
 */
internal class ResolveFromRemoteBlock(
    private val raise: Raise<PlaybackError>,
    private val useCase: ResolvePlaySourceUseCase,
    private val videoId: String,
    private val playerCode: String,
    private val episodeNum: Int,
    private val episodeKey: EpisodeKey,
    private val currentQuality: VideoQuality?,
    private val adSignature: String,
    private val adToken: String,
) {
    /**
     * The returned qualities keep the server's order, and every option except the selected one
     * keeps an empty playUrl.
     */
    suspend fun run(): ResolvedPlaySource {
        val qualityList = with(raise) {
            useCase.playbackResolveRepository.getQualities(videoId, playerCode, episodeNum).bind()
        }
        if (qualityList.qualities.isEmpty()) {
            raise.raise(PlaybackError.Quality.NoAvailable)
        }
        // Options start with empty URLs because only one quality is resolved per call, but the
        // helper needs the full list to choose from.
        val options =
            qualityList.qualities.map { ResolvedQualityOption(quality = it, playUrl = "") }
        val helper = useCase.qualitySelectionHelper
        val saved = helper.getPreferredQuality(episodeKey.videoId)
        // The current quality is matched against the options, and when none matches,
        // selectedOption is passed as null.
        val idx = helper.selectQualityIndex(
            options = options,
            persistedQuality = saved,
            selectedOption = currentQuality?.let { cq ->
                options.firstOrNull { it.quality.sameCodeAs(cq) }
            },
        )
        // The helper's index is range-checked here, so a bad result raises NoAvailable instead of
        // throwing when the lists are indexed below.
        if (idx < 0 || idx >= options.size) {
            raise.raise(PlaybackError.Quality.NoAvailable)
        }
        val code = qualityList.qualities[idx].code
        val endpoint: RemoteEndpoint
        val mode: ResolvedParseMode
        // Only the server-resolved branch sets an expiry, and script results leave it null.
        var adExpiryMs: Long? = null
        // The script runs directly only when the list is marked client-parse and carries both a
        // script and an original URL. If either is null, the exchange path is taken even when
        // isClientParse is true.
        if (qualityList.isClientParse && qualityList.luaScript != null && qualityList.originalUrl != null) {
            endpoint =
                with(raise) {
                    useCase.executeLuaResolve(
                        script = qualityList.luaScript,
                        originalUrl = qualityList.originalUrl,
                        code = code,
                        episodeNum = episodeNum,
                        videoId = videoId,
                        playerCode = playerCode,
                        signature = adSignature,
                        token = adToken,
                    ).bind()
                }
            mode = ResolvedParseMode.ClientScript
        } else {
            // The exchange can still answer with ClientParse, so script resolution appears in both
            // branches.
            when (
                val exchanged =
                    with(raise) {
                        useCase.playbackResolveRepository.exchange(
                            videoId = videoId,
                            playerCode = playerCode,
                            episodeNum = episodeNum,
                            code = code,
                            exchangeToken = qualityList.exchangeToken,
                            signature = adSignature,
                            token = adToken,
                        ).bind()
                    }
            ) {
                is ExchangeResult.ServerResolved -> {
                    // The deadline is derived from the local clock at the moment the answer
                    // arrives and from the server's expiresIn.
                    adExpiryMs =
                        ResolvedPlaySource.urlExpiryDeadlineMs(currentTimeMillis(), exchanged.expiresIn)
                    endpoint = RemoteEndpoint(url = exchanged.playUrl)
                    mode = ResolvedParseMode.Direct
                }

                is ExchangeResult.ClientParse -> {
                    endpoint =
                        with(raise) {
                            useCase.executeLuaResolve(
                                script = exchanged.luaScript,
                                originalUrl = exchanged.originalUrl,
                                code = code,
                                episodeNum = episodeNum,
                                videoId = videoId,
                                playerCode = playerCode,
                                signature = adSignature,
                                token = adToken,
                            ).bind()
                        }
                    mode = ResolvedParseMode.ClientScript
                }
            }
        }
        // A blank URL from any path is rejected before the preference is saved, so a failed
        // resolve leaves the stored quality unchanged.
        if (endpoint.url.isBlank()) {
            raise.raise(PlaybackError.Quality.InvalidPlayUrl)
        }
        // The preference is saved under episodeKey.videoId, the same key read above, not under the
        // videoId parameter used for the remote calls.
        helper.savePreferredQuality(episodeKey.videoId, options[idx].quality)
        val updated =
            options.mapIndexed { i, opt ->
                if (i == idx) {
                    // Only the selected option carries the endpoint's URL, headers and expiry,
                    // which match the Playable built below.
                    opt.copy(
                        playUrl = endpoint.url,
                        headers = endpoint.headers,
                        adUrlExpiresAtEpochMs = adExpiryMs,
                    )
                } else {
                    opt
                }
            }
        return ResolvedPlaySource(
            qualities = updated,
            selectedQualityIndex = idx,
            playable = Playable.Remote(url = endpoint.url, headers = endpoint.headers),
            parseMode = mode,
        )
    }
}
