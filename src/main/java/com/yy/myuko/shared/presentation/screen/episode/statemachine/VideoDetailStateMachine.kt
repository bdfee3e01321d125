/*
 * Loads a video's detail and players when the active episode state enters detail loading, and
 * writes the result into EpisodeState.Active. The onEnter handler calls the load use case with the
 * videoId from the Loading sub-state, then branches on the outcome. Remote-only and local-only
 * results go through withFinalDetail. A local-first result is shown at once, and its remote fetch
 * is handed to onLaunchRemoteMerge together with the current loadEpoch. Every successful path
 * builds a catalog Loading state through buildInitialCatalogLoading, which picks the first player
 * with resolveInitialLoadingPlayerCode, while a failed load shows a toast and sets videoDetail to
 * Error.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine

import arrow.core.Either
import com.freeletics.flowredux2.BaseBuilder
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.shared.domain.video.error.VideoError
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers
import com.yy.myuko.shared.domain.video.usecase.DetailLoadOutcome
import com.yy.myuko.shared.domain.video.usecase.LoadVideoDetailWithPlayersUseCase
import com.yy.myuko.shared.presentation.screen.episode.DetailOrigin
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.PlayCatalogState
import com.yy.myuko.shared.presentation.screen.episode.VideoDetailState
import com.yy.myuko.shared.presentation.screen.episode.mapper.toUiModel

/**
 * Gives a catalog Loading state only when the players carry a default player code; when
 * defaultPlayerCode is null, the catalog becomes Error with the NoAvailablePlayers message
 * instead, and the two trailing arguments of Loading are passed as null.
 */
private fun buildInitialCatalogLoading(
    videoId: String,
    players: VideoDetailWithPlayers,
    initialPlayerCode: String?,
): PlayCatalogState =
    players.defaultPlayerCode?.let { defaultPlayerCode ->
        PlayCatalogState.Loading(
            videoId = videoId,
            loadingPlayerCode =
                resolveInitialLoadingPlayerCode(
                    initialPlayerCode = initialPlayerCode,
                    availablePlayerCodes = players.playerCodes,
                    defaultPlayerCode = defaultPlayerCode,
                ),
            availablePlayerCodes = players.playerCodes,
            null,
            null,
        )
    } ?: PlayCatalogState.Error(videoId, VideoError.NoAvailablePlayers.message)

/**
 * Takes the requested code only if it appears in the available list, otherwise the default; for
 * example, initial "b" with available ["a","b"] and default "a" gives "b", while initial "c" or
 * null gives "a", and an empty list always gives the default.
 */
internal fun resolveInitialLoadingPlayerCode(
    initialPlayerCode: String?,
    availablePlayerCodes: List<String>,
    defaultPlayerCode: String,
): String {
    val validatedInitialPlayerCode =
        initialPlayerCode
            ?.takeIf { it in availablePlayerCodes }
    return validatedInitialPlayerCode ?: defaultPlayerCode
}

/**
 * videoDetail sub-state Loading の onEnter。
 * data class copy で videoDetail / playCatalog を同時に write する。
 */
internal fun <Action : Any> BaseBuilder<EpisodeState.Active, EpisodeState, Action>.startVideoDetailLoadingForActive(
    loadVideoDetailWithPlayersUseCase: LoadVideoDetailWithPlayersUseCase,
    onLaunchRemoteMerge: (
        videoId: String,
        loadEpoch: Int,
        fetchRemote: suspend () -> Either<VideoError, VideoDetailWithPlayers>,
    ) -> Unit,
) {
    // The handler assumes videoDetail is VideoDetailState.Loading on entry, so the cast throws
    // ClassCastException otherwise; videoId, loadEpoch and initialPlayerCode are read once from
    // the entry snapshot, so every later write uses the same values.
    onEnter { state ->
        val loading = state.snapshot.videoDetail as VideoDetailState.Loading
        val videoId = loading.videoId
        // Captured at entry so the remote merge launched below receives the epoch of this load
        // rather than a value read later.
        val loadEpoch = state.snapshot.loadEpoch
        val initialPlayerCode = state.snapshot.initialPlayerCode
        // Left carries a VideoError, whose message is both toasted and stored; Right carries one
        // of the three DetailLoadOutcome cases handled below.
        when (val result = loadVideoDetailWithPlayersUseCase(videoId)) {
            is Either.Right ->
                when (val outcome = result.value) {
                    is DetailLoadOutcome.RemoteOnly ->
                        state.mutate {
                            // RemoteOnly and LocalOnly differ only in the origin passed;
                            // withFinalDetail writes videoDetail, playCatalog and
                            // pendingStyleTagDetail in a single copy.
                            withFinalDetail(
                                detail = outcome.detail,
                                origin = DetailOrigin.Remote,
                                videoId = videoId,
                                initialPlayerCode = initialPlayerCode,
                            )
                        }
                    is DetailLoadOutcome.LocalOnly ->
                        state.mutate {
                            withFinalDetail(
                                detail = outcome.detail,
                                origin = DetailOrigin.LocalOnly,
                                videoId = videoId,
                                initialPlayerCode = initialPlayerCode,
                            )
                        }
                    is DetailLoadOutcome.LocalFirst -> {
                        // 先に local を描画し、remote の取得は loadEpoch 付きで onLaunchRemoteMerge に委ねる。
                        onLaunchRemoteMerge(videoId, loadEpoch, outcome.fetchRemote)
                        // The local detail becomes a LocalFirst Success. The catalog comes
                        // from the local players until the remote merge lands.
                        state.mutate {
                            // Unlike withFinalDetail, this copy leaves pendingStyleTagDetail
                            // unchanged, so it keeps whatever value it held before this load.
                            copy(
                                videoDetail =
                                    VideoDetailState.Success(
                                        detail = outcome.local.toUiModel(),
                                        origin = DetailOrigin.LocalFirst,
                                    ),
                                playCatalog =
                                    buildInitialCatalogLoading(
                                        videoId = videoId,
                                        players = outcome.local,
                                        initialPlayerCode = initialPlayerCode,
                                    ),
                            )
                        }
                    }
                }
            is Either.Left -> {
                // On failure the message is toasted and only videoDetail becomes Error. The
                // catalog keeps its previous value.
                Toaster.show(result.value.message)
                state.mutate {
                    copy(
                        videoDetail = VideoDetailState.Error(videoId = videoId, message = result.value.message),
                    )
                }
            }
        }
    }
}

/**
 * pendingStyleTagDetail holds the detail only when it came from Remote. LocalOnly clears it to null.
 */
private fun EpisodeState.Active.withFinalDetail(
    detail: VideoDetailWithPlayers,
    origin: DetailOrigin,
    videoId: String,
    initialPlayerCode: String?,
): EpisodeState.Active =
    copy(
        videoDetail =
            VideoDetailState.Success(
                detail = detail.toUiModel(),
                origin = origin,
            ),
        playCatalog = buildInitialCatalogLoading(videoId, detail, initialPlayerCode),
        pendingStyleTagDetail = if (origin == DetailOrigin.Remote) detail else null,
    )
