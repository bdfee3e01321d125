/*
 * Runs the episode playback screen as a FlowRedux state machine over EpisodeState, feeding
 * injected use cases into sub-machines for video detail, play catalog, playback, danmaku, skip,
 * screen mode and picture-in-picture. Players come from a MediampPlayerPool keyed by an episode
 * tag string ("num:name"). _activePlayerSession records the current tag, player and a generation
 * counter, and the flows derived from it (activePlayer, skipPlaybackProgress, duration waits)
 * switch over with flatMapLatest when the session is replaced. Preload results, danmaku lists and
 * danmaku hosts live in maps guarded by cacheLock, because background coroutines and main-thread
 * callbacks both touch them. Player calls are moved onto Dispatchers.Main.immediate, and checks on
 * tag, generation and pool identity keep stale callbacks from acting on a player that has since
 * been swapped.
 */
package com.yy.myuko.shared.presentation.screen.episode

import android.content.Context
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import arrow.core.Either
import co.touchlab.kermit.Logger
import com.freeletics.flowredux2.ExecutionPolicy
import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.platform.currentTimeMillis
import com.yy.myuko.core.platform.logger
import com.yy.myuko.core.system.HasBackgroundScope
import com.yy.myuko.core.system.launchInBackground
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.feature.danmaku.config.DanmakuConfig
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState
import com.yy.myuko.feature.deviceinfo.DeviceProvider
import com.yy.myuko.feature.videoplayer.orchestrator.EpisodeTag
import com.yy.myuko.feature.videoplayer.orchestrator.PlayerOrchestrator
import com.yy.myuko.feature.videoplayer.player.MediampPlayerPool
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.feature.videoplayer.player.bindPlayable
import com.yy.myuko.feature.videoplayer.player.stableKey
import com.yy.myuko.feature.videoplayer.prefetch.Prefetcher
import com.yy.myuko.feature.videoplayer.ui.pip.createPipController
import com.yy.myuko.shared.domain.ad.AdOrientation
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.PlayerPause
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.usecase.ObserveLoginStateUseCase
import com.yy.myuko.shared.domain.cache.usecase.DeleteCachedEpisodeUseCase
import com.yy.myuko.shared.domain.cast.CastMedia
import com.yy.myuko.shared.domain.cast.CastPlaybackSession
import com.yy.myuko.shared.domain.danmaku.model.Danmaku
import com.yy.myuko.shared.domain.danmaku.usecase.DeleteDanmakuUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.GetDanmakuConfigUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.GetDanmakuListUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.LikeDanmakuUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.RemoveCachedDanmakuByAuthorUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.ReportDanmakuUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.SendDanmakuUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.SyncDanmakuConfigUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.UpdateDanmakuBlockedWordsUseCase
import com.yy.myuko.shared.domain.danmaku.usecase.UpdateDanmakuConfigUseCase
import com.yy.myuko.shared.domain.engagement.usecase.GetVideoDetailEngagementUseCase
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.domain.episode.usecase.GetEpisodeItemEngagementUseCase
import com.yy.myuko.shared.domain.episode.usecase.ToggleEpisodeItemLikeUseCase
import com.yy.myuko.shared.domain.episode.usecase.ToggleLikeUseCase
import com.yy.myuko.shared.domain.favorite.usecase.ToggleFavoriteUseCase
import com.yy.myuko.shared.domain.home.usecase.GetRecommendationsUseCase
import com.yy.myuko.shared.domain.login.LoginEvent
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.shared.domain.membership.usecase.ObserveMembershipEntitlementChangesUseCase
import com.yy.myuko.shared.domain.playback.PlayerConfigRepository
import com.yy.myuko.shared.domain.playback.di.playbackDiagnosticScopeQualifier
import com.yy.myuko.shared.domain.playback.model.ResolvedPlaySource
import com.yy.myuko.shared.domain.playback.usecase.ClearSkipConfigurationUseCase
import com.yy.myuko.shared.domain.playback.usecase.GetSkipConfigurationUseCase
import com.yy.myuko.shared.domain.playback.usecase.LoadPlayerSourcesUseCase
import com.yy.myuko.shared.domain.playback.usecase.PlaybackDiagnosticSessionStore
import com.yy.myuko.shared.domain.playback.usecase.ReportPlaybackDiagnosticUseCase
import com.yy.myuko.shared.domain.playback.usecase.ReportPlaybackProgressUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolveContinueWatchingUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolveInitialSelectionUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolvePlaySourceUseCase
import com.yy.myuko.shared.domain.playback.usecase.SaveSkipConfigurationUseCase
import com.yy.myuko.shared.domain.playback.usecase.SwitchQualityUseCase
import com.yy.myuko.shared.domain.report.BlockedAuthorStore
import com.yy.myuko.shared.domain.report.ContentReportResult
import com.yy.myuko.shared.domain.video.usecase.LoadVideoDetailWithPlayersUseCase
import com.yy.myuko.shared.domain.video.usecase.ResolveVideoStyleTagsUseCase
import com.yy.myuko.shared.presentation.ad.AdTaskRewardRunner
import com.yy.myuko.shared.presentation.ad.RewardedAdOverlay
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveOverlay
import com.yy.myuko.shared.presentation.report.AccountSessionTracker
import com.yy.myuko.shared.presentation.screen.episode.danmaku.DanmakuLocalSettingsCoordinator
import com.yy.myuko.shared.presentation.screen.episode.danmaku.DanmakuPlaybackConfigCoordinator
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.PlaybackDecodeModeProbe
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.PlaybackDiagnosticCoordinator
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.toPlaybackDiagnosticSnapshot
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.observePlaybackDiagnosticNetworkType
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.toPlaybackDiagnosticSessionKey
import com.yy.myuko.shared.presentation.screen.episode.mapper.toDomain
import com.yy.myuko.shared.presentation.screen.episode.mapper.toMessage
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import com.yy.myuko.shared.presentation.screen.episode.preload.PreloadEntry
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuEffect
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.startDanmakuStateMachineForActive
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.startPipStateMachineForActive
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.installPlaybackLoginRecovery
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.startPlaybackStateMachineForActive
import com.yy.myuko.shared.presentation.screen.episode.statemachine.startPlayCatalogLoadingForActive
import com.yy.myuko.shared.presentation.screen.episode.statemachine.screenmode.ScreenModeEffect
import com.yy.myuko.shared.presentation.screen.episode.statemachine.screenmode.startScreenModeStateMachine
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipPlaybackProgress
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.startSkipStateMachineForActive
import com.yy.myuko.shared.presentation.screen.episode.statemachine.startVideoDetailLoadingForActive
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.features.PlaybackSpeed
import org.tallator.mediamp.features.VideoAspectRatio
import kotlin.time.Duration.Companion.seconds

/**
 * flatMapLatest needs ExperimentalCoroutinesApi and sample needs FlowPreview, so both opt-ins
 * cover the flows built in this class.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class EpisodeViewModel :
    StateMachineMviViewModel<EpisodeState, EpisodeAction, EpisodeEffect>(),
    HasBackgroundScope,
    KoinComponent {
    /**
     * Each of these three jobs is cancelled before it is relaunched, so at most one ad-free
     * incentive, pause ad or remote merge runs at a time.
     */
    internal var adFreeIncentiveJob: Job? = null
    internal var pauseAdJob: Job? = null
    internal var remoteMergeJob: Job? = null
    /**
     * Resolved lazily through Koin on first access; used for network-type observation and for
     * building the picture-in-picture controller.
     */
    internal val context: Context by inject()
    internal val castPlaybackSession: CastPlaybackSession by inject()
    /**
     * The probe is attached to every player the pool creates and is reset before each bind, so the
     * diagnostics read the decode mode of the media currently bound.
     */
    internal val playbackDecodeModeProbe = PlaybackDecodeModeProbe()
    /**
     * Each new pooled player is fetched from Koin with viewModelScope's coroutine context as its
     * parameter, then attached to the decode-mode probe before the pool hands it out.
     */
    val playerPool: MediampPlayerPool =
        MediampPlayerPool(6) {
            getKoin().get<MediampPlayer> { parametersOf(viewModelScope.coroutineContext) }
                .also { playbackDecodeModeProbe.attach(it) }
        }
    internal val prefetcher: Prefetcher by inject()

    internal val currentPositions = mutableMapOf<EpisodeTag, Long>()

    /**
     * Lazy, so the orchestrator is built on first use, once playerPool and prefetcher exist; it
     * gets applyPlayerSettingsFromState as a callback so players it prepares take the speed and
     * aspect ratio held in state.
     */
    internal val orchestrator: PlayerOrchestrator by lazy {
        PlayerOrchestrator(viewModelScope, playerPool, prefetcher, ::applyPlayerSettingsFromState)
    }

    /**
     * Guards preloadCache, danmakuCache and danmakuHostStates; every access to those maps in this
     * file is wrapped in synchronized(cacheLock), and code that must call out (host clearing,
     * logging) copies or flags inside the lock and acts after it.
     */
    internal val cacheLock = Any()
    /**
     * Keyed by episode tag. A Resolved entry holds a play source for reuse, and a Failed entry
     * makes resolveAdjacentSource give up on that episode until the entry is removed or the cache
     * is cleared.
     */
    internal val preloadCache = mutableMapOf<String, PreloadEntry>()
    /**
     * Keys carry an accountSession, so updateCurrentDanmakuCacheAfterReport can limit its edits to
     * lists cached for the current login.
     */
    internal val danmakuCache = mutableMapOf<DanmakuCacheKey, List<Danmaku>>()

    /**
     * Starts with an empty tag, generation 0 and a player acquired for the empty tag, so
     * activePlayer has a real player before any episode is selected.
     */
    internal val _activePlayerSession = MutableStateFlow(
        ActivePlayerSession("", 0L, playerPool.acquire(""))
    )

    /**
     * Eager sharing with the session's initial player as the seed lets callbacks read
     * _activePlayer.value synchronously at any time, including before the first collector appears.
     */
    internal val _activePlayer: StateFlow<MediampPlayer> =
        _activePlayerSession
            .map { it.player }
            .stateIn(viewModelScope, SharingStarted.Eagerly, _activePlayerSession.value.player)
    val activePlayer: StateFlow<MediampPlayer> = _activePlayer

    /**
     * For the current session, pairs the player's position with its duration and stamps them with
     * that session's tag and generation, which the skip machine passes back to seekToForSkip so a
     * seek aimed at an older session is rejected.
     */
    internal val skipPlaybackProgress: Flow<SkipPlaybackProgress> =
        _activePlayerSession
            .flatMapLatest { session ->
                val player = session.player
                // A missing or non-positive duration becomes 0; for example a stream reporting
                // durationMillis null yields SkipPlaybackProgress(duration = 0), and the
                // repeat-filter below drops identical consecutive values.
                combine(
                    player.currentPositionMillis,
                    player.mediaProperties.map { it?.durationMillis },
                ) { positionMs, durationMs ->
                    SkipPlaybackProgress(
                        episodeTag = session.episodeTag,
                        positionMillis = positionMs,
                        durationMillis = durationMs?.takeIf { it > 0L } ?: 0L,
                        playbackGeneration = session.playbackGeneration,
                    )
                }
            }
            .filterNotNull()
            .distinctUntilChanged()

    /**
     * Set true when the ad gate enters InterstitialDone and false when it moves to Ready; the
     * playback machine also writes it through its pre-roll callback.
     */
    internal val _preRollGateActive = MutableStateFlow(false)
    val preRollGateActive: StateFlow<Boolean> = _preRollGateActive.asStateFlow()

    internal val danmakuPlaybackConfigCoordinator = DanmakuPlaybackConfigCoordinator()

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below activePlayer
     * and danmakuPlaybackConfigCoordinator; a player without the PlaybackSpeed feature contributes
     * a fixed 1f.
     */
    init {
        // Danmaku scrolling follows the active player's playback speed.
        activePlayer
            .flatMapLatest { player -> player.features[PlaybackSpeed]?.valueFlow ?: flowOf(1f) }
            .distinctUntilChanged()
            .onEach(danmakuPlaybackConfigCoordinator::updatePlaybackSpeed)
            .launchIn(viewModelScope)
    }

    /**
     * Each DanmakuHostState created by getDanmakuHostState shares this state, so a config change
     * reaches every episode's host at once.
     */
    internal val danmakuConfigState: State<DanmakuConfig> = danmakuPlaybackConfigCoordinator.effectiveConfig
    /**
     * One host per episode tag, created on demand, read under cacheLock and dropped when the play
     * catalog starts loading.
     */
    internal val danmakuHostStates = mutableMapOf<String, DanmakuHostState>()

    internal val loadVideoDetailWithPlayersUseCase: LoadVideoDetailWithPlayersUseCase by inject()
    internal val resolveVideoStyleTagsUseCase: ResolveVideoStyleTagsUseCase by inject()
    internal val loadPlayerSourcesUseCase: LoadPlayerSourcesUseCase by inject()
    internal val playerConfigRepository: PlayerConfigRepository by inject()
    internal val getSkipConfigurationUseCase: GetSkipConfigurationUseCase by inject()
    internal val saveSkipConfigurationUseCase: SaveSkipConfigurationUseCase by inject()
    internal val clearSkipConfigurationUseCase: ClearSkipConfigurationUseCase by inject()
    internal val getDanmakuListUseCase: GetDanmakuListUseCase by inject()
    internal val sendDanmakuUseCase: SendDanmakuUseCase by inject()
    internal val deleteDanmakuUseCase: DeleteDanmakuUseCase by inject()
    internal val likeDanmakuUseCase: LikeDanmakuUseCase by inject()
    internal val reportDanmakuUseCase: ReportDanmakuUseCase by inject()
    internal val removeCachedDanmakuByAuthorUseCase: RemoveCachedDanmakuByAuthorUseCase by inject()
    internal val blockedAuthorStore: BlockedAuthorStore by inject()
    internal val getDanmakuConfigUseCase: GetDanmakuConfigUseCase by inject()
    internal val updateDanmakuConfigUseCase: UpdateDanmakuConfigUseCase by inject()
    internal val updateDanmakuBlockedWordsUseCase: UpdateDanmakuBlockedWordsUseCase by inject()
    internal val syncDanmakuConfigUseCase: SyncDanmakuConfigUseCase by inject()

    /**
     * Started immediately during construction using the background scope; errors it reports reach
     * the screen as a ShowMessage effect.
     */
    internal val danmakuLocalSettingsCoordinator =
        DanmakuLocalSettingsCoordinator(
            updateDanmakuConfigUseCase,
            backgroundScope,
            syncDanmakuConfigUseCase,
        ) { error ->
            poseEffect(EpisodeEffect.ShowMessage(error.message, false))
        }.also { it.start() }

    internal val getRecommendationsUseCase: GetRecommendationsUseCase by inject()
    internal val getVideoDetailEngagementUseCase: GetVideoDetailEngagementUseCase by inject()
    internal val toggleLikeUseCase: ToggleLikeUseCase by inject()
    internal val getEpisodeItemEngagementUseCase: GetEpisodeItemEngagementUseCase by inject()
    internal val toggleEpisodeItemLikeUseCase: ToggleEpisodeItemLikeUseCase by inject()
    internal val toggleFavoriteUseCase: ToggleFavoriteUseCase by inject()
    internal val resolveInitialSelectionUseCase: ResolveInitialSelectionUseCase by inject()
    internal val resolvePlaySourceUseCase: ResolvePlaySourceUseCase by inject()
    internal val switchQualityUseCase: SwitchQualityUseCase by inject()
    internal val reportPlaybackProgressUseCase: ReportPlaybackProgressUseCase by inject()
    internal val observeMembershipEntitlementChangesUseCase: ObserveMembershipEntitlementChangesUseCase by inject()
    internal val reportPlaybackDiagnosticUseCase: ReportPlaybackDiagnosticUseCase by inject()
    internal val resolveContinueWatchingUseCase: ResolveContinueWatchingUseCase by inject()
    internal val diagnosticDeviceProvider: DeviceProvider by inject()
    internal val playbackDiagnosticSessionStore: PlaybackDiagnosticSessionStore by inject()
    /**
     * Diagnostics use this separately injected scope rather than viewModelScope, so their
     * reporting runs on whatever lifetime the qualifier's scope has.
     */
    internal val playbackDiagnosticScope: CoroutineScope by inject(playbackDiagnosticScopeQualifier)

    /**
     * The player and position are passed as lambdas that read _activePlayer on each call, so the
     * coordinator follows player swaps instead of holding the player that was current at
     * construction.
     */
    internal val playbackDiagnosticCoordinator =
        PlaybackDiagnosticCoordinator(
            playbackDiagnosticScope,
            reportPlaybackDiagnosticUseCase,
            playbackDiagnosticSessionStore,
            diagnosticDeviceProvider,
            { _activePlayer.value },
            { _activePlayer.value.currentPositionMillis.value },
            playbackDecodeModeProbe,
        )

    internal val deleteCachedEpisodeUseCase: DeleteCachedEpisodeUseCase by inject()
    internal val adOverlay: RewardedAdOverlay by inject()
    internal val adTaskRewardRunner: AdTaskRewardRunner by inject()
    internal val observeLoginStateUseCase: ObserveLoginStateUseCase by inject()

    /**
     * Seeded from the login state at construction; the snapshot it yields marks danmaku state,
     * danmaku cache keys and the check that aborts a preload when the login changed mid-flight.
     */
    internal val accountSessionTracker = AccountSessionTracker(observeLoginStateUseCase.current())
    /**
     * Feeds each login-state emission into the tracker for as long as the background scope lives.
     */
    internal val accountSessionObserver: Job = backgroundScope.launch {
        observeLoginStateUseCase().collect(AccountSessionCollector(this@EpisodeViewModel))
    }

    internal val loginOverlay: LoginOverlay by inject()
    internal val adFreeIncentiveOverlay: AdFreeIncentiveOverlay by inject()

    /**
     * The machine starts Idle, with the danmaku state already carrying the current account
     * session.
     */
    override val initialize: FlowReduxStateMachineFactory<EpisodeState, EpisodeAction>.() -> Unit = {
        initializeWith {
            EpisodeState.Idle(
                danmaku = DanmakuState(accountSession = accountSessionTracker.snapshot()),
            )
        }
    }

    /**
     * Several inState<Active> blocks are registered; FlowRedux combines them. Handlers use
     * CancelPrevious, so a new action of the same type cancels an unfinished handler for the
     * previous one.
     */
    override val spec: FlowReduxBuilder<EpisodeState, EpisodeAction>.() -> Unit = {
        inState<EpisodeState.Active> {
            // The pinned danmaku of the selection in the snapshot is cleared before the new
            // account session is written, so pins from the old account do not linger.
            on<EpisodeAction.InternalDanmakuAccountSessionChanged>(ExecutionPolicy.CancelPrevious) { action ->
                poseClearPinnedDanmaku(snapshot)
                override { copy(danmaku = danmaku.copy(accountSession = action.accountSession)) }
            }
            // The ad gate steps Idle to InterstitialDone to Ready. Once the screen is active and
            // detail loaded, this block moves to InterstitialDone, which at once meets the next
            // condition, so both entries run back to back; an inactive screen holds the gate at
            // Idle.
            condition({
                it.isScreenActive && it.videoDetail is VideoDetailState.Success &&
                    it.adGate == AdGatePhase.Idle
            }) {
                onEnter {
                    // Raised here and lowered on the next step, which bounds the window in which
                    // other code sees a pre-roll gate.
                    _preRollGateActive.value = true
                    override { copy(adGate = AdGatePhase.InterstitialDone) }
                }
            }
            condition({
                it.isScreenActive && it.videoDetail is VideoDetailState.Success &&
                    it.adGate == AdGatePhase.InterstitialDone
            }) {
                // Replaces any earlier incentive job, shows the ad-free incentive overlay in the
                // background and marks the gate Ready without waiting for the overlay.
                onEnter {
                    _preRollGateActive.value = false
                    adFreeIncentiveJob?.cancel()
                    // Read from the snapshot before launching, so the finished action names the
                    // video and load that started the overlay even if state has moved on.
                    val videoId = snapshot.videoId
                    val loadEpoch = snapshot.loadEpoch
                    adFreeIncentiveJob = backgroundScope.launch {
                        adFreeIncentiveOverlay.show()
                        dispatchAction(EpisodeAction.AdFreeIncentiveOverlayFinished(videoId, loadEpoch))
                    }
                    override { copy(adGate = AdGatePhase.Ready) }
                }
            }
            on<EpisodeAction.AdFreeIncentiveOverlayFinished>(ExecutionPolicy.CancelPrevious) {
                // This Active handler makes no state change for the finished overlay.
                noChange()
            }
            on<EpisodeAction.PlayClicked>(ExecutionPolicy.CancelPrevious) {
                // Local-only videos get a toast and logged-out users a login prompt, and then the
                // click is dropped; otherwise the play request is parked until the conditions
                // below allow it.
                if (interceptUnavailableOnlineInteraction(snapshot)) {
                    noChange()
                } else {
                    override { copy(pendingPlayRequest = true) }
                }
            }
            // Wires the login-recovery part of the machine to the login-state flow, a login prompt
            // and action dispatch.
            installPlaybackLoginRecovery(
                { observeLoginStateUseCase() },
                { loginOverlay.show(LoginEvent.Generic("登录后即可播放")) },
                { action -> dispatchAction(action) },
            )
            // A parked play request is served only while the screen is active and the interstitial
            // is ready: player settings are reapplied and the flag is cleared, so the request is
            // handled once.
            condition({ it.isScreenActive && it.interstitialReady && it.pendingPlayRequest }) {
                onEnter {
                    applyPlayerSettingsFromState(activePlayer.value)
                    override { copy(pendingPlayRequest = false) }
                }
            }
            on<EpisodeAction.WatchVipAdClicked>(ExecutionPolicy.CancelPrevious) { action ->
                WatchVipAdClickedReducer(this@EpisodeViewModel)(this, action)
            }
            on<EpisodeAction.PlaybackPausedByUser>(ExecutionPolicy.CancelPrevious) {
                // A user pause starts a pause-ad request; a later user resume cancels it through
                // pauseAdJob.
                launchPauseAd()
                noChange()
            }
            on<EpisodeAction.PlaybackResumedByUser>(ExecutionPolicy.CancelPrevious) {
                pauseAdJob?.cancel()
                noChange()
            }
            on<EpisodeAction.InternalMarkDanmakuPlaybackStarted>(ExecutionPolicy.CancelPrevious) { action ->
                if (!isPlayerBoundToPlayback(activePlayer.value, snapshot.playback as? PlaybackState.Playing ?: return@on noChange())) {
                    noChange()
                } else {
                    MarkDanmakuPlaybackStartedReducer(this@EpisodeViewModel)(this, action)
                }
            }
        }
        inState<EpisodeState> {
            // Handled in any state. It replaces the whole state with a fresh Active (reduceLoad):
            // only screen mode, danmaku, pip, the two flags and a same-video skip are carried over.
            on<EpisodeAction.Load>(ExecutionPolicy.CancelPrevious) { action ->
                reduceLoad(this, action)
            }
            on<EpisodeAction.ChangeScreenActive>(ExecutionPolicy.CancelPrevious) { action ->
                reduceScreenActive(this, action)
            }
            on<EpisodeAction.Cast>(ExecutionPolicy.CancelPrevious) { action ->
                reduceCast(this, action)
            }
            on<EpisodeAction.OpenVipExchange>(ExecutionPolicy.CancelPrevious) {
                // Available in every state; a logged-out user gets a login prompt instead of the
                // VIP exchange effect.
                requestVipExchange()
                noChange()
            }
            // Screen-mode effects are mapped one to one onto EpisodeEffect values for the screen
            // to execute.
            startScreenModeStateMachine { effect ->
                when (effect) {
                    is ScreenModeEffect.SetSystemBarsVisible ->
                        poseEffect(EpisodeEffect.SetSystemBarsVisible(effect.visible))
                    is ScreenModeEffect.SetLandscapeMode ->
                        poseEffect(EpisodeEffect.SetLandscapeMode(effect.enabled))
                    is ScreenModeEffect.NavigateBack -> poseEffect(EpisodeEffect.NavigateBack)
                }
            }
        }
        inState<EpisodeState.Idle> {
            // In Idle the account session is updated with no pinned-danmaku clearing.
            on<EpisodeAction.InternalDanmakuAccountSessionChanged>(ExecutionPolicy.CancelPrevious) { action ->
                override { copy(danmaku = danmaku.copy(accountSession = action.accountSession)) }
            }
        }
        inState<EpisodeState.Active> {
            untilIdentityChanges({ it.playbackAttemptEpoch }) {
                // A finished episode closes its diagnostic session and moves on to the next one.
                collectWhileInStateEffect(_activePlayer.flatMapLatest { PlayerPlaybackStatePairFlow(it.playbackState, it) }) { pair ->
                    PlaybackFinishedHandler(this@EpisodeViewModel)(this, pair)
                }
                // Every new mediaProperties value from the active player reapplies speed and
                // aspect ratio from state; these collectors restart with each playback attempt.
                collectWhileInStateEffect(_activePlayer.flatMapLatest { it.mediaProperties }) {
                    applyPlayerSettingsFromState(activePlayer.value)
                }
            }
            // While Active, each network-type change is forwarded to the diagnostics coordinator.
            collectWhileInStateEffect(observePlaybackDiagnosticNetworkType(context)) { networkType ->
                playbackDiagnosticCoordinator.networkTypeChanged(networkType)
            }
            // Every videoProperties emission of the active player reapplies speed and aspect
            // ratio, like the mediaProperties collector above but for the whole Active lifetime.
            collectWhileInStateEffect(_activePlayer.flatMapLatest { it.videoProperties }) {
                applyPlayerSettingsFromState(activePlayer.value)
            }
            // Entering screen-active and Playing together reapplies settings, covering a screen
            // returning to the foreground during playback.
            condition({ it.isScreenActive && it.playback is PlaybackState.Playing }) {
                onEnterEffect {
                    applyPlayerSettingsFromState(activePlayer.value)
                }
            }
            condition({ it.videoDetail is VideoDetailState.Loading }) {
                // Each detail load hands over its video id, load epoch and a remote fetch; the
                // previous merge job is cancelled first, so only the newest load's remote detail
                // is merged.
                startVideoDetailLoadingForActive(loadVideoDetailWithPlayersUseCase) { videoId, loadEpoch, fetchRemote ->
                    remoteMergeJob?.cancel()
                    remoteMergeJob = backgroundScope.launch {
                        mergeRemoteDetail(videoId, loadEpoch, fetchRemote)
                    }
                }
            }
            // Style tags are resolved once per pair of load epoch and pending detail id; a new
            // epoch or detail restarts the step.
            condition({ it.pendingStyleTagDetail != null }) {
                untilIdentityChanges({ state -> state.loadEpoch to state.pendingStyleTagDetail?.id }) {
                    onEnter {
                        reduceStyleTags(this)
                    }
                }
            }
            // Recommendations are requested on every entry into Active.
            onEnterEffect {
                LoadRecommendationsEffect(this@EpisodeViewModel)(this)
            }
            on<EpisodeAction.SetRecommendations>(ExecutionPolicy.CancelPrevious) { action ->
                override { copy(recommendations = action.films) }
            }
            condition({ it.playCatalog is PlayCatalogState.Loading }) {
                // The position reader runs on the main thread through ReadPositionOnMain. The
                // start callback clears pinned danmaku, resets the orchestrator on the main thread
                // and empties the three shared maps, so preloads, danmaku lists and hosts from a
                // previous catalog are not reused.
                startPlayCatalogLoadingForActive(
                    loadPlayerSourcesUseCase,
                    { ReadPositionOnMain(this@EpisodeViewModel)() },
                ) {
                    poseClearPinnedDanmaku(state.value)
                    launchInBackground(Dispatchers.Main.immediate) {
                        orchestrator.reset()
                    }
                    synchronized(cacheLock) {
                        preloadCache.clear()
                        danmakuCache.clear()
                        danmakuHostStates.clear()
                    }
                }
            }
            // The playback machine runs only while a catalog exists, which the catalog lambda's
            // non-null assertion depends on, and is restarted whenever activePlayerCode changes,
            // for example after a codec line switch. The codec lambdas report whether an automatic
            // switch already happened and pick the first available code differing from the active
            // one: codes [A, B, C] with B active give A.
            condition({ it.currentCatalog != null }) {
                untilIdentityChanges({ it.activePlayerCode }) {
                    startPlaybackStateMachineForActive(
                        resolveInitialSelectionUseCase,
                        resolvePlaySourceUseCase,
                        switchQualityUseCase,
                        reportPlaybackProgressUseCase,
                        resolveContinueWatchingUseCase,
                        playbackDiagnosticSessionStore,
                        { it.currentCatalog!! },
                        { state.value.isPreloadEnabled },
                        { episodeName, episodeNum ->
                            launchInBackground(Dispatchers.Main.immediate) {
                                // All pooled players except the one for the selected episode are
                                // paused, on the main thread.
                                playerPool.pauseAllExcept(episodeTag(episodeName, episodeNum))
                            }
                        },
                        playbackDiagnosticCoordinator::episodeChanged,
                        { active -> _preRollGateActive.value = active },
                        { speed, aspectRatioMode ->
                            launchInBackground(Dispatchers.Main.immediate) {
                                // Speed and aspect ratio go to whichever player is active when the
                                // main-thread block runs, not the one active when the callback
                                // fired.
                                val player = activePlayer.value
                                player.features[PlaybackSpeed]?.set(speed)
                                player.features[VideoAspectRatio]?.setMode(aspectRatioMode)
                            }
                        },
                        ::handlePlay,
                        ::handleResumePreloaded,
                        { episodeName, episodeNum ->
                            playerPool.getLoadedPlayable(episodeTag(episodeName, episodeNum))
                        },
                        { episodeName, episodeNum ->
                            val tag = episodeTag(episodeName, episodeNum)
                            // Looks up a resolved preload for the episode. A source whose URL is
                            // expired at the current time is removed and reported as absent, so
                            // the caller resolves a fresh one; e.g. a source cached earlier whose
                            // URL has since expired returns null and leaves no entry behind.
                            val now = currentTimeMillis()
                            var expired = false
                            val source = synchronized(cacheLock) {
                                val cached = (preloadCache[tag] as? PreloadEntry.Resolved)?.source
                                if (cached != null && cached.isUrlExpiredAt(now)) {
                                    preloadCache.remove(tag)
                                    expired = true
                                    null
                                } else {
                                    cached
                                }
                            }
                            // The warning is logged after leaving the lock, keeping the
                            // synchronized section short.
                            if (expired) {
                                PlaybackLogger.w { "event=preload_url_expired episode=$episodeName" }
                            }
                            source
                        },
                        { episodeName, episodeNum, source ->
                            synchronized(cacheLock) {
                                // Stores a source resolved by the playback machine so later
                                // lookups and adjacent preloads can reuse it.
                                preloadCache[episodeTag(episodeName, episodeNum)] = PreloadEntry.Resolved(source)
                            }
                        },
                        {
                            // Empties the preload cache when the playback machine asks for it.
                            synchronized(cacheLock) {
                                preloadCache.clear()
                            }
                        },
                        { episodeName, episodeNum ->
                            playerPool.peek(episodeTag(episodeName, episodeNum))?.playbackState?.value ==
                                org.tallator.mediamp.PlaybackState.ERROR
                        },
                        { episodeName, episodeNum ->
                            val tag = episodeTag(episodeName, episodeNum)
                            synchronized(cacheLock) {
                                // Discarding a stale preload removes both the cached source and
                                // the playable recorded as loaded in the pool, so neither path
                                // hands it out again.
                                preloadCache.remove(tag)
                            }
                            playerPool.clearLoadedPlayable(tag)
                            PlaybackLogger.w {
                                "event=discard_stale_preloaded videoId=" +
                                    "${(state.value as? EpisodeState.Active)?.videoId} episodeNum=$episodeNum"
                            }
                        },
                        { positionMillis ->
                            launchInBackground(Dispatchers.Main.immediate) {
                                // The seek targets the active player at the time the main-thread
                                // block runs.
                                activePlayer.value.seekTo(positionMillis)
                            }
                        },
                        { ReadPositionOnMain(this@EpisodeViewModel)() },
                        observeMembershipEntitlementChangesUseCase(),
                        ::requestVipExchange,
                        { retry -> dispatchAction(EpisodeAction.InternalPlaybackLoginRequired(retry)) },
                        { request -> dispatchAction(EpisodeAction.InternalPlaybackLoginRetryFinished(request)) },
                        { request ->
                            val active = state.value as? EpisodeState.Active
                            // A login retry is dispatched only while the screen is Active and
                            // visible and the recovery state accepts that request.
                            active != null && active.isScreenActive &&
                                active.playbackLoginRecovery.canDispatch(request)
                        },
                        PreRollAdGateAdapter(this@EpisodeViewModel),
                        { (state.value as? EpisodeState.Active)?.interstitialReady == true },
                        { (state.value as? EpisodeState.Active)?.codecLineAutoSwitched == true },
                        {
                            (state.value as? EpisodeState.Active)?.let { active ->
                                (active.videoDetail as? VideoDetailState.Success)?.detail?.availablePlayerCodes
                                    ?.firstOrNull { it != active.activePlayerCode }
                            }
                        },
                        { code -> dispatchAction(EpisodeAction.InternalCodecLineSwitch(code)) },
                    )
                }
            }
            // The danmaku machine gets this class's effect handler, a list loader, the config
            // stream, the blocked-words use case and the blocked-author snapshot of the current
            // account. A failing config stream is logged and then ends instead of propagating the
            // error.
            startDanmakuStateMachineForActive(
                ::handleDanmakuEffect,
                LoadDanmakuListFunction(this@EpisodeViewModel)::invoke,
                getDanmakuConfigUseCase()
                    .distinctUntilChanged()
                    .catch { error -> logger.w(error) { "getDanmakuConfig failed" } },
                updateDanmakuBlockedWordsUseCase,
                { blockedAuthorStore.snapshot(currentAccountId()) },
            )
            // The skip machine restarts for each video and seeks only through seekToForSkip, which
            // checks the episode tag and generation it was given.
            untilIdentityChanges({ it.videoId }) {
                startSkipStateMachineForActive(
                    getSkipConfigurationUseCase,
                    saveSkipConfigurationUseCase,
                    clearSkipConfigurationUseCase,
                    skipPlaybackProgress,
                    ::seekToForSkip,
                ) { message ->
                    poseEffect(EpisodeEffect.ShowMessage(message, null))
                }
            }
            // The controller is built from the context and the active player flow; the second
            // callback does nothing.
            startPipStateMachineForActive({ createPipController(context, _activePlayer) }, { })
            condition({ it.isPlaybackStarted }) {
                untilIdentityChanges({ it.playbackAttemptEpoch }) {
                    // Once playback has started, each PLAYING report from the player during this
                    // attempt dispatches the danmaku start mark for the Playing state current at
                    // that moment; reports arriving outside Playing are ignored.
                    collectWhileInStateEffect(_activePlayer.flatMapLatest { it.playbackState }) { playbackState ->
                        val playing = (state.value as? EpisodeState.Active)?.playback as? PlaybackState.Playing
                        if (playbackState == org.tallator.mediamp.PlaybackState.PLAYING && playing != null) {
                            dispatchAction(EpisodeAction.InternalMarkDanmakuPlaybackStarted(playing.toPlaybackDiagnosticSessionKey()))
                        }
                    }
                }
            }
            untilIdentityChanges({ it.playbackAttemptEpoch }) {
                // A player error is reported to the diagnostics; a failed local cache is deleted and
                // played from the backend instead (PlayerErrorReportingStep).
                collectWhileInStateEffect(_activePlayer.flatMapLatest { PlayerPlaybackStatePairFlow(it.playbackState, it) }) { pair ->
                    PlayerErrorReportingStep(this@EpisodeViewModel)(this, pair)
                }
            }
            // Progress of the player bound to the selected episode goes to the play history
            // (PlaybackProgressReportStep), sampled every 10 s and on each player state change.
            collectWhileInStateEffect(
                _activePlayer.flatMapLatest { player ->
                    combine(
                        player.currentPositionMillis.sample(10.seconds),
                        player.mediaProperties,
                        player.playbackState,
                    ) { position, properties, playerState ->
                        PlaybackProgressReportStep(this@EpisodeViewModel, player)(position, properties?.durationMillis ?: 0L, playerState)
                    }
                }.filterNotNull(),
            ) { report ->
                dispatchAction(report)
            }
            // Keyed by the selected episode's tag, so pinned danmaku are cleared each time the
            // selection moves to a different episode.
            untilIdentityChanges({ state ->
                state.playback.selection?.let { episodeTag(it.episodeName, it.episodeNum) }
            }) {
                onEnterEffect {
                    poseClearPinnedDanmaku(snapshot)
                }
            }
            // Preloading is triggered again when the playing episode name, the current playable's
            // key (tracked only while preloading is on and Playing) or the preload flag changes.
            untilIdentityChanges({ state ->
                val playing = state.playback as? PlaybackState.Playing
                val episodeName = playing?.selection?.episodeName
                val stableKey =
                    if (state.isPreloadEnabled && playing != null) playing.currentPlayable?.stableKey else null
                Triple(episodeName, stableKey, state.isPreloadEnabled)
            }) {
                onEnterEffect {
                    // Adjacent preload runs only with preloading enabled and includes already
                    // resolved sources, so a cached source can be bound to a player.
                    if (snapshot.isPreloadEnabled) triggerAdjacentPreload(snapshot, true)
                }
            }
            on<EpisodeAction.RetryLoad>(ExecutionPolicy.CancelPrevious) {
                // Retry is handled only in Active.
                retryLoad(this)
            }
            on<EpisodeAction.RefreshPlayCatalog>(ExecutionPolicy.CancelPrevious) { action ->
                RefreshPlayCatalogSpec(this, action)
            }
            on<EpisodeAction.MergeRemoteDetail>(ExecutionPolicy.CancelPrevious) { action ->
                MergeRemoteDetailSpec(this, action)
            }
            on<EpisodeAction.InternalFallbackToRemote>(ExecutionPolicy.CancelPrevious) { action ->
                FallbackToRemoteSpec(this, action)
            }
            on<EpisodeAction.InternalCodecLineSwitch>(ExecutionPolicy.CancelPrevious) { action ->
                poseClearPinnedDanmaku(snapshot)
                // Pinned danmaku are cleared before the codec line switch is reduced, since the
                // switch changes what plays.
                CodecLineSwitchSpec(this@EpisodeViewModel)(this, action)
            }
            on<EpisodeAction.SelectPlayer>(ExecutionPolicy.CancelPrevious) { action ->
                if (interceptLocalOnlyInteraction(snapshot)) {
                    // Player selection is refused, with a toast, for local-only videos.
                    noChange()
                } else {
                    EpisodeSpecPlayerSelection(this@EpisodeViewModel).invoke(this, action)
                }
            }
            onEnter {
                // On every entry into Active the danmaku account session is refreshed from the
                // tracker, covering login changes made while the state was elsewhere.
                override { copy(danmaku = danmaku.copy(accountSession = accountSessionTracker.snapshot())) }
            }
            // The video's like and favourite counts load once per load of a video.
            untilIdentityChanges({ it.videoId to it.loadEpoch }) {
                onEnter {
                    EpisodeSpecEngagementLoad(this@EpisodeViewModel).invoke(this)
                }
            }
            on<EpisodeAction.ToggleVideoLike>(ExecutionPolicy.CancelPrevious) { action ->
                EpisodeSpecToggleLike(this@EpisodeViewModel).invoke(this, action)
            }
            on<EpisodeAction.LoadEpisodeItemLikeStatus>(ExecutionPolicy.CancelPrevious) { action ->
                EpisodeSpecItemLikes(this@EpisodeViewModel).invoke(this, action)
            }
            on<EpisodeAction.ToggleEpisodeItemLike>(ExecutionPolicy.CancelPrevious) { action ->
                ToggleEpisodeItemLikeSpec(this@EpisodeViewModel)(this, action)
            }
            on<EpisodeAction.ToggleFavorite>(ExecutionPolicy.CancelPrevious) { action ->
                ToggleFavoriteSpec(this@EpisodeViewModel)(this, action)
            }
            // Runs as an effect handler, so sending danmaku does not change state directly;
            // resulting changes come from dispatched actions.
            onActionEffect<EpisodeAction.SendDanmaku>(ExecutionPolicy.CancelPrevious) { action ->
                SendDanmakuSpec(this@EpisodeViewModel)(this, action)
            }
            onActionEffect<EpisodeAction.DeleteDanmaku>(ExecutionPolicy.CancelPrevious) { action ->
                DeleteDanmakuEffect(this, action, this@EpisodeViewModel)
            }
            on<EpisodeAction.OpenDanmakuReport>(ExecutionPolicy.CancelPrevious) { action ->
                OpenDanmakuReportReducer(this, action, this@EpisodeViewModel)
            }
            on<EpisodeAction.DismissDanmakuReport>(ExecutionPolicy.CancelPrevious) { action ->
                DismissDanmakuReportReducer(this, action, this@EpisodeViewModel)
            }
            on<EpisodeAction.SelectDanmakuReportReason>(ExecutionPolicy.CancelPrevious) { action ->
                SelectDanmakuReportReasonReducer(this, action)
            }
            on<EpisodeAction.ChangeDanmakuReportDetail>(ExecutionPolicy.CancelPrevious) { action ->
                ChangeDanmakuReportDetailReducer(this, action)
            }
            on<EpisodeAction.ChangeDanmakuReportBlockUser>(ExecutionPolicy.CancelPrevious) { action ->
                ChangeDanmakuReportBlockUserReducer(this, action)
            }
            on<EpisodeAction.SubmitDanmakuReport>(ExecutionPolicy.CancelPrevious) { action ->
                SubmitDanmakuReportReducer(this, action, this@EpisodeViewModel)
            }
            // The report is submitted once per danmaku id while isSubmitting is set; a new danmaku
            // id restarts the submission step.
            condition({ it.danmakuReport.isSubmitting }) {
                untilIdentityChanges({ it.danmakuReport.danmakuId }) {
                    onEnterEffect {
                        DanmakuReportSubmitter(this@EpisodeViewModel)(this)
                    }
                }
            }
            on<EpisodeAction.InternalDanmakuReportFinished>(ExecutionPolicy.CancelPrevious) { action ->
                DanmakuReportFinishedSpec(this@EpisodeViewModel)(this, action)
            }
            onActionEffect<EpisodeAction.LikeDanmaku>(ExecutionPolicy.CancelPrevious) { action ->
                LikeDanmakuHandler(this@EpisodeViewModel)(this, action)
            }
            on<EpisodeAction.SelectTab>(ExecutionPolicy.CancelPrevious) { action ->
                SelectTabSpec()(this, action)
            }
            on<EpisodeAction.SetAutoPlay>(ExecutionPolicy.CancelPrevious) { action ->
                SetAutoPlaySpec()(this, action)
            }
        }
    }

    /**
     * Maps each Active state to a diagnostic snapshot and forwards only changed snapshots to the
     * coordinator; onCleared cancels this job first.
     */
    internal val playbackDiagnosticStateObserver: Job = backgroundScope.launch {
        state
            .filterIsInstance<EpisodeState.Active>()
            .map { active -> active.toPlaybackDiagnosticSnapshot() }
            .distinctUntilChanged()
            .collect(playbackDiagnosticCoordinator::updateSnapshot)
    }

    /**
     * Only Preparing and Playing carry speed and aspect ratio; in any other state, or outside
     * Active, the player is left untouched. Features the player lacks are skipped.
     */
    internal fun applyPlayerSettingsFromState(player: MediampPlayer) {
        val (speed, aspectRatioMode) =
            when (val playback = (state.value as? EpisodeState.Active)?.playback) {
                is PlaybackState.Preparing -> playback.playbackSpeed to playback.aspectRatioMode
                is PlaybackState.Playing -> playback.playbackSpeed to playback.aspectRatioMode
                else -> return
            }
        player.features[PlaybackSpeed]?.set(speed)
        player.features[VideoAspectRatio]?.setMode(aspectRatioMode)
    }

    /**
     * Emits durations only while the session is on the given tag; a session switching to another
     * tag yields an empty flow, and the wait ends according to awaitDurationOrFallback with
     * DANMAKU_METADATA_TIMEOUT.
     */
    internal suspend fun awaitEpisodeDurationMillis(episodeTag: String): Long =
        _activePlayerSession
            .flatMapLatest { session ->
                if (session.episodeTag == episodeTag) {
                    session.player.mediaProperties.map { it?.durationMillis }
                } else {
                    emptyFlow()
                }
            }
            .awaitDurationOrFallback(DANMAKU_METADATA_TIMEOUT)

    internal suspend fun bindPlayableWithDiagnosticReset(player: MediampPlayer, playable: Playable) {
        // The probe is reset before binding so the decode mode recorded for this player belongs to
        // the new playable.
        playbackDecodeModeProbe.reset(player)
        player.bindPlayable(playable)
    }

    /**
     * Picks a cast URL from the current remote playable when it has a non-blank URL, otherwise
     * from the selected quality option's URL; a local playable with no usable option gives null.
     */
    internal fun castMediaOrNull(): CastMedia? {
        val active = state.value as? EpisodeState.Active ?: return null
        val playing = active.playback as? PlaybackState.Playing ?: return null
        val remote = (playing.currentPlayable as? Playable.Remote)?.takeIf { it.url.isNotBlank() }
            ?: playing.qualityOptions.getOrNull(playing.selectedQualityIndex)
                ?.takeIf { it.playUrl.isNotBlank() }
                ?.let { Playable.Remote(it.playUrl, it.headers) }
            ?: return null
        // Title and episode name are joined with a space, skipping blank parts; title "Show" with
        // a blank episode name gives "Show", and both blank fall back to a fixed label.
        val title = active.videoDetailData?.title?.takeIf { it.isNotBlank() }
        val episodeName = playing.selection.episodeName.takeIf { it.isNotBlank() }
        val joined = listOfNotNull(title, episodeName).joinToString(" ")
        return CastMedia(remote.url, remote.headers, joined.ifBlank { "投屏视频" })
    }

    /**
     * Returns the empty string when not logged in, which removeDanmakuByAuthor and the report path
     * treat as no account.
     */
    internal fun currentAccountId(): String =
        (observeLoginStateUseCase.current() as? LoginState.LoggedIn)?.userId.orEmpty()

    /**
     * Landscape only when the state is Active and its screen mode is wide; anything else,
     * including a non-Active state, is Portrait.
     */
    internal fun currentAdOrientation(): AdOrientation {
        val active = state.value as? EpisodeState.Active
        if (active?.screenMode?.isWide == true) {
            return AdOrientation.Landscape
        }
        return AdOrientation.Portrait
    }

    internal suspend fun doPreloadAndPause(episodeTag: String, playable: Playable) {
        // Runs on the main thread. If the pool already holds a playable with the same stable key
        // for this tag, nothing is done, which keeps repeated preload triggers from rebinding.
        withContext(Dispatchers.Main.immediate) {
            val loadedPlayable = playerPool.getLoadedPlayable(episodeTag)
            if (loadedPlayable?.stableKey == playable.stableKey) return@withContext
            val player = playerPool.acquire(episodeTag)
            try {
                // The position is read before binding so the player can be returned near where it
                // was; it pauses both before and after binding so the new media is left paused.
                val restoredPosition = player.getCurrentPositionMillis()
                player.pause()
                bindPlayableWithDiagnosticReset(player, playable)
                player.pause()
                playerPool.setLoadedPlayable(episodeTag, playable)
                // The seek goes back 500 ms, clamped at 0: a restored 1200 ms seeks to 700 ms, 300
                // ms seeks to 0, and 0 means no seek.
                if (restoredPosition > 0L) {
                    player.seekTo((restoredPosition - 500L).coerceAtLeast(0L))
                }
                // A player not bound to the active session's tag is paused once more after the
                // seek.
                if (episodeTag != _activePlayerSession.value.episodeTag) {
                    player.pause()
                }
                logger.d {
                    "doPreloadAndPause: preloaded and paused $episodeTag, restored position=${restoredPosition}ms"
                }
            } catch (e: CancellationException) {
                // A preload cancelled mid-bind must not leave a background player running.
                if (episodeTag != _activePlayerSession.value.episodeTag) {
                    // A preload cancelled mid-bind pauses its player only when it is not the
                    // active one, then rethrows so cancellation still propagates.
                    player.pause()
                }
                throw e
            }
        }
    }

    internal fun handleDanmakuEffect(effect: DanmakuEffect) {
        when (effect) {
            is DanmakuEffect.ApplyConfig -> danmakuPlaybackConfigCoordinator.updateBaseConfig(effect.config)
            is DanmakuEffect.ClearDanmakuHost -> {
                // Hosts are copied under the lock and cleared afterwards on viewModelScope, so the
                // lock is not held while clearing.
                val hosts = synchronized(cacheLock) { danmakuHostStates.values.toList() }
                viewModelScope.launch {
                    hosts.forEach { it.clear() }
                }
            }
            is DanmakuEffect.RemoveDanmakuFromHost -> {
                // Removal walks a copy of the hosts taken under the lock and removes the danmaku
                // id from each, whichever episode it belongs to.
                val hosts = synchronized(cacheLock) { danmakuHostStates.values.toList() }
                for (host in hosts) {
                    host.removeDanmakuById(effect.danmakuId)
                }
            }
            is DanmakuEffect.PersistMutation -> danmakuLocalSettingsCoordinator.onUserSettingsChanged(effect.mutation)
            is DanmakuEffect.ShowBlockedWordsError ->
                poseEffect(EpisodeEffect.ShowMessage(effect.error.toMessage(), false))
            is DanmakuEffect.ShowBlockedWordAdded ->
                poseEffect(EpisodeEffect.ShowCenteredSuccessMessage("已添加屏蔽词「${effect.word}」"))
            // The pause is kept in the danmaku state (isPaused), which the danmaku layer reads.
            is DanmakuEffect.SetDanmakuPaused -> Unit
        }
    }

    /**
     * Logs the chosen source with what the state currently says about player code and quality,
     * then runs the play block for the tag on the main thread in the background scope.
     */
    internal fun handlePlay(episodeName: String, episodeNum: Int, playable: Playable) {
        val tag = episodeTag(episodeName, episodeNum)
        PlaybackLogger.d {
            val active = state.value as? EpisodeState.Active
            val playing = active?.playback as? PlaybackState.Playing
            val playerCode = playing?.selection?.playerCode ?: "?"
            val quality = playing?.selectedQuality?.quality?.code ?: "?"
            "event=play_source_selected videoId=${active?.videoId ?: 0L} episodeNum=$episodeNum " +
                "playerCode=$playerCode quality=$quality isLocal=${playable is Playable.Local}"
        }
        launchInBackground(Dispatchers.Main.immediate) {
            HandlePlayBlock(tag, playable)(this@EpisodeViewModel)
        }
    }

    /**
     * Converts name and number into a tag and resumes the preloaded player for it on the main
     * thread.
     */
    internal fun handleResumePreloaded(episodeName: String, episodeNum: Int) {
        val tag = episodeTag(episodeName, episodeNum)
        launchInBackground(Dispatchers.Main.immediate) {
            handleResumePreloaded(tag)
        }
    }

    /**
     * Returns true after showing a toast when the video is local-only, so callers drop the
     * interaction.
     */
    internal fun interceptLocalOnlyInteraction(state: EpisodeState): Boolean {
        if (!state.isLocalOnlyVideo) {
            return false
        }
        Toaster.show("该视频仅本地缓存可用，暂不支持此操作")
        return true
    }

    /**
     * Local-only videos are checked first; online videos then need a login, and a logged-out user
     * gets a login prompt with a true result.
     */
    internal fun interceptUnavailableOnlineInteraction(state: EpisodeState): Boolean {
        if (interceptLocalOnlyInteraction(state)) {
            return true
        }
        if (observeLoginStateUseCase.current() is LoginState.LoggedIn) {
            return false
        }
        loginOverlay.show(LoginEvent.Generic("登录一下就能用啦～"))
        return true
    }

    /**
     * True only when the session is on the selected episode, the pool's player for that tag is
     * this exact instance, and the playable loaded into it has the same stable key as the one
     * Playing refers to.
     */
    internal fun isPlayerBoundToPlayback(player: MediampPlayer, playing: PlaybackState.Playing): Boolean {
        val tag = episodeTag(playing.selection.episodeName, playing.selection.episodeNum)
        return _activePlayerSession.value.episodeTag == tag &&
            playerPool.peek(tag) === player &&
            playerPool.getLoadedPlayable(tag)?.stableKey == playing.currentPlayable.stableKey
    }

    internal fun launchPauseAd() {
        // Any earlier pause-ad request is cancelled before a new one; the request carries the
        // current orientation and, when present, the active diagnostic session id.
        pauseAdJob?.cancel()
        val request = AdRequest(
            PlayerPause,
            orientation = currentAdOrientation(),
            diagnosticSessionId = playbackDiagnosticSessionStore.activeSession()?.sessionId,
        )
        pauseAdJob = backgroundScope.launch {
            // The outcome is only logged, so playback is not held up by whether the ad showed.
            when (val result = adOverlay.request(request)) {
                is Either.Right -> logger.i { "player_pause 完成: ${result.value}" }
                is Either.Left -> logger.d { "player_pause 不展示/失败,放行: ${result.value}" }
            }
        }
    }

    internal fun poseClearPinnedDanmaku(state: EpisodeState) {
        // With no selection in the state nothing is posted.
        val selection = state.selection ?: return
        poseEffect(EpisodeEffect.ClearPinnedDanmaku(selection.episodeName, selection.episodeNum))
    }

    /**
     * Only acts when playback stopped on VipRequired; it reloads the same video at the blocked
     * selection, falling back to the initial episode and player when that error has no selection,
     * and keeps the initial quality.
     */
    internal fun refreshCurrentEpisodePage() {
        val active = state.value as? EpisodeState.Active ?: return
        val playback = active.playback as? PlaybackState.Error.VipRequired ?: return
        val selection = playback.selection
        dispatchAction(
            EpisodeAction.Load(
                active.videoId,
                selection?.episodeNum ?: active.initialEpisodeNum,
                selection?.playerCode ?: active.initialPlayerCode,
                active.initialQuality,
            )
        )
    }

    internal fun removeReportedDanmaku(
        accountId: String,
        result: ContentReportResult,
        fallbackDanmakuId: String,
    ) {
        // The reported id comes from the result, or the caller's id when the result's id is blank;
        // with both blank no removal is dispatched.
        val removedId = result.targetId.takeIf { it.isNotBlank() } ?: fallbackDanmakuId
        if (removedId.isNotBlank()) {
            dispatchAction(EpisodeAction.InternalRemoveDanmaku(removedId))
        }
        // A successful block with a known account hands over to removeDanmakuByAuthor, which
        // filters the caches by author; otherwise only the reported id is filtered from the
        // current account's cached lists.
        if (result.isBlockSucceeded() && accountId.isNotBlank()) {
            removeDanmakuByAuthor(accountId, result.blockedUserId)
            return
        }
        updateCurrentDanmakuCacheAfterReport(removedId, null)
    }

    /**
     * Logged-in users get the VIP exchange effect; others get a login prompt.
     */
    internal fun requestVipExchange() {
        if (observeLoginStateUseCase.current() is LoginState.LoggedIn) {
            poseEffect(EpisodeEffect.ShowVipExchange)
            return
        }
        loginOverlay.show(LoginEvent.Generic("登录后即可解锁更高清晰度"))
    }

    internal suspend fun resolveAdjacentSource(
        item: EpisodeUiItem,
        episodeTag: String,
        active: EpisodeState.Active,
        catalog: PlayCatalogUiModel,
        selection: EpisodeSelection,
        quality: VideoQualityUi,
        includeResolved: Boolean,
    ): ResolvedPlaySource? {
        // Cache rules: Failed returns null without resolving again; Resolved returns null unless
        // includeResolved is set, and also when the pool already has that playable loaded; with no
        // entry the source is resolved now.
        val entry = synchronized(cacheLock) { preloadCache[episodeTag] }
        when (entry) {
            is PreloadEntry.Failed -> return null
            is PreloadEntry.Resolved -> {
                val source = entry.source
                if (!includeResolved) return null
                if (playerPool.getLoadedPlayable(episodeTag)?.stableKey == source.currentPlayable.stableKey) {
                    return null
                }
                return source
            }
            null -> Unit
        }
        // Builds the key from the video, the current player code and the adjacent item, and
        // resolves it at the quality currently playing.
        val key = EpisodeKey(active.videoId, selection.playerCode, item.episodeName, item.episodeNum)
        return when (val result = resolvePlaySourceUseCase(catalog.toDomain(), key, quality.toDomain())) {
            is Either.Right -> {
                // The success is cached as Resolved, so the next trigger reuses it without calling
                // the use case.
                synchronized(cacheLock) {
                    preloadCache[episodeTag] = PreloadEntry.Resolved(result.value)
                }
                result.value
            }
            is Either.Left -> {
                // A failure is cached as Failed, which stops later preload triggers from retrying
                // this episode until the cache is cleared or the entry is replaced.
                synchronized(cacheLock) {
                    preloadCache[episodeTag] = PreloadEntry.Failed(result.value)
                }
                logger.d {
                    "triggerAdjacentPreload: $episodeTag failed (${result.value}), mark blocked until played"
                }
                null
            }
        }
    }

    /**
     * Runs on the main thread and seeks only if the session still has the expected tag, the
     * expected generation and the pool's player for that tag; any mismatch returns false without
     * seeking.
     */
    internal suspend fun seekToForSkip(
        expectedEpisodeTag: String,
        expectedPlaybackGeneration: Long,
        positionMillis: Long,
    ): Boolean = withContext(Dispatchers.Main.immediate) {
        val session = _activePlayerSession.value
        if (session.episodeTag != expectedEpisodeTag) return@withContext false
        if (session.playbackGeneration != expectedPlaybackGeneration) return@withContext false
        if (playerPool.peek(expectedEpisodeTag) !== session.player) return@withContext false
        session.player.seekTo(positionMillis)
        true
    }

    internal fun setActivePlayerSession(
        episodeTag: String,
        player: MediampPlayer,
        forceNewGeneration: Boolean = false,
    ) {
        val current = _activePlayerSession.value
        // The generation stays the same only for the same tag and same player instance without
        // forcing; otherwise it rises by one. From generation 3, rebinding the same player to the
        // same tag keeps 3, while a new player or forceNewGeneration gives 4.
        val sameSession = current.episodeTag == episodeTag && current.player === player && !forceNewGeneration
        _activePlayerSession.value = ActivePlayerSession(
            episodeTag,
            if (sameSession) current.playbackGeneration else current.playbackGeneration + 1L,
            player,
        )
    }

    internal suspend fun triggerAdjacentPreload(active: EpisodeState.Active, includeResolved: Boolean) {
        // Needs Playing and a current catalog; otherwise it returns without preloading.
        val playing = active.playback as? PlaybackState.Playing ?: return
        val currentCatalog = active.currentCatalog ?: return
        val selection = playing.selection
        val quality = playing.selectedQuality.quality
        // The episode is located by name in the current player code's list; a name not found
        // returns without preloading.
        val episodes = currentCatalog.getEpisodes(selection.playerCode)
        val currentIndex = episodes.indexOfFirst { it.episodeName == selection.episodeName }
        if (currentIndex < 0) {
            return
        }
        // The account session is captured before resolving so a login change during resolution can
        // be detected.
        val accountSession = active.danmaku.accountSession
        supervisorScope {
            // Only the next episode is preloaded, and on the last episode there is none;
            // supervisorScope waits for the launched child before returning.
            listOfNotNull(episodes.getOrNull(currentIndex + 1)).forEach { item ->
                launch {
                    val tag = episodeTag(item.episodeName, item.episodeNum)
                    val source = resolveAdjacentSource(
                        item, tag, active, currentCatalog, selection, quality, includeResolved,
                    ) ?: return@launch
                    // If the login changed while resolving, the source is not bound to a player.
                    if (accountSessionTracker.snapshot() != accountSession) return@launch
                    doPreloadAndPause(tag, source.currentPlayable)
                }
            }
        }
    }

    internal fun updateCurrentDanmakuCacheAfterReport(
        danmakuId: String,
        authorId: String?,
    ) {
        // Only lists cached under the current account session are edited. Items with the given id
        // are removed, and when authorId is non-null so are that author's items; a null authorId
        // filters by id alone.
        val accountSession = accountSessionTracker.snapshot()
        synchronized(cacheLock) {
            danmakuCache.keys.filter { it.accountSession == accountSession }.forEach { cacheKey ->
                val existing = danmakuCache[cacheKey] ?: return@forEach
                danmakuCache[cacheKey] =
                    existing.filter { item ->
                        item.id != danmakuId && (authorId == null || item.author != authorId)
                    }
            }
        }
    }

    internal fun activeEpisodeKeyForPlayerOrNull(player: MediampPlayer): EpisodeKey? {
        // Returns null outside Active or without a selection; otherwise it defers to
        // matchingPlaybackEpisodeKeyOrNull with a bound-player test requiring this player to be
        // both the session's and the pool's for the selected tag.
        val active = state.value as? EpisodeState.Active ?: return null
        val selection = active.playback.selection ?: return null
        val tag = episodeTag(selection.episodeName, selection.episodeNum)
        val session = _activePlayerSession.value
        return matchingPlaybackEpisodeKeyOrNull(
            active.videoId,
            selection,
            session.episodeTag,
            session.player === player && playerPool.peek(tag) === player,
        )
    }

    /** The screen dispatches its actions by calling the view model: vm(action). */
    operator fun invoke(action: EpisodeAction) = dispatchAction(action)

    /**
     * A player leaving the screen (its episode changed or the screen closed) reports that episode's
     * last progress to the play history at once.
     */
    fun onPlayerDetached(episodeKey: EpisodeKey?, player: MediampPlayer) {
        // A null key reports nothing; otherwise the report is built from the player's current
        // state, position and duration (0 when unknown) and dispatched only if one is produced.
        val key = episodeKey ?: return
        playbackProgressReportOrNull(
            key,
            player.playbackState.value,
            player.currentPositionMillis.value,
            player.mediaProperties.value?.durationMillis ?: 0L,
            true,
        )?.let(dispatchAction)
    }

    fun getDanmakuHostState(episodeName: String, episodeNum: Int): DanmakuHostState {
        val tag = episodeTag(episodeName, episodeNum)
        return synchronized(cacheLock) {
            // Creates the host for an episode on first request, sharing the effective danmaku
            // config, and returns that same instance on later requests.
            danmakuHostStates.getOrPut(tag) { DanmakuHostState(danmakuConfigState) }
        }
    }

    override fun onCleared() {
        // Diagnostics are stopped before the base clear so no snapshot is sent after clearing
        // starts.
        playbackDiagnosticStateObserver.cancel()
        playbackDiagnosticCoordinator.close()
        super.onCleared()
        val activeState = state.value as? EpisodeState.Active
        if (activeState != null) {
            // viewModelScope is cancelled when the view model is cleared, so the per-video config
            // clearing runs in a fresh MainScope instead.
            MainScope().launch {
                playerConfigRepository.clearVideoConfig(activeState.videoId)
            }
        }
        // The orchestrator is closed before the pool releases its players.
        orchestrator.close()
        playerPool.releaseAll()
    }

    internal fun removeDanmakuByAuthor(
        accountId: String,
        authorId: String,
    ) {
        // Does nothing when either id is blank or the account is no longer the current one, so a
        // block finishing after a logout or account switch does not touch the new account's
        // danmaku.
        if (accountId.isBlank() || authorId.isBlank() || currentAccountId() != accountId) return
        // The block is recorded and applied to state and cache at once; persisted cached danmaku
        // are cleaned in the background, where a failure is only logged.
        blockedAuthorStore.record(accountId, authorId)
        dispatchAction(EpisodeAction.InternalRemoveDanmakuByAuthor(authorId))
        updateCurrentDanmakuCacheAfterReport("", authorId)
        backgroundScope.launch {
            removeCachedDanmakuByAuthorUseCase(accountId, authorId).onLeft { error ->
                logger.w { "拉黑已生效，但本地弹幕快照清理失败: authorId=$authorId, error=${error.message}" }
            }
        }
    }

    companion object {
        internal val PlaybackLogger: Logger = logger("VideoCachePlayback")
        internal val SwitchRaceLogger = logger("SwitchRace")
        internal val SwitchFixLogger = logger("SwitchFix")
        /**
         * Upper bound passed to the duration wait used for danmaku metadata.
         */
        private val DANMAKU_METADATA_TIMEOUT = 10.seconds

        /**
         * Tags join number and name as "num:name"; episode 3 named "Ep3" gives "3:Ep3", and every
         * map, pool lookup and session comparison here uses this form.
         */
        internal fun episodeTag(episodeName: String, episodeNum: Int): String = "$episodeNum:$episodeName"
    }
}

/**
 * The selected episode's key, when [isBoundPlayer] (the player is both the session's and the pool's
 * for the selection) and the session is on the selected episode; null otherwise.
 */
internal fun matchingPlaybackEpisodeKeyOrNull(
    videoId: String,
    selection: EpisodeSelection,
    sessionEpisodeTag: String,
    isBoundPlayer: Boolean,
): EpisodeKey? =
    if (isBoundPlayer && sessionEpisodeTag == EpisodeViewModel.episodeTag(selection.episodeName, selection.episodeNum)) {
        selection.toEpisodeKey(videoId)
    } else {
        null
    }
