package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import arrow.core.Either
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.freeletics.flowredux2.ExecutionPolicy
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.platform.logger
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.feature.videoplayer.player.getStableKey
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.FullScreenAdSlot
import com.yy.myuko.shared.domain.playback.error.PlaybackError
import com.yy.myuko.shared.domain.playback.model.Episode
import com.yy.myuko.shared.domain.playback.model.PlayCatalog
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticContext
import com.yy.myuko.shared.domain.playback.model.ResolvedPlaySource
import com.yy.myuko.shared.domain.playback.usecase.PlaybackDiagnosticSessionStore
import com.yy.myuko.shared.domain.playback.usecase.ReportPlaybackProgressUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolveContinueWatchingUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolveInitialSelectionUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolvePlaySourceUseCase
import com.yy.myuko.shared.domain.playback.usecase.SwitchQualityUseCase
import com.yy.myuko.shared.presentation.ad.PreRollAdGate
import com.yy.myuko.shared.presentation.screen.episode.ContinueWatchingResolution
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRequest
import com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRetry
import com.yy.myuko.shared.presentation.screen.episode.PlaybackQualitySelectionOutcome
import com.yy.myuko.shared.presentation.screen.episode.PlaybackQualitySelectionRequest
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.playbackDiagnosticIdentity
import com.yy.myuko.shared.presentation.screen.episode.mapper.toDomain
import com.yy.myuko.shared.presentation.screen.episode.mapper.toUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import com.yy.myuko.shared.presentation.screen.episode.withSelection
import org.tallator.mediamp.features.AspectRatioMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

class PlaybackStateMachine(
    internal val videoId: String,
    private val videoTitle: String,
    private val coverUrl: String = "",
    internal val uiCatalog: PlayCatalogUiModel,
    internal val resolveInitialSelectionUseCase: ResolveInitialSelectionUseCase,
    internal val resolvePlaySourceUseCase: ResolvePlaySourceUseCase,
    private val switchQualityUseCase: SwitchQualityUseCase,
    private val reportPlaybackProgressUseCase: ReportPlaybackProgressUseCase,
    internal val resolveContinueWatchingUseCase: ResolveContinueWatchingUseCase,
    internal val playbackDiagnosticSessionStore: PlaybackDiagnosticSessionStore =
        PlaybackDiagnosticSessionStore(),
    internal val toaster: Toaster = Toaster,
    internal val isPreloadEnabled: () -> Boolean = { true },
    private val onPauseAllPlayersExcept: (String, Int) -> Unit = { _, _ -> },
    private val onPlaybackEpisodeChanged: (PlaybackDiagnosticContext) -> Unit = {},
    private val onPreRollGateActive: (Boolean) -> Unit = {},
    internal val onApplyPlayerSettings: (Float, AspectRatioMode) -> Unit = { _, _ -> },
    internal val onPlay: (episodeKey: String, episodeNum: Int, playable: Playable) -> Unit,
    internal val onResumePreloaded: (episodeKey: String, episodeNum: Int) -> Unit,
    internal val getLoadedPlayable: (episodeKey: String, episodeNum: Int) -> Playable?,
    internal val getCachedResolvedSource: (episodeKey: String, episodeNum: Int) -> ResolvedPlaySource?,
    internal val cacheResolvedSource: (episodeKey: String, episodeNum: Int, source: ResolvedPlaySource) -> Unit,
    internal val onInvalidatePreloadCache: () -> Unit,
    private val isPreloadedPlayerErrored: (episodeKey: String, episodeNum: Int) -> Boolean = { _, _ -> false },
    private val onDiscardStalePreloaded: (episodeKey: String, episodeNum: Int) -> Unit = { _, _ -> },
    internal val onSkipTo: (position: Long) -> Unit,
    private val onGetCurrentPosition: suspend () -> Long,
    private val onVipRequired: () -> Unit = {},
    internal val onLoginRequired: (retry: PlaybackLoginRetry) -> Unit = {},
    internal val onLoginRetryFinished: (request: PlaybackLoginRequest) -> Unit = {},
    private val initialState: PlaybackState =
        PlaybackState.Idle.Empty,
    internal val initialEpisodeNum: Int? = null,
    internal val initialPlayerCode: String? = null,
    private val targetQuality: VideoQualityUi? = null,
    private val membershipEntitlementChanges: Flow<Unit> = emptyFlow(),
    private val adOverlay: PreRollAdGate? = null,
    private val isCodecLineSwitched: () -> Boolean = { false },
    private val nextLineCode: () -> String? = { null },
    private val onRequestLineSwitch: (String) -> Unit = {},
) : FlowReduxStateMachineFactory<PlaybackState, PlaybackAction>() {

    companion object {
        internal val Logger = logger(PlaybackStateMachine::class.simpleName ?: "logger")
        internal val SwitchRaceLogger = logger("SwitchRace")
        internal val SwitchFixLogger = logger("SwitchFix")
    }

    // The catalog is converted once at construction. Catalog changes need a new machine.
    internal val domainCatalog: PlayCatalog = uiCatalog.toDomain()

    internal var consecutiveRetryCount: Int = 0

    // This flow has no replay and no buffer. emit suspends until the collector below receives the
    // value. A request emitted while nothing collects, such as outside Playing, is lost.
    internal val qualitySelectionRequests: MutableSharedFlow<PlaybackQualitySelectionRequest> =
        MutableSharedFlow()

    init {
        spec {
            initializeWith { initialState }

            inState<PlaybackState> {
                onActionEffect<PlaybackAction.ReportProgress> { action, stateSnapshot ->
                    val selection = stateSnapshot.selection ?: return@onActionEffect
                    reportPlaybackProgressUseCase(
                        videoId = videoId,
                        videoTitle = videoTitle,
                        coverUrl = coverUrl,
                        episodeKey = selection.toEpisodeKey(videoId),
                        positionMs = action.positionMs,
                    )
                }
                condition({ it.selection != null }) {
                    on<PlaybackAction.SelectEpisode> { action ->
                        performEpisodeSwitch(
                            state = this,
                            episodeKey = action.episodeName,
                            episodeNum = action.episodeNumber,
                            resolveCause = ResolveCause.SwitchEpisode,
                            reason = "SelectEpisode",
                        )
                    }
                    on<PlaybackAction.NextEpisode> { action ->
                        val current = snapshot.selection!!
                        // At the last episode of the line this does nothing. Previous behaves the
                        // same at the first episode.
                        val next = domainCatalog.getNextEpisode(current.playerCode, current.episodeName)
                            ?: return@on noChange()
                        performEpisodeSwitch(
                            state = this,
                            episodeKey = next.episodeName,
                            episodeNum = next.episodeNum,
                            resolveCause = ResolveCause.SwitchEpisode,
                            reason = "NextEpisode",
                        )
                    }
                    on<PlaybackAction.PreviousEpisode> { action ->
                        val current = snapshot.selection!!
                        val previous = domainCatalog.getPreviousEpisode(current.playerCode, current.episodeName)
                            ?: return@on noChange()
                        performEpisodeSwitch(
                            state = this,
                            episodeKey = previous.episodeName,
                            episodeNum = previous.episodeNum,
                            resolveCause = ResolveCause.SwitchEpisode,
                            reason = "PreviousEpisode",
                        )
                    }
                }
            }

            inState<PlaybackState.Idle> {
                onEnter {
                    // With no initial selection the state stays without one, and StartPlayback is
                    // ignored until one is set.
                    val requested = snapshot.selection
                    val initial = resolveInitialSelectionUseCase(
                        videoId, domainCatalog, initialPlayerCode ?: requested?.playerCode, requested?.episodeName, initialEpisodeNum,
                    ).getOrNull() ?: return@onEnter noChange()
                    val initialSelection = EpisodeSelection(
                        playerCode = initial.playerCode,
                        episodeName = initial.episodeName,
                        episodeNum = initial.episodeNum,
                    )
                    override { copy(selection = initialSelection) }
                }
                condition({ it.selection != null }) {
                    on<PlaybackAction.StartPlayback> { action ->
                        AdPendingStartHandler(this@PlaybackStateMachine)(this, action)
                    }
                }
            }

            inState<PlaybackState.AwaitingLogin> {
                // While waiting for login, StartPlayback is ignored. Only RetryStartPlayback
                // restarts the resolve.
                on<PlaybackAction.StartPlayback> {
                    noChange()
                }
                // The retry carries its login request on, so the resolve can report it finished.
                on<PlaybackAction.RetryStartPlayback> { action ->
                    AwaitingLoginRetryHandler(this@PlaybackStateMachine)(this, action)
                }
            }

            inState<PlaybackState.Preparing> {
                // Only a change of episode or line restarts this block and cancels a resolve in
                // flight. Changes to quality or ad fields keep the current resolve
                // running.
                untilIdentityChanges({ state ->
                    val selection = state.selection
                    selection?.episodeName to selection?.playerCode
                }) {
                    // The resolve carries the gate's ad token and signature; a failure goes through
                    // decidePlaybackRecovery (ad-gate retry, AwaitingLogin, or an error state).
                    onEnter { PlaybackPreparingEnter(this@PlaybackStateMachine).invoke(this) }
                }
            }

            inState<PlaybackState.Playing> {
                onEnterEffect { playing ->
                    onApplyPlayerSettings(playing.playbackSpeed, playing.aspectRatioMode)
                }
                on<PlaybackAction.StartPlayback> { noChange() }
                // Reaching Playing counts as success and clears the retry count.
                onEnterEffect { _ ->
                    consecutiveRetryCount = 0
                }
                // After an entitlement change, later episode switches resolve afresh instead of
                // reusing sources cached before the change. The current state stays as it is.
                collectWhileInState(membershipEntitlementChanges) { _ ->
                    onInvalidatePreloadCache()
                    noChange()
                }
                on<PlaybackAction.SetPlaybackSpeed> { action ->
                    onApplyPlayerSettings(action.speed, snapshot.aspectRatioMode)
                    override { copy(playbackSpeed = action.speed) }
                }
                on<PlaybackAction.SetAspectRatioMode> { action ->
                    onApplyPlayerSettings(snapshot.playbackSpeed, action.mode)
                    override { copy(aspectRatioMode = action.mode) }
                }
                // The resume position is resolved once on entering Resolving, using the player's
                // current position.
                condition({ it.continueWatchingResolution is ContinueWatchingResolution.Resolving }) {
                    onEnter {
                        val playing = snapshot
                        val prompt = resolveContinueWatchingUseCase(playing.selection.toEpisodeKey(videoId))
                        val resolution = if (prompt == null) {
                            ContinueWatchingResolution.Completed
                        } else {
                            ContinueWatchingResolution.AwaitingDecision(prompt)
                        }
                        override { copy(continueWatchingResolution = resolution) }
                    }
                }
                on<PlaybackAction.SelectQuality> { action ->
                    override { copy(qualitySelectionRequest = action.request) }
                }
                condition({ it.qualitySelectionRequest != null }) {
                    // The request is sent once for each distinct qualitySelectionRequest value.
                    // The collector clears it to null afterwards, which leaves the condition, so
                    // asking again for the same quality emits again.
                    untilIdentityChanges({ it.qualitySelectionRequest }) {
                        onEnterEffect { playing ->
                            qualitySelectionRequests.emit(playing.qualitySelectionRequest!!)
                        }
                    }
                }
                // With Unordered, a new quality request does not cancel one still resolving.
                // Several outcomes can arrive in any order, and each handler reads the snapshot
                // taken when it started.
                collectWhileInState(
                    qualitySelectionRequests,
                    executionPolicy = ExecutionPolicy.Unordered,
                ) { request ->
                    val outcome = resolveQualitySelectionOutcome(snapshot, request)
                    override { copy(qualitySelectionRequest = null, qualitySelectionOutcome = outcome) }
                }
                condition({ it.qualitySelectionOutcome != null }) {
                    // Each outcome is handled once. Every branch sets the outcome back to null, so
                    // a later equal outcome runs again.
                    untilIdentityChanges({ it.qualitySelectionOutcome }) {
                        onEnter {
                            val selection = snapshot.selection
                            when (val outcome = snapshot.qualitySelectionOutcome) {
                                is PlaybackQualitySelectionOutcome.Success -> {
                                    // The player switches to the new playable before the state
                                    // reports it.
                                    onPlay(selection.episodeName, selection.episodeNum, outcome.newPlayable)
                                    override {
                                        copy(
                                            currentPlayable = outcome.newPlayable,
                                            selectedQualityIndex = outcome.newQualityIndex,
                                            qualitySelectionOutcome = null,
                                        )
                                    }
                                }
                                is PlaybackQualitySelectionOutcome.VipRequired -> {
                                    onVipRequired()
                                    override { copy(qualitySelectionOutcome = null) }
                                }
                                is PlaybackQualitySelectionOutcome.LoginRequired -> {
                                    onLoginRequired(outcome.retry)
                                    override { copy(qualitySelectionOutcome = null) }
                                }
                                // The enclosing condition already excludes null, so this branch
                                // changes nothing.
                                null -> noChange()
                                else -> override { copy(qualitySelectionOutcome = null) }
                            }
                        }
                    }
                }
                on<PlaybackAction.AcceptContinueWatching> {
                    // Accepting while still Resolving is ignored. The position is applied only
                    // once a prompt awaits the decision.
                    val resolution = snapshot.continueWatchingResolution as? ContinueWatchingResolution.AwaitingDecision
                        ?: return@on noChange()
                    onSkipTo(resolution.prompt.positionMs)
                    override { copy(continueWatchingResolution = ContinueWatchingResolution.Completed) }
                }
                on<PlaybackAction.DismissContinueWatching> {
                    override { copy(continueWatchingResolution = ContinueWatchingResolution.Completed) }
                }
                on<PlaybackAction.ReportPlaybackError> { action ->
                    // Try another line first unless a codec line switch already happened
                    val nextLine = if (isCodecLineSwitched()) null else nextLineCode()
                    // When another line exists, the switch happens outside this machine and the
                    // state stays Playing. Only when no line is left does the error become
                    // Error.Source.
                    if (nextLine != null) {
                        SwitchFixLogger.i { "PlaybackSM: playback error, switching line to $nextLine" }
                        onRequestLineSwitch(nextLine)
                        return@on noChange()
                    }
                    override { PlaybackState.Error.Source(selection, action.message) }
                }
            }

            inState<PlaybackState.Error> {
                // Entering any error drops preloaded data, so a retry cannot resume from it.
                onEnterEffect { _ ->
                    onInvalidatePreloadCache()
                }
                on<PlaybackAction.Reset> {
                    // Only Reset clears the retry count. StartPlayback from Error retries without
                    // clearing it.
                    consecutiveRetryCount = 0
                    override { withSelection(selection!!, cause = ResolveCause.Retry) }
                }
                on<PlaybackAction.StartPlayback> {
                    override { withSelection(selection!!, cause = ResolveCause.Retry) }
                }
            }

            inState<PlaybackState.Error.VipRequired> {
                // Gaining entitlement while blocked on VIP retries the same selection by itself.
                collectWhileInState(membershipEntitlementChanges) { _ ->
                    override { withSelection(selection!!, cause = ResolveCause.Retry) }
                }
            }

            inState<PlaybackState.AdPending> {
                // The gate runs before Preparing; every other AdPending field carries over.
                onEnter { AdPendingGate(this@PlaybackStateMachine)(this) }
            }
        }
    }

    internal suspend fun performEpisodeSwitch(
        state: ChangeableState<PlaybackState>,
        episodeKey: String,
        episodeNum: Int,
        resolveCause: ResolveCause,
        reason: String,
    ): ChangedState<PlaybackState> {
        // Callers reach this only under the selection != null condition.
        val currentSelection = state.snapshot.selection!!
        // Speed and aspect ratio carry over only from Playing. From any other state they fall back
        // to 1x and FIT.
        val playbackSpeedBeforeResolve = (state.snapshot as? PlaybackState.Playing)?.playbackSpeed ?: 1f
        val aspectRatioModeBeforeResolve =
            (state.snapshot as? PlaybackState.Playing)?.aspectRatioMode ?: AspectRatioMode.FIT
        // For an unknown episode the error state points at the requested episode, not the current
        // one. Reset or StartPlayback then retries that episode.
        val episode = when (val result = switchEpisode(domainCatalog, currentSelection.playerCode, episodeKey)) {
            is Either.Left -> {
                val error = result.value
                onPauseAllPlayersExcept(episodeKey, episodeNum)
                return state.override {
                    PlaybackState.Error.Source(
                        currentSelection.copy(episodeName = episodeKey, episodeNum = episodeNum),
                        error.message,
                    )
                }
            }
            is Either.Right -> result.value
        }
        val selection = EpisodeSelection(
            playerCode = currentSelection.playerCode,
            episodeName = episode.episodeName,
            episodeNum = episode.episodeNum,
        )
        onPlaybackEpisodeChanged(
            PlaybackDiagnosticContext(
                identity = playbackDiagnosticIdentity(
                    videoId = videoId,
                    episodeNum = episode.episodeNum,
                ),
                videoId = videoId.toLongOrNull()?.takeIf { it > 0L },
                episodeId = episode.episodeNum.toLong(),
                sourceName = uiCatalog.getPlayer(currentSelection.playerCode)?.playerName,
            ),
        )
        // All other players are paused before the target is resumed or resolved, so only one
        // player runs.
        onPauseAllPlayersExcept(episode.episodeName, episode.episodeNum)
        // A null result means no usable preload. The episode then takes the full path through
        // withSelection with the given resolve cause.
        val playing = tryResumePreloaded(selection, playbackSpeedBeforeResolve, aspectRatioModeBeforeResolve)
        if (playing == null) {
            SwitchRaceLogger.d {
                "PlaybackSM: $reason → MISS → withSelection(AdPending) for ${episode.episodeName}"
            }
            return state.override { withSelection(selection, cause = resolveCause) }
        }
        // A preload hit still goes through the pre-roll gate. Only when no token comes back is the
        // preloaded player resumed and the prepared Playing state used as is.
        val gateResult = requestPreRollGate(selection, forceSkip = false, adSlot = resolveCause.adSlot)
        if (!gateResult.requiresResolve) {
            onResumePreloaded(episode.episodeName, episode.episodeNum)
            SwitchRaceLogger.d { "PlaybackSM: $reason HIT → gate no-ad → resume ${episode.episodeName}" }
            return state.override { playing }
        }
        // The ad gate returned a token, so the preloaded player is dropped. Preparing then
        // resolves the source again and carries the token and signature. Speed and aspect ratio
        // from before the switch are kept.
        onDiscardStalePreloaded(episode.episodeName, episode.episodeNum)
        SwitchRaceLogger.d { "PlaybackSM: $reason HIT → gate ad → re-resolve ${episode.episodeName}" }
        return state.override {
            PlaybackState.Preparing(
                selection = selection,
                currentQuality = playing.selectedQuality.quality,
                playbackSpeed = playbackSpeedBeforeResolve,
                aspectRatioMode = aspectRatioModeBeforeResolve,
                adToken = gateResult.adToken,
                adSignature = gateResult.adSignature,
                cause = resolveCause,
            )
        }
    }

    // Equality covers both token and signature, but requiresResolve looks only at adToken. A
    // signature without a token never forces a re-resolve.
    class GateResult(val adToken: String?, val adSignature: String?) {
        val requiresResolve: Boolean get() = adToken != null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GateResult) return false
            return adToken == other.adToken && adSignature == other.adSignature
        }

        override fun hashCode(): Int {
            var result = adToken?.hashCode() ?: 0
            result = 31 * result + (adSignature?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "GateResult(adToken=$adToken, adSignature=$adSignature)"
    }

    // Local-only lines and a missing adOverlay pass with no token. Otherwise the gate is asked for
    // this slot.
    internal suspend fun requestPreRollGate(
        selection: EpisodeSelection,
        forceSkip: Boolean,
        adSlot: FullScreenAdSlot,
    ): GateResult {
        val episodeLine = domainCatalog.getPlayer(selection.playerCode)
        if (episodeLine?.isLocalOnly == true) {
            Logger.i { "PreRollGate: 本地独有源,跳过 ${adSlot.code} 直接放行" }
            return GateResult(adToken = null, adSignature = null)
        }
        val gate = adOverlay ?: return GateResult(adToken = null, adSignature = null)
        // The session id is null when no diagnostic session is active.
        val diagnosticSessionId = playbackDiagnosticSessionStore.activeSession()?.sessionId
        val request = AdRequest(
            slot = adSlot,
            forceSkip = forceSkip,
            diagnosticSessionId = diagnosticSessionId,
        )
        // The gate-active flag is cleared in finally. It drops even when the request throws or the
        // coroutine is cancelled.
        onPreRollGateActive(true)
        try {
            // A soft failure still passes playback through. Its token and signature are used as
            // they are, so a failure that carries a token still causes a re-resolve.
            return gate.request(request).fold(
                { openFailure ->
                    Logger.w {
                        "PreRollGate 软失败放行 retried=$forceSkip err=${openFailure::class.simpleName}"
                    }
                    GateResult(adToken = openFailure.adToken, adSignature = openFailure.adSignature)
                },
                { success ->
                    Logger.d { "PreRollGate 完成 retried=$forceSkip" }
                    GateResult(adToken = success.adToken, adSignature = success.adSignature)
                },
            )
        } finally {
            onPreRollGateActive(false)
        }
    }

    internal suspend fun resolveQualitySelectionOutcome(
        playing: PlaybackState.Playing,
        request: PlaybackQualitySelectionRequest,
    ): PlaybackQualitySelectionOutcome {
        val requestedQuality = request.quality
        val qualityOptions = playing.qualityOptions.map { it.toDomain() }
        val switchResult = playbackDiagnosticSessionStore.withActiveSession {
            switchQualityUseCase(
                videoId,
                qualityOptions,
                qualityOptions[playing.selectedQualityIndex].quality,
                requestedQuality.toDomain(),
            )
        }
        val result = when (switchResult) {
            is Either.Left -> {
                val error = switchResult.value
                if (error is PlaybackError.Quality.VipRequired) {
                    // false marks a VipRequired from the switch itself. The re-resolve path below
                    // passes true.
                    return PlaybackQualitySelectionOutcome.VipRequired(request, false)
                }
                return PlaybackQualitySelectionOutcome.Failure(request, error.message)
            }
            is Either.Right -> switchResult.value
        }
        val newPlayable = result.newPlayable
        // A Remote playable with a blank URL cannot play. Every other result, including non-Remote
        // playables, succeeds directly with a final argument of false.
        val isBlankRemote = newPlayable is Playable.Remote && newPlayable.url.isBlank()
        if (!isBlankRemote) {
            return PlaybackQualitySelectionOutcome.Success(
                request,
                newPlayable,
                result.newQualityIndex,
                result.qualityLabel,
                false,
            )
        }
        // The switch produced no usable URL, so resolve the source again at the requested quality
        val resolved = playbackDiagnosticSessionStore.withActiveSession {
            resolvePlaySourceUseCase(
                domainCatalog,
                playing.selection.toEpisodeKey(videoId),
                requestedQuality.toDomain(),
                true,
            )
        }
        // The playable here comes from the re-resolve, but the index and label still come from the
        // switch result. The final argument is true only on this path.
        return when (resolved) {
            is Either.Right -> PlaybackQualitySelectionOutcome.Success(
                request,
                resolved.value.currentPlayable,
                result.newQualityIndex,
                result.qualityLabel,
                true,
            )
            is Either.Left -> when (val error = resolved.value) {
                is PlaybackError.Quality.VipRequired -> PlaybackQualitySelectionOutcome.VipRequired(request, true)
                is PlaybackError.AdRequired -> PlaybackQualitySelectionOutcome.AdRequired(request)
                is PlaybackError.LoginRequired -> PlaybackQualitySelectionOutcome.LoginRequired(
                    request,
                    request.loginRetryRequest?.retry ?: PlaybackLoginRetry.SelectQuality(requestedQuality),
                )
                else -> PlaybackQualitySelectionOutcome.EmptyPlayable(request, error.message)
            }
        }
    }

    private fun switchEpisode(
        catalog: PlayCatalog,
        playerCode: String,
        episodeName: String,
    ): Either<PlaybackError.Availability, Episode> {
        return catalog.getEpisodeOrError(playerCode, episodeName)
    }

    // A preload is reusable only when all of these hold: preload is enabled, the preloaded player
    // has not errored, a resolved source is cached, and the loaded playable has the same stable
    // key as the cached source's playable. Anything else returns null and forces a full resolve.
    // This only builds the state; it starts no playback.
    private fun tryResumePreloaded(
        selection: EpisodeSelection,
        playbackSpeedBeforeResolve: Float,
        aspectRatioModeBeforeResolve: AspectRatioMode,
    ): PlaybackState.Playing? {
        if (!isPreloadEnabled()) return null
        val episodeKey = selection.episodeName
        val episodeNum = selection.episodeNum

        // An errored preload is discarded here so the full resolve does not pick it up again.
        if (isPreloadedPlayerErrored(episodeKey, episodeNum)) {
            Logger.w {
                "tryResumePreloaded: preloaded player errored for $episodeKey, discard stale + full resolve"
            }
            onDiscardStalePreloaded(episodeKey, episodeNum)
            return null
        }

        val source = getCachedResolvedSource(episodeKey, episodeNum) ?: return null

        val loaded = getLoadedPlayable(episodeKey, episodeNum)
        if (loaded != null && loaded.getStableKey() == source.currentPlayable.getStableKey()) {
            Logger.d { "tryResumePreloaded: preload resumable for $episodeKey (pending pre-roll gate)" }

            return PlaybackState.Playing(
                selection = selection,
                qualityOptions = source.qualityOptions.map { it.toUiModel() },
                selectedQualityIndex = source.selectedQualityIndex,
                currentPlayable = source.currentPlayable,
                playbackSpeed = playbackSpeedBeforeResolve,
                aspectRatioMode = aspectRatioModeBeforeResolve,
            )
        }
        return null
    }
}
