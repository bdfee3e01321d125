/*
 * Loads the danmaku list for a part. When an entry for partId and the account snapshot is already
 * in the view model's cache, it is returned, filtered against that account's blocked authors on
 * every hit. Otherwise the list is fetched for the episode selected in the current Active state.
 * The fetched list is cached only while the snapshot's session is still current. Successful
 * results are returned as UI models, and failures are logged and passed on.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import com.yy.myuko.shared.presentation.screen.episode.mapper.toUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel

internal class LoadDanmakuListFunction(
    private val model: EpisodeViewModel,
) {
    suspend operator fun invoke(
        partId: String,
        snapshot: AccountSessionSnapshot,
    ): Result<List<DanmakuUiModel>> {
        // Entries are keyed by partId together with the account snapshot, not by partId alone.
        val cacheKey = DanmakuCacheKey(partId, snapshot)
        // synchronized 块内禁止 suspend,纯内存读缓存
        val cached = synchronized(model.cacheLock) { model.danmakuCache[cacheKey] }
        if (cached != null) {
            model.logger.d {
                "loadDanmakuList: cache hit for $partId, accountGeneration=${snapshot.generation}, count=${cached.size}"
            }
            // 缓存命中也要实时过滤（缓存内是原始数据，过滤每次按当前黑名单重算）
            return Result.success(
                model.blockedAuthorStore
                    .filter(snapshot.accountId, cached) { it.author }
                    .map { it.toUiModel() },
            )
        }
        // If there is no Active state, playback or selection, there is nothing to fetch, so an
        // empty success is returned and nothing is cached.
        val active = model.state.value as? EpisodeState.Active ?: return Result.success(emptyList())
        val playback = active.playback ?: return Result.success(emptyList())
        val selection = playback.selection ?: return Result.success(emptyList())
        val episodeKey = selection.toEpisodeKey(active.videoId)
        val result = model.getDanmakuListUseCase(episodeKey)
        if (result.isSuccess) {
            val danmakuList = result.getOrThrow()
            // 只有账号会话仍是当前会话时才写入缓存
            val publishedToCurrentGeneration =
                synchronized(model.cacheLock) {
                    // The session check and the write happen under the same cacheLock used for
                    // reads. If the session has changed, the fetched list is still returned to the
                    // caller but never cached.
                    if (!model.accountSessionTracker.isCurrent(snapshot, model.observeLoginStateUseCase.current())) {
                        false
                    } else {
                        model.danmakuCache[cacheKey] = danmakuList
                        true
                    }
                }
            if (publishedToCurrentGeneration) {
                model.logger.d {
                    "loadDanmakuList: fetched ${danmakuList.size} danmaku for " +
                        "$partId, accountGeneration=${snapshot.generation}"
                }
            }
        }
        // Errors are only logged here; the returned Result carries the failure on to the caller.
        result.exceptionOrNull()?.let { error ->
            model.logger.w {
                "loadDanmakuList: failed for $partId: ${error.message}"
            }
        }
        return if (result.isSuccess) {
            Result.success(result.getOrThrow().map { it.toUiModel() })
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
