/*
 * Resolves what to play for one episode of a PlayCatalog and returns either a PlaybackError or a
 * ResolvedPlaySource. invoke first looks up the player and the episode. For local-only players,
 * and for other players when skipRemote is false, it tries the on-device cache from
 * cachedPlayRepository, keeping only entries whose files exist and whose kind this platform can
 * play. If the cache yields nothing, it calls PlaybackResolveRepository. Unless skipRemote is set,
 * it then checks getLocalEpisodeCache for each returned quality, attaches usable local files and
 * purges entries whose files are gone. Logging helpers report hits, misses and the final Playable
 * kind, and executeLuaResolve connects the Lua URL parser's synchronous sign callback to the
 * suspending repository.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.Either
import arrow.core.getOrElse
import arrow.core.raise.either
import co.touchlab.kermit.Logger
import com.yy.myuko.business.videodownload.PlaybackSource
import com.yy.myuko.core.platform.Platform
import com.yy.myuko.core.platform.currentPlatform
import com.yy.myuko.core.platform.thisLogger
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.shared.domain.cache.model.CachedEpisodeEntry
import com.yy.myuko.shared.domain.cache.repository.CachedPlayRepository
import com.yy.myuko.shared.domain.cache.usecase.GetLocalEpisodeCacheUseCase
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.domain.playback.PlaybackResolveRepository
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.ParsedPlayResult
import com.yy.myuko.shared.domain.playback.model.PlayCatalog
import com.yy.myuko.shared.domain.playback.model.ResolvedParseMode
import com.yy.myuko.shared.domain.playback.model.ResolvedPlaySource
import com.yy.myuko.shared.domain.playback.model.ResolvedQualityOption
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.domain.playback.model.toPlayable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.io.files.SystemFileSystem

/**
 * 播放源解析用例：本地优先，远程兜底。
 */
open class ResolvePlaySourceUseCase(
    private val qualitySelectionHelper: QualitySelectionHelper,
    private val playUrlResolveUseCase: PlayUrlResolveUseCase,
    private val playbackResolveRepository: PlaybackResolveRepository,
    private val getLocalEpisodeCache: GetLocalEpisodeCacheUseCase,
    private val cachedPlayRepository: CachedPlayRepository,
) {
    /**
     * 当前平台是否支持播放"明文本地文件"（PlainFile / PlainHls），仅 Android 返回 true。
     */
    open val plainLocalPlaybackSupported: Boolean = currentPlatform() is Platform.Android

    private val logger: Logger = thisLogger()

    /**
     * Turns a file-existence check into an availability value, so a missing path always maps to
     * MISSING_FILE and never to null.
     */
    private fun fileAvailability(exists: Boolean): LocalAvailability =
        if (exists) LocalAvailability.AVAILABLE else LocalAvailability.MISSING_FILE

    /**
     * Encrypted sources are checked only for existence on every platform. Plain sources first
     * require plainLocalPlaybackSupported, so on a non-Android platform they report
     * UNSUPPORTED_PLATFORM without touching the file system.
     */
    private fun localAvailability(source: PlaybackSource): LocalAvailability = when (source) {
        is PlaybackSource.EncryptedFile -> fileAvailability(SystemFileSystem.exists(source.path))
        is PlaybackSource.EncryptedHls -> fileAvailability(SystemFileSystem.exists(source.playlistPath))
        is PlaybackSource.PlainFile -> if (!plainLocalPlaybackSupported) {
            LocalAvailability.UNSUPPORTED_PLATFORM
        } else {
            fileAvailability(SystemFileSystem.exists(source.path))
        }
        is PlaybackSource.PlainHls -> if (!plainLocalPlaybackSupported) {
            LocalAvailability.UNSUPPORTED_PLATFORM
        } else {
            fileAvailability(SystemFileSystem.exists(source.playlistPath))
        }
    }

    /**
     * 根据参数决定解析路径并返回 [ResolvedPlaySource]。
     *
     * - 本地独有播放器：只查本地缓存；skipRemote 为 true 时直接报错。
     * - 其余播放器且 skipRemote 为 false：先查本地缓存，命中即短路返回；未命中走远程，再用本地缓存补充远程结果。
     * - 其余播放器且 skipRemote 为 true：不查本地缓存，直接采用远程选中档位的地址。
     */
    open suspend operator fun invoke(
        catalog: PlayCatalog,
        episodeKey: EpisodeKey,
        forceQuality: VideoQuality? = null,
        skipRemote: Boolean = false,
        sign: String? = null,
        signExtra: String? = null,
    ): Either<PlaybackError, ResolvedPlaySource> = either {
        // A bind failure here ends the whole either block with that catalog error, before any
        // cache or network work.
        val player = catalog.getPlayerOrError(episodeKey.playerCode).bind()
        val episode = catalog.getEpisodeOrError(episodeKey.playerCode, episodeKey.episodeName).bind()
        val episodeNum = episode.episodeNum

        // Local-only players never reach the remote path. A cache miss or a skipRemote request
        // both become LocalSourceFailed with code -1.
        if (player.isLocalOnly) {
            if (skipRemote) {
                raise(PlaybackError.Load.LocalSourceFailed(-1L, "本地独有源无在线兜底"))
            }
            return@either tryResolveLocalOnly(episodeKey, episodeNum, forceQuality)
                ?: raise(PlaybackError.Load.LocalSourceFailed(-1L, "本地缓存不可用: ${episode.episodeName}"))
        }

        // With skipRemote set, the local short-circuit is skipped entirely, so even a playable
        // cached file is ignored.
        if (!skipRemote) {
            val localResult = tryResolveLocalOnly(episodeKey, episodeNum, forceQuality)
            if (localResult != null) return@either localResult
        }

        // The remote result is computed before any per-quality local lookup, because the
        // enrichment step needs its qualityOptions and selectedQualityIndex.
        val remoteResult = resolveFromRemote(catalog, episodeKey, forceQuality, sign, signExtra).bind()
        if (skipRemote) {
            // Builds a Remote playable straight from the selected option's playUrl and headers. No
            // local source is attached on this path.
            val opt = remoteResult.qualityOptions[remoteResult.selectedQualityIndex]
            return@either remoteResult.copy(currentPlayable = Playable.Remote(opt.playUrl, opt.headers))
        }

        // The default path: remote succeeded and no usable local copy was found in the
        // short-circuit, yet individual qualities may still have usable cached files.
        enrichWithLocal(remoteResult, episodeKey, episodeNum)
    }

    /**
     * 远程解析后逐个质量档位查本地缓存并回填，再按选中档位重新生成 [Playable]。
     */
    private suspend fun enrichWithLocal(
        remoteResult: ResolvedPlaySource,
        key: EpisodeKey,
        episodeNum: Int,
    ): ResolvedPlaySource {
        // Runs one cache lookup per remote quality, in order, so the enriched list keeps the same
        // indices and selectedQualityIndex still points at the same quality.
        val enrichedOptions = remoteResult.qualityOptions.map { remoteOpt ->
            resolveLocalQuality(remoteOpt, key, episodeNum)
        }
        val selected = enrichedOptions[remoteResult.selectedQualityIndex]
        // The playable is rebuilt from the enriched option, so a quality that gained a localSource
        // here can yield a non-Remote kind.
        val playable = selected.toPlayable()
        logResolveOutcome(key, episodeNum, selected, playable)
        return remoteResult.copy(qualityOptions = enrichedOptions, currentPlayable = playable)
    }

    /**
     * 查本地缓存，文件可用则回填 [ResolvedQualityOption.localSource] 与
     * [ResolvedQualityOption.localPartId]；命中但文件缺失则清理 DAO 记录；其余情况原样返回远程档位。
     */
    private suspend fun resolveLocalQuality(
        remoteOpt: ResolvedQualityOption,
        key: EpisodeKey,
        episodeNum: Int,
    ): ResolvedQualityOption {
        // videoId is converted to Long for the cache query. The lookup is keyed by episode number,
        // quality and player code together.
        val cachedPlayback = getLocalEpisodeCache(key.videoId.toLong(), episodeNum, remoteOpt.quality, key.playerCode)

        val source: PlaybackSource? = cachedPlayback?.playbackSource
        // DAO 命中但 playbackSource 为 null 表示下载未完成，此时 availability 为 null。
        val availability: LocalAvailability? = source?.let { localAvailability(it) }

        // 命中/未命中/文件缺失 诊断日志
        logger.d { localLookupLine(key, episodeNum, remoteOpt.quality, cachedPlayback, source, availability) }

        // The miss is still logged above before returning, so every lookup produces exactly one
        // diagnostic line.
        if (cachedPlayback == null) return remoteOpt

        return when (availability) {
            LocalAvailability.AVAILABLE -> remoteOpt.copy(
                localSource = source,
                localPartId = cachedPlayback.partId,
            )
            // DAO 命中但文件缺失，清理脏记录
            LocalAvailability.MISSING_FILE -> {
                // Only MISSING_FILE triggers a purge. Any exception from purgeStale is caught and
                // logged, and the remote option is returned in both outcomes.
                runCatching { cachedPlayRepository.purgeStale(cachedPlayback.partId) }
                    .onFailure { e ->
                        // 清理失败仅 warn，仍按远程档位返回
                        logger.w { "purge stale-entry partId=${cachedPlayback.partId} failed: ${e.message}" }
                    }
                    .onSuccess {
                        logger.i { "purge stale-entry partId=${cachedPlayback.partId} reason=file-missing dao-only" }
                    }
                remoteOpt
            }
            // 平台不支持或下载未完成 → 走远程
            LocalAvailability.UNSUPPORTED_PLATFORM,
            null,
            -> remoteOpt
        }
    }

    /**
     * 仅从本地缓存解析：筛出当前集、当前播放器且文件可用的缓存，没有则返回 null。
     *
     * 选档逻辑：forceQuality 有匹配档位（[VideoQuality.sameCodeAs]）时选该档，否则选排序后的末项。
     */
    private suspend fun tryResolveLocalOnly(
        key: EpisodeKey,
        episodeNum: Int,
        forceQuality: VideoQuality?,
    ): ResolvedPlaySource? {
        // A repository read error degrades to an empty list, which leads to null and lets invoke
        // fall back to remote. The filter keeps only entries for this episode and player whose
        // source exists and is AVAILABLE. An entry with a null playbackSource compares as null and
        // is dropped.
        val localEntries = cachedPlayRepository.listCachesByVideo(key.videoId.toLong())
            .getOrElse { e ->
                logger.w { "解析本地播放源时读取缓存失败，降级为空列表: videoId=${key.videoId}, episodeNum=${episodeNum}, error=${e}" }
                emptyList()
            }
            .asSequence()
            .filter { entry ->
                entry.episodeNum == episodeNum &&
                    entry.playerCode == key.playerCode &&
                    entry.playbackSource?.let { localAvailability(it) } == LocalAvailability.AVAILABLE
            }
            .toList()

        // Returning null rather than raising lets invoke decide between the remote fallback and a
        // LocalSourceFailed error.
        if (localEntries.isEmpty()) return null

        // Options are ordered by partId, not by quality, so the "last" fallback below means the
        // entry with the highest partId.
        val sorted = localEntries.sortedBy { it.partId }
        // playUrl is left empty because these options come only from cache entries and carry the
        // local source and partId instead.
        val allOptions: List<ResolvedQualityOption> = sorted.map { local ->
            ResolvedQualityOption(
                quality = local.quality,
                playUrl = "",
                localSource = local.playbackSource,
                localPartId = local.partId,
            )
        }

        // forceQuality 匹配的档位，否则排序末项
        val resolvedIndex = when {
            // Example: with sorted qualities [A, B, C], a forceQuality whose code matches B gives
            // index 1. A forceQuality matching none gives indexOfFirst -1, which takeIf rejects,
            // so the index falls back to 2.
            forceQuality != null ->
                allOptions.indexOfFirst { it.quality.sameCodeAs(forceQuality) }
                    .takeIf { it >= 0 }
                    ?: allOptions.lastIndex
            else -> allOptions.lastIndex
        }

        val best = allOptions[resolvedIndex]
        val resultPlayable = best.toPlayable()
        logger.i {
            "resolve-out video=${key.videoId} ep=${episodeNum} q=${best.quality.code} " +
                    "kind=${resultPlayable::class.simpleName} (local-short-circuit)"
        }
        // parseMode Local marks the result as coming from the short-circuit, unlike the remote
        // result enriched in enrichWithLocal.
        return ResolvedPlaySource(
            qualityOptions = allOptions,
            selectedQualityIndex = resolvedIndex,
            currentPlayable = resultPlayable,
            parseMode = ResolvedParseMode.Local,
        )
    }

    /**
     * 生成本地缓存查询的诊断日志行（未命中 / 未下载完成 / 文件缺失 / 平台不支持 / 命中）。
     */
    private fun localLookupLine(
        key: EpisodeKey,
        episodeNum: Int,
        quality: VideoQuality,
        cachedPlayback: CachedEpisodeEntry?,
        source: PlaybackSource?,
        availability: LocalAvailability?,
    ): String {
        val head = "video=${key.videoId} ep=${episodeNum} q=${quality.code} player=${key.playerCode}"
        // Check order matters: a null entry is tested before a null source, and a null source
        // before availability. The else branch is therefore reached only for AVAILABLE, where
        // source is known to be non-null.
        return when {
            cachedPlayback == null -> "cache-miss  $head reason=no-entry"
            source == null -> "cache-miss  $head reason=not-completed partId=${cachedPlayback.partId} status=${cachedPlayback.status}"
            availability == LocalAvailability.MISSING_FILE -> "cache-miss  $head reason=file-missing partId=${cachedPlayback.partId} kind=${source::class.simpleName}"
            availability == LocalAvailability.UNSUPPORTED_PLATFORM -> "cache-miss  $head reason=unsupported-platform partId=${cachedPlayback.partId} kind=${source::class.simpleName}"
            else -> "cache-hit   $head partId=${cachedPlayback.partId} kind=${source::class.simpleName}"
        }
    }

    /**
     * 解析成功出口日志：输出最终 [Playable] 的运行时 kind。
     *
     * Remote 时另输出该视频在 DAO 中已有缓存的快照（cache-probe），读失败仅 warn，不阻塞主流程。
     */
    private suspend fun logResolveOutcome(
        key: EpisodeKey,
        episodeNum: Int,
        selected: ResolvedQualityOption,
        playable: Playable,
    ) {
        logger.i {
            "resolve-out video=${key.videoId} ep=${episodeNum} " +
                    "q=${selected.quality.code} kind=${playable::class.simpleName}"
        }
        // The cache probe runs only when the final playable is Remote, meaning no local file was
        // used. It costs one extra repository read per such resolve.
        if (playable !is Playable.Remote) return
        // A read failure here is reduced to an empty list, so the probe logs "parts=[]" and never
        // affects the returned result.
        val allForVideo: List<CachedEpisodeEntry> = cachedPlayRepository.listCachesByVideo(key.videoId.toLong())
            .getOrElse { e ->
                logger.w {
                    "记录远端播放降级信息时读取缓存失败: videoId=${key.videoId}, episodeNum=${episodeNum}, error=${e}"
                }
                emptyList()
            }
        logger.d {
            if (allForVideo.isEmpty()) {
                "cache-probe video=${key.videoId} parts=[]"
            } else {
                // Each cached entry is listed with its episode, quality, player and status, so one
                // line shows why no entry matched the current request.
                allForVideo.joinToString(prefix = "cache-probe video=${key.videoId} parts=[", postfix = "]") { entry ->
                    "(ep=${entry.episodeNum},q=${entry.quality.code},player=${entry.playerCode},status=${entry.status})"
                }
            }
        }
    }

    /**
     * 远程解析路径：委托给 [PlaybackResolveRepository] 返回最终播放源。
     */
    private suspend fun resolveFromRemote(
        catalog: PlayCatalog,
        episodeKey: EpisodeKey,
        forceQuality: VideoQuality?,
        sign: String?,
        signExtra: String?,
    ): Either<PlaybackError, ResolvedPlaySource> = either {
        // The episode is looked up again here so that this function gets episodeNum from the
        // catalog on its own.
        val ep = catalog.getEpisodeOrError(episodeKey.playerCode, episodeKey.episodeName).bind()
        val episodeNum = ep.episodeNum

        // A Left from resolve is raised through bind into this function's either block and
        // returned to invoke unchanged.
        coroutineScope {
            playbackResolveRepository.resolve(
                episodeKey.videoId,
                episodeKey.playerCode,
                episodeNum,
                forceQuality,
                sign,
                signExtra,
            ).bind()
        }
    }

    /**
     * 执行 Lua 播放地址解析，并把结果转换为 [RemoteEndpoint]。
     */
    private suspend fun executeLuaResolve(
        ec: String,
        episodeToken: String,
        qualityCode: String,
        videoId: Int,
        episodeNum: String,
        videoTitle: String,
        sign: String?,
        signExtra: String?,
    ): Either<PlaybackError, RemoteEndpoint> {
        // Captured and written by the sign callback. Only the last failed sign call is kept when
        // several fail.
        var failure: PlaybackError? = null
        val sessionId = currentPlaybackDiagnosticSessionId()
        // 供 Lua 同步回调：用 runBlocking 桥接 suspend，失败时记录到 failure
        val signBridge: (String, String) -> String = { action, params ->
            runBlocking {
                playbackResolveRepository
                    .resolveSign(sessionId, episodeNum, videoTitle, videoId, action, params, sign, signExtra)
                    .getOrElse { error ->
                        failure = error
                        ""
                    }
            }
        }
        val luaResult =
            playUrlResolveUseCase(
                ec,
                episodeToken,
                qualityCode,
                videoId,
                signBridge,
            )

        // A recorded sign failure takes priority and is returned even when the Lua parse itself
        // produced a Right.
        failure?.let { return Either.Left(it) }

        luaResult.fold(
            ifLeft = { return Either.Left(it) },
            ifRight = { luaOut ->
                logger.d { "luaResult: $luaOut" }
                val url =
                    when (luaOut) {
                        is ParsedPlayResult.SingleUrl -> RemoteEndpoint(luaOut.playUrl, luaOut.headers)

                        is ParsedPlayResult.MultiQuality -> {
                            // Quality codes are compared case-insensitively. When none matches,
                            // the first listed quality is used. An empty list gives a null target
                            // and therefore an empty URL.
                            val matchedOption = luaOut.qualities.firstOrNull { v ->
                                v.quality.code.equals(qualityCode, ignoreCase = true)
                            }
                            val target = matchedOption ?: luaOut.qualities.firstOrNull()
                            RemoteEndpoint(target?.playUrl ?: "", luaOut.headers)
                        }
                    }
                return Either.Right(url)
            },
        )
    }

    /**
     * Carries one resolved URL with its request headers. Headers default to an empty map when the
     * source supplies none.
     */
    internal data class RemoteEndpoint(val url: String, val headers: Map<String, String> = emptyMap())
}
