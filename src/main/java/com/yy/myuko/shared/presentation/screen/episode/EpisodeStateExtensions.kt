/*
 * Reads the episode screen state and builds new copies of its parts through pure functions that
 * never mutate their receiver. The accessors return idle or empty defaults when the state is not
 * Active. Engagement, like and favorite updates fill the Active state from server results and
 * always clear the loading flags. The danmaku report form runs beginSubmission, then
 * acceptsSubmissionResult when a result arrives, then finishSubmission. The playback login
 * recovery runs waitForLogin, prepareAutomaticRetry, pendingDispatch or canDispatch,
 * markRetryDispatched and finish, and a request's generation marks stale results.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.domain.engagement.model.VideoEngagement
import com.yy.myuko.shared.domain.episode.model.EpisodeItemLikeStatus
import com.yy.myuko.shared.domain.episode.model.LikeStatus
import com.yy.myuko.shared.domain.favorite.model.FavoriteStatus
import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

internal val EpisodeState.playback: PlaybackState
    get() = (this as? EpisodeState.Active)?.playback ?: PlaybackState.Idle.Empty

internal val EpisodeState.playCatalog: PlayCatalogState
    get() = (this as? EpisodeState.Active)?.playCatalog ?: PlayCatalogState.Idle

internal val EpisodeState.videoDetail: VideoDetailState
    get() = (this as? EpisodeState.Active)?.videoDetail ?: VideoDetailState.Idle

/**
 * Null for every detail state except Success, including while a reload is in progress.
 */
internal val EpisodeState.videoDetailData: VideoDetailUiModel?
    get() = (videoDetail as? VideoDetailState.Success)?.detail

internal val EpisodeState.likeState: LikeUiState
    get() = (this as? EpisodeState.Active)?.likeState ?: LikeUiState()

internal val EpisodeState.favoriteState: FavoriteUiState
    get() = (this as? EpisodeState.Active)?.favoriteState ?: FavoriteUiState()

internal val EpisodeState.recommendations: List<FilmUiModel>
    get() = (this as? EpisodeState.Active)?.recommendations ?: emptyList()

/**
 * An episode number with no entry in the map gets a default state, so callers never get null for
 * episodes they have not liked in this session.
 */
internal fun EpisodeState.episodeItemLikeState(episodeNum: Int): EpisodeItemLikeUiState =
    (this as? EpisodeState.Active)?.episodeItemLikeStates?.get(episodeNum) ?: EpisodeItemLikeUiState()

internal val EpisodeState.currentCatalog: PlayCatalogUiModel?
    get() = (playCatalog as? PlayCatalogState.HasCatalog)?.catalog

/** [currentCatalog] in the call form several callers use (its JVM name differs from the getter's). */
@JvmName("currentCatalogOf")
internal fun getCurrentCatalog(state: EpisodeState): PlayCatalogUiModel? = state.currentCatalog

internal val EpisodeState.selection: EpisodeSelection?
    get() = playback.selection

/**
 * While the catalog reloads, the previous active player code is reported, so the source picker
 * keeps its selection during the load.
 */
internal val EpisodeState.activePlayerCode: String?
    get() = when (val catalogState = playCatalog) {
        is PlayCatalogState.Success -> catalogState.activePlayerCode
        is PlayCatalogState.Loading -> catalogState.previousActivePlayerCode
        else -> null
    }

/**
 * The resolution control needs at least two quality options: one option gives false, and any state
 * other than Playing gives false.
 */
internal val EpisodeState.showResolution: Boolean
    get() = (playback as? PlaybackState.Playing)?.qualityOptions?.size?.let { it > 1 } ?: false

/**
 * The same two-or-more rule as showResolution, applied to the catalog's player codes; no catalog
 * gives false.
 */
internal val EpisodeState.showPlaySource: Boolean
    get() = currentCatalog?.availablePlayerCodes?.size?.let { it > 1 } ?: false

internal val EpisodeState.showNextEpisode: Boolean
    get() {
        // Needs both a catalog and a selection. It counts the episodes of the selected player
        // only, so a player with a single episode hides the control even if other players have
        // more.
        val completedCatalog = currentCatalog ?: return false
        return selection?.let { selection ->
            completedCatalog.getEpisodes(selection.playerCode).size > 1
        } ?: false
    }

internal val EpisodeState.showSelectEpisode: Boolean
    get() = showNextEpisode

/**
 * True when the catalog can name a player to switch to; with no selection, a null code is passed
 * to nextSwitchablePlayer.
 */
internal val EpisodeState.canSwitchSource: Boolean
    get() = currentCatalog
        ?.nextSwitchablePlayer(selection?.playerCode) != null

internal val EpisodeState.continueWatchingPrompt: ContinueWatchingPrompt?
    get() = (playback as? PlaybackState.Playing)?.continueWatchingPrompt

/**
 * False whenever the detail has not loaded successfully, whatever its origin would be.
 */
internal val EpisodeState.isLocalOnlyVideo: Boolean
    get() = (videoDetail as? VideoDetailState.Success)?.origin == DetailOrigin.LocalOnly

internal fun DanmakuReportUiState.beginSubmission(
    accountSession: AccountSessionSnapshot,
): DanmakuReportUiState? {
    // Null means nothing should be sent: already submitting, no target danmaku, no reason chosen,
    // or logged out.
    if (isSubmitting || danmakuId == null || reason == null || !accountSession.isLoggedIn) {
        return null
    }
    // Records the session that started the submission, so acceptsSubmissionResult can later reject
    // a result that finishes after the account changed.
    return copy(
        isSubmitting = true,
        submissionAccountSession = accountSession,
    )
}

/**
 * A result applies only while this exact submission is still pending: same danmaku, same session
 * snapshot. A result that arrives after a dismiss, a reopen for another danmaku, or an account
 * switch returns false.
 */
internal fun DanmakuReportUiState.acceptsSubmissionResult(
    danmakuId: String,
    accountSession: AccountSessionSnapshot,
): Boolean =
    isSubmitting &&
        this.danmakuId == danmakuId &&
        submissionAccountSession == accountSession

/**
 * Ignores the receiver entirely, so a reason, detail, block choice or submission left from an
 * earlier report never carries over.
 */
internal fun DanmakuReportUiState.open(
    danmakuId: String,
    danmakuText: String,
    canBlock: Boolean,
): DanmakuReportUiState = DanmakuReportUiState(
    danmakuId = danmakuId,
    danmakuText = danmakuText,
    canBlock = canBlock,
)

/**
 * Returns a fresh default state, whatever the receiver holds.
 */
internal fun DanmakuReportUiState.dismiss(): DanmakuReportUiState =
    DanmakuReportUiState()

internal fun DanmakuReportUiState.selectReason(reason: ReportReason): DanmakuReportUiState =
    copy(
        reason = reason,
    )

/**
 * Caps the detail at 200 characters: a 250-character paste keeps its first 200.
 */
internal fun DanmakuReportUiState.changeDetail(detail: String): DanmakuReportUiState =
    copy(
        detail = detail.take(200),
    )

/**
 * Blocking can be on only when canBlock holds; enabled = true with canBlock false stays false.
 */
internal fun DanmakuReportUiState.changeBlockUser(enabled: Boolean): DanmakuReportUiState =
    copy(
        blockUser = canBlock && enabled,
    )

/**
 * Clearing the session snapshot makes any later result for the same danmaku fail
 * acceptsSubmissionResult.
 */
internal fun DanmakuReportUiState.finishSubmission(): DanmakuReportUiState = copy(
    isSubmitting = false,
    submissionAccountSession = null,
)

/**
 * Counts go through toUiLikeCount, and both branches clear isLoading, so a pending toggle spinner
 * ends once engagement arrives.
 */
internal fun EpisodeState.Active.withVideoDetailEngagement(
    engagement: VideoEngagement,
): EpisodeState.Active = copy(
    // Without public counts only the user's own flags are taken; the current counts stay.
    likeState = LikeUiState(
        isLiked = engagement.isLiked,
        likeCount = engagement.likeCount.toUiLikeCount(),
        isLoading = false,
    ).let { engagementLike ->
        if (!engagement.hasPublicCounts) {
            likeState.copy(isLiked = engagementLike.isLiked, isLoading = false)
        } else {
            engagementLike
        }
    },
    favoriteState = FavoriteUiState(
        isFavorited = engagement.isFavorited,
        favoriteCount = engagement.favoriteCount.toUiLikeCount(),
        isLoading = false,
    ).let { engagementFavorite ->
        if (!engagement.hasPublicCounts) {
            favoriteState.copy(isFavorited = engagementFavorite.isFavorited, isLoading = false)
        } else {
            engagementFavorite
        }
    },
)

/**
 * Clamps to the Int range: -5 becomes 0, and 3_000_000_000 becomes Int.MAX_VALUE.
 */
internal fun Long.toUiLikeCount(): Int = coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()

/**
 * The server status replaces the like state as a whole, so its count wins over any locally
 * adjusted count.
 */
internal fun EpisodeState.Active.withToggleVideoLikeResult(status: LikeStatus): EpisodeState.Active =
    copy(
        likeState = LikeUiState(
            isLiked = status.isLiked,
            likeCount = status.likeCount.toUiLikeCount(),
            isLoading = false,
        ),
    )

/**
 * Goes back to the snapshot the caller passes in rather than the current likeState, so any change
 * made to likeState since then is dropped.
 */
internal fun EpisodeState.Active.withToggleVideoLikeError(
    currentLike: LikeUiState,
): EpisodeState.Active = copy(
    likeState = currentLike.copy(isLoading = false),
)

internal fun EpisodeState.Active.withToggleFavoriteResult(
    status: FavoriteStatus,
    wasFavorited: Boolean,
): EpisodeState.Active {
    // The favorite status carries no count, so the count moves by the change in the flag. Count
    // 10, wasFavorited false, now favorited gives 11; an unchanged flag adds 0.
    val delta = when {
        status.isFavorited && !wasFavorited -> 1
        !status.isFavorited && wasFavorited -> -1
        else -> 0
    }
    // coerceAtLeast(0) keeps a count of 0 at 0 when the delta is -1.
    return copy(
        favoriteState = FavoriteUiState(
            isFavorited = status.isFavorited,
            favoriteCount = (favoriteState.favoriteCount + delta).coerceAtLeast(0),
            favoriteId = status.favoriteId,
            isLoading = false,
        ),
    )
}

/**
 * Like withToggleVideoLikeError, this restores the given snapshot with loading cleared.
 */
internal fun EpisodeState.Active.withToggleFavoriteError(
    currentFav: FavoriteUiState,
): EpisodeState.Active = copy(
    favoriteState = currentFav.copy(isLoading = false),
)

/**
 * Map plus replaces only this episode's entry; entries for other episodes stay as they are.
 */
internal fun EpisodeState.Active.withToggleEpisodeItemLikeResult(
    status: EpisodeItemLikeStatus,
): EpisodeState.Active = copy(
    episodeItemLikeStates = episodeItemLikeStates +
        (status.episodeNum to EpisodeItemLikeUiState(status.isLiked, status.likeCount)),
)

/**
 * Leaving the screen also dismisses any open danmaku report, which resets its submission fields,
 * so a late result for it no longer matches.
 */
internal fun EpisodeState.Active.withScreenActive(isActive: Boolean): EpisodeState.Active =
    if (isActive) {
        copy(isScreenActive = true)
    } else {
        copy(
            isScreenActive = false,
            adGate = if (adGate == AdGatePhase.AwaitingIncentive) {
                AdGatePhase.InterstitialDone
            } else {
                adGate
            },
            danmakuReport = danmakuReport.dismiss(),
        )
    }

internal val EpisodeState.isPlayRequestPending: Boolean
    get() = (this as? EpisodeState.Active)?.pendingPlayRequest == true

internal val EpisodeState.isPlaybackStarted: Boolean
    get() {
        val playbackState = (this as? EpisodeState.Active)?.playback
        // The when covers every variant plus null, which is a non-Active state. Error counts as
        // started, while AwaitingLogin and Idle do not.
        return when (playbackState) {
            is PlaybackState.Playing -> true
            is PlaybackState.Preparing -> true
            is PlaybackState.AdPending -> true
            is PlaybackState.Error -> true
            is PlaybackState.AwaitingLogin -> false
            is PlaybackState.Idle -> false
            null -> false
        }
    }

/**
 * Idle only swaps its selection. Every other state becomes or stays AdPending at the new position
 * with the given cause. Preparing, Playing and AwaitingLogin carry their quality, speed and aspect
 * ratio over; Error leaves them at AdPending's defaults.
 */
internal fun PlaybackState.withSelection(
    newSelection: EpisodeSelection,
    newPosition: Long = 0L,
    cause: ResolveCause,
): PlaybackState = when (this) {
    is PlaybackState.Idle -> copy(selection = newSelection)
    is PlaybackState.Preparing -> PlaybackState.AdPending(
        newSelection,
        currentQuality,
        newPosition,
        playbackSpeed,
        aspectRatioMode,
        cause = cause,
    )

    is PlaybackState.Playing -> PlaybackState.AdPending(
        newSelection,
        selectedQuality.quality,
        newPosition,
        playbackSpeed,
        aspectRatioMode,
        cause = cause,
    )

    is PlaybackState.AdPending -> copy(
        selection = newSelection,
        startWith = newPosition,
        cause = cause,
    )

    is PlaybackState.AwaitingLogin -> PlaybackState.AdPending(
        newSelection,
        targetQuality,
        newPosition,
        playbackSpeed,
        aspectRatioMode,
        cause = cause,
    )

    is PlaybackState.Error -> PlaybackState.AdPending(
        newSelection,
        startWith = newPosition,
        cause = cause,
    )
}

/**
 * Loading updates both its own code list and its catalog if one is present; any state other than
 * Loading or Success is returned unchanged.
 */
internal fun PlayCatalogState.withAvailablePlayerCodes(codes: List<String>): PlayCatalogState =
    when (this) {
        is PlayCatalogState.Loading -> copy(
            availablePlayerCodes = codes,
            catalog = catalog?.copy(availablePlayerCodes = codes),
        )

        is PlayCatalogState.Success -> copy(
            catalog = catalog.copy(availablePlayerCodes = codes),
        )

        else -> this
    }

internal fun PlaybackLoginRecovery.waitForLogin(retry: PlaybackLoginRetry): PlaybackLoginRecovery.Waiting {
    // An existing request is reused only when it is for the same retry. Otherwise a new request
    // numbered generation + 1 replaces it, so results tied to the old request stop matching.
    val currentRequest = when (val recovery = this) {
        is PlaybackLoginRecovery.Waiting ->
            recovery.request.takeIf { request -> request.retry == retry }
        is PlaybackLoginRecovery.Ready ->
            recovery.request.takeIf { request -> request.retry == retry }
        is PlaybackLoginRecovery.Retrying ->
            recovery.request.takeIf { request -> request.retry == retry }
        is PlaybackLoginRecovery.None -> null
    }
    // A new request always gets an automatic retry. Reusing a Ready or Retrying request gives
    // false, so Retrying(r) followed by waitForLogin(r.retry) yields Waiting(r, false). Waiting
    // keeps its own flag.
    val automaticRetryAvailable = when (val recovery = this) {
        is PlaybackLoginRecovery.Waiting -> currentRequest == null || recovery.automaticRetryAvailable
        is PlaybackLoginRecovery.Ready -> currentRequest == null
        is PlaybackLoginRecovery.Retrying -> currentRequest == null
        is PlaybackLoginRecovery.None -> true
    }
    return PlaybackLoginRecovery.Waiting(
        request = currentRequest ?: PlaybackLoginRequest(generation + 1L, retry),
        automaticRetryAvailable = automaticRetryAvailable,
    )
}

/**
 * Only the matching request clears the recovery; a finish for a stale request leaves the state as
 * it is. None keeps the generation, so the next request is numbered after it.
 */
internal fun PlaybackLoginRecovery.finish(request: PlaybackLoginRequest): PlaybackLoginRecovery =
    when (val recovery = this) {
        is PlaybackLoginRecovery.Waiting -> {
            if (recovery.request == request) PlaybackLoginRecovery.None(recovery.generation)
            else recovery
        }
        is PlaybackLoginRecovery.Ready -> {
            if (recovery.request == request) PlaybackLoginRecovery.None(recovery.generation)
            else recovery
        }
        is PlaybackLoginRecovery.Retrying -> {
            if (recovery.request == request) PlaybackLoginRecovery.None(recovery.generation)
            else recovery
        }
        is PlaybackLoginRecovery.None -> recovery
    }

/**
 * Waiting moves to Ready only while its automatic retry is still available; every other state is
 * returned as it is.
 */
internal fun PlaybackLoginRecovery.prepareAutomaticRetry(): PlaybackLoginRecovery =
    when (val recovery = this) {
        is PlaybackLoginRecovery.Waiting -> {
            if (recovery.automaticRetryAvailable) {
                PlaybackLoginRecovery.Ready(recovery.request)
            } else {
                recovery
            }
        }
        else -> recovery
    }

/**
 * Gives a request only when automatic retry is enabled and the recovery is Ready. Waiting,
 * Retrying and None give null.
 */
internal fun PlaybackLoginRecovery.pendingDispatch(automaticRetryEnabled: Boolean): PlaybackLoginRequest? {
    if (!automaticRetryEnabled) return null
    val recovery = this as? PlaybackLoginRecovery.Ready ?: return null
    return recovery.request
}

/**
 * Allows a dispatch only for the exact request held by Ready or Retrying.
 */
internal fun PlaybackLoginRecovery.canDispatch(request: PlaybackLoginRequest): Boolean =
    when (val recovery = this) {
        is PlaybackLoginRecovery.Ready -> recovery.request == request
        is PlaybackLoginRecovery.Retrying -> recovery.request == request
        is PlaybackLoginRecovery.Waiting -> false
        is PlaybackLoginRecovery.None -> false
    }

internal fun PlaybackLoginRecovery.markRetryDispatched(
    request: PlaybackLoginRequest,
): PlaybackLoginRecovery {
    // Only a Ready recovery holding this request becomes Retrying; any other state, including
    // Retrying itself, is returned unchanged.
    val recovery = this as? PlaybackLoginRecovery.Ready ?: return this
    return if (recovery.request == request) PlaybackLoginRecovery.Retrying(request) else this
}

/**
 * Drops any pending recovery but keeps its generation, so a later waitForLogin numbers its request
 * past every earlier one.
 */
internal fun PlaybackLoginRecovery.cancelForNewIntent(): PlaybackLoginRecovery =
    when (val recovery = this) {
        is PlaybackLoginRecovery.None -> recovery
        is PlaybackLoginRecovery.Waiting -> PlaybackLoginRecovery.None(recovery.generation)
        is PlaybackLoginRecovery.Ready -> PlaybackLoginRecovery.None(recovery.generation)
        is PlaybackLoginRecovery.Retrying -> PlaybackLoginRecovery.None(recovery.generation)
    }
