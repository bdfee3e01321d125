/*
 * Picks the player code and episode a playback screen should start on, trying a fixed chain of
 * strategies and returning the first one that matches. invoke calls the private matchers in
 * priority order: the caller's episode name, the caller's episode number, saved play history, the
 * default player's lowest-numbered episode, and finally the first player in catalog order that has
 * any episodes. Each matcher returns null to mean "fall through to the next", so the order of
 * calls in invoke is the priority order. Only the history step reads the repository and suspends;
 * the others read only the PlayCatalog.
 */
package com.yy.myuko.shared.domain.playback.usecase

import arrow.core.Either
import arrow.core.raise.either
import com.yy.myuko.core.platform.logger
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.InitialSelectionResult
import com.yy.myuko.shared.domain.playback.model.PlayCatalog
import com.yy.myuko.shared.domain.playhistory.PlayHistoryRepository

/**
 * 解析初始选中项的用例
 *
 * 按优先级依次尝试：
 * 1. 调用方传入的 initialPlayerCode + initialEpisodeName
 * 2. 调用方传入的 initialPlayerCode + initialEpisodeNum
 * 3. 播放历史记录
 * 4. 默认播放源的第一集
 * 5. 第一个可用播放源的第一集
 * 6. 抛出 NoAvailableSelection
 */
open class ResolveInitialSelectionUseCase(
    private val playHistoryRepository: PlayHistoryRepository
) {

    private val log = logger<ResolveInitialSelectionUseCase>()

    /**
     * Runs inside Arrow's either block, so return@either with a match yields Right(result), and
     * reaching the raise at the end yields Left. For example, with no initial arguments and no
     * history, a catalog whose default player has episodes 1..12 resolves to that player's episode
     * 1.
     */
    open suspend operator fun invoke(
        videoId: String,
        catalog: PlayCatalog,
        initialPlayerCode: String?,
        initialEpisodeName: String?,
        initialEpisodeNum: Int?
    ): Either<PlaybackError, InitialSelectionResult> = either {
        // The player-code lists are built only inside the log lambda and serve only the message.
        log.d {
            val availablePlayerCodes = catalog.players.map { it.playerCode }
            val defaultPlayerCode = catalog.defaultPlayer?.playerCode
            "ResolveInitialSelectionUseCase.invoke START " +
                "videoId=$videoId, initialPlayerCode=$initialPlayerCode, " +
                "initialEpisodeName=$initialEpisodeName, initialEpisodeNum=$initialEpisodeNum, " +
                "catalog.players=$availablePlayerCodes, " +
                "catalog.defaultPlayer=$defaultPlayerCode"
        }

        // Step 1: 使用调用方指定的 playerCode + episodeName
        matchSelectionByEpisodeName(catalog, initialPlayerCode, initialEpisodeName)?.let { return@either it }

        // Step 1.5: 使用调用方指定的 episodeNum
        matchSelectionByEpisodeNum(catalog, initialPlayerCode, initialEpisodeNum)?.let { return@either it }

        // Step 2: 查询播放历史
        matchSelectionByPlayHistory(videoId, catalog)?.let { return@either it }

        // Step 3: 默认播放源第一集
        matchSelectionByDefaultPlayer(catalog)?.let { return@either it }

        // Step 4: 第一个可用播放源第一集
        matchSelectionByFirstAvailablePlayer(catalog)?.let { return@either it }

        log.d { "Step 5: FAILED - no available selection" }
        // raise inside the either block ends it with Left(NoAvailableSelection); it is reached
        // only when all five matchers returned null.
        raise(PlaybackError.Availability.NoAvailableSelection)
    }

    /**
     * Step 1: 使用调用方指定的 playerCode + episodeName 精确查找。
     *
     * @return 匹配成功时返回 [InitialSelectionResult]，否则 null 表示继续后续 fallback
     */
    private fun matchSelectionByEpisodeName(
        catalog: PlayCatalog,
        initialPlayerCode: String?,
        initialEpisodeName: String?
    ): InitialSelectionResult? {
        // Both values are required here; a name given without a player code skips this step,
        // though a number can still match through the default player in step 1.5.
        if (initialPlayerCode == null || initialEpisodeName == null) {
            log.d { "Step 1: SKIP - initialPlayerCode=$initialPlayerCode, initialEpisodeName=$initialEpisodeName" }
            return null
        }

        log.d { "Step 1: initialPlayerCode and initialEpisodeName are both non-null, trying name match" }

        // A player that is not loaded is skipped as a fall-through, not reported as an error.
        if (!catalog.isPlayerLoaded(initialPlayerCode)) {
            log.d { "Step 1: player $initialPlayerCode is not loaded, skipping name match" }
            return null
        }

        // getOrNull turns a failed lookup into a fall-through. On success the result takes the
        // catalog episode's own name and number.
        val episode = catalog.getEpisodeOrError(initialPlayerCode, initialEpisodeName).getOrNull()
        log.d { "Step 1: name match result: episode=${episode?.episodeName}(num=${episode?.episodeNum})" }

        if (episode != null) {
            log.d { "Step 1: SUCCESS by name match → playerCode=$initialPlayerCode, episodeName=${episode.episodeName}, episodeNum=${episode.episodeNum}" }
            return InitialSelectionResult(
                playerCode = initialPlayerCode,
                episodeName = episode.episodeName,
                episodeNum = episode.episodeNum
            )
        }

        return null
    }

    /**
     * Step 1.5: 使用调用方指定的 episodeNum，依次在 initialPlayerCode 与默认播放源中查找。
     *
     * @return 匹配成功时返回 [InitialSelectionResult]，否则 null 表示继续后续 fallback
     */
    private fun matchSelectionByEpisodeNum(
        catalog: PlayCatalog,
        initialPlayerCode: String?,
        initialEpisodeNum: Int?
    ): InitialSelectionResult? {
        log.d { "Step 1.5: checking initialEpisodeNum=$initialEpisodeNum, initialPlayerCode=$initialPlayerCode" }

        // The player code may be null at this point; then only the default player is tried.
        if (initialEpisodeNum == null) {
            log.d { "Step 1.5: SKIP - initialPlayerCode=$initialPlayerCode, initialEpisodeNum=$initialEpisodeNum" }
            return null
        }

        // 候选播放源优先级：initialPlayerCode > defaultPlayer
        val candidatePlayerCodes = listOfNotNull(
            initialPlayerCode,
            catalog.defaultPlayer?.playerCode
        ).distinct()

        // Candidates are tried in order, and distinct drops a repeat. With initialPlayerCode "a"
        // and default "b", "a" is tried first and then "b". With both "a" there is a single try.
        // With a null code and default "b", only "b" is tried.
        for (candidatePlayerCode in candidatePlayerCodes) {
            if (!catalog.isPlayerLoaded(candidatePlayerCode)) {
                log.d { "Step 1.5: player $candidatePlayerCode is not loaded, trying next candidate" }
                continue
            }

            val candidateEpisodes = catalog.getEpisodes(candidatePlayerCode)
            log.d {
                val episodeInfo = candidateEpisodes.map { "num=${it.episodeNum},name=${it.episodeName}" }
                "Step 1.5: episodes for player $candidatePlayerCode: $episodeInfo"
            }

            // find returns the first episode in list order whose number equals the requested one,
            // so if numbers repeat, the earliest entry wins.
            val candidateEpisode = candidateEpisodes.find { it.episodeNum == initialEpisodeNum }
            log.d { "Step 1.5: num match result: episode=${candidateEpisode?.episodeName}(num=${candidateEpisode?.episodeNum})" }

            if (candidateEpisode != null) {
                log.d { "Step 1.5: SUCCESS by num match → playerCode=$candidatePlayerCode, episodeName=${candidateEpisode.episodeName}, episodeNum=${candidateEpisode.episodeNum}" }
                return InitialSelectionResult(
                    playerCode = candidatePlayerCode,
                    episodeName = candidateEpisode.episodeName,
                    episodeNum = candidateEpisode.episodeNum
                )
            }

            log.d { "Step 1.5: episodeNum=$initialEpisodeNum not found for player $candidatePlayerCode, trying next candidate" }
        }

        log.d { "Step 1.5: FAILED - episodeNum=$initialEpisodeNum not found in loaded candidate players" }
        return null
    }

    /**
     * Step 2: 查询播放历史，恢复上次播放的选择
     *
     * 边界处理：如果播放历史记录已到达本集结尾区间，则选择下一集代替（若存在）。
     *
     * @return 匹配成功时返回 [InitialSelectionResult]，否则 null 表示继续后续 fallback
     */
    private suspend fun matchSelectionByPlayHistory(
        videoId: String,
        catalog: PlayCatalog
    ): InitialSelectionResult? {
        log.d { "Step 2: querying play history for videoId=$videoId" }

        // getOrNull makes a repository failure behave the same as having no history.
        val history = playHistoryRepository.getHistoryByVideo(videoId).getOrNull()

        log.d { "Step 2: history result: ${history?.let { "playerCode=${it.playerCode}, episodeName=${it.episodeName}, episodeNum=${it.episodeNum}" } ?: "null"}" }

        // History is used only when its player is loaded, and the episode is found by its saved
        // name, not by its number.
        if (history != null && catalog.isPlayerLoaded(history.playerCode)) {
            var currentEpisode = catalog.getEpisodeOrError(
                history.playerCode,
                history.episodeName
            ).getOrNull()

            log.d { "Step 2: currentEpisode from history: ${currentEpisode?.episodeName}(num=${currentEpisode?.episodeNum})" }

            // 边界判断：如果已到达本集结尾区间，选择下一集
            if (currentEpisode != null) {
                // Uses the saved position and duration to decide whether playback should move on
                // to the next episode.
                val hasReachedEndWindow = hasReachedEpisodeEndWindow(
                    history.playPositionMs,
                    history.durationMs
                )
                log.d { "Step 2: hasReachedEndWindow=$hasReachedEndWindow, positionMs=${history.playPositionMs}, durationMs=${history.durationMs}" }
                if (hasReachedEndWindow) {
                    // The next episode is the one numbered one higher in the same player. If
                    // history is on episode 5 and inside the end window, number 6 is searched; if
                    // 6 is missing, for example because 5 is the last episode or numbers skip,
                    // selection stays on 5.
                    val nextEpisodeNum = currentEpisode.episodeNum + 1
                    val nextEpisode = catalog.getEpisodes(history.playerCode)
                        .find { it.episodeNum == nextEpisodeNum }
                    log.d { "Step 2: nearly finished, nextEpisode=${nextEpisode?.episodeName}(num=${nextEpisode?.episodeNum})" }
                    if (nextEpisode != null) {
                        currentEpisode = nextEpisode
                    }
                }
            }

            // If the saved episode name is no longer in the catalog, currentEpisode is null here
            // and the method returns null, so invoke moves on to the default player.
            if (currentEpisode != null) {
                log.d { "Step 2: SUCCESS by history → playerCode=${history.playerCode}, episodeName=${currentEpisode.episodeName}, episodeNum=${currentEpisode.episodeNum}" }
                return InitialSelectionResult(
                    playerCode = history.playerCode,
                    episodeName = currentEpisode.episodeName,
                    episodeNum = currentEpisode.episodeNum
                )
            }
        } else {
            // isPlayerLoaded is evaluated again only for this log message.
            log.d { "Step 2: SKIP - history=${history != null}, playerLoaded=${history?.let { catalog.isPlayerLoaded(it.playerCode)}}" }
        }

        return null
    }

    /**
     * Step 3: 使用默认播放源的第一集
     *
     * @return 匹配成功时返回 [InitialSelectionResult]，否则 null 表示继续后续 fallback
     */
    private fun matchSelectionByDefaultPlayer(
        catalog: PlayCatalog
    ): InitialSelectionResult? {
        log.d { "Step 3: trying default player" }
        val defaultPlayer = catalog.defaultPlayer
        log.d { "Step 3: defaultPlayer=${defaultPlayer?.playerCode}" }
        // A catalog without a default player skips straight to step 4.
        if (defaultPlayer == null) return null

        // minByOrNull picks the lowest episode number, not the first list entry; numbers [3, 1, 2]
        // give episode 1. An empty list gives null and falls through. This step does not check
        // isPlayerLoaded, unlike steps 1 to 2.
        val firstEpisode = catalog.getEpisodes(defaultPlayer.playerCode)
            .minByOrNull { it.episodeNum }
        log.d { "Step 3: first episode of default player: ${firstEpisode?.episodeName}(num=${firstEpisode?.episodeNum})" }

        if (firstEpisode != null) {
            log.d { "Step 3: SUCCESS by default player → playerCode=${defaultPlayer.playerCode}, episodeName=${firstEpisode.episodeName}, episodeNum=${firstEpisode.episodeNum}" }
            return InitialSelectionResult(
                playerCode = defaultPlayer.playerCode,
                episodeName = firstEpisode.episodeName,
                episodeNum = firstEpisode.episodeNum
            )
        }

        return null
    }

    /**
     * Step 4: fallback - 遍历所有播放源，取第一个有剧集的播放源的第一集
     *
     * @return 匹配成功时返回 [InitialSelectionResult]，否则 null 表示继续后续 fallback
     */
    private fun matchSelectionByFirstAvailablePlayer(
        catalog: PlayCatalog
    ): InitialSelectionResult? {
        log.d { "Step 4: fallback - iterating all players" }
        // Players are tried in catalog.players order, and any player with an empty episode list is
        // skipped. This may select the default player again if it now has episodes.
        for (player in catalog.players) {
            val firstEpisode = catalog.getEpisodes(player.playerCode)
                .minByOrNull { it.episodeNum }
            log.d { "Step 4: player=${player.playerCode}, firstEpisode=${firstEpisode?.episodeName}(num=${firstEpisode?.episodeNum})" }
            if (firstEpisode != null) {
                log.d { "Step 4: SUCCESS by fallback → playerCode=${player.playerCode}, episodeName=${firstEpisode.episodeName}, episodeNum=${firstEpisode.episodeNum}" }
                return InitialSelectionResult(
                    playerCode = player.playerCode,
                    episodeName = firstEpisode.episodeName,
                    episodeNum = firstEpisode.episodeNum
                )
            }
        }

        // Returning null here makes invoke raise NoAvailableSelection.
        return null
    }
}
