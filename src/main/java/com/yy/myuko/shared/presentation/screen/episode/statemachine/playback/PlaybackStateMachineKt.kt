/*
 * Connects a playback child state machine to the episode screen's FlowRedux state machine and
 * provides the pure helpers it uses. When the Active state is entered,
 * startPlaybackStateMachineForActive builds a PlaybackStateMachine from one snapshot of that state
 * and the injected use cases and callbacks. It routes episode actions through playbackActionFor,
 * which turns them into playback actions or drops them. Each child state the machine emits goes
 * through synchronizePlaybackState into applySynchronizedPlaybackState, which stores it on the
 * Active state and advances the attempt epoch via nextPlaybackAttemptEpoch. The toErrorState
 * overloads, findEpisodeIndex and recalibrateQuality are standalone mappers that share no state.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback

import com.freeletics.flowredux2.BaseBuilder
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticContext
import com.yy.myuko.shared.domain.playback.model.ResolvedPlaySource
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.domain.playback.model.toPlayable
import com.yy.myuko.shared.domain.playback.usecase.PlaybackDiagnosticSessionStore
import com.yy.myuko.shared.domain.playback.usecase.ReportPlaybackProgressUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolveContinueWatchingUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolveInitialSelectionUseCase
import com.yy.myuko.shared.domain.playback.usecase.ResolvePlaySourceUseCase
import com.yy.myuko.shared.domain.playback.usecase.SwitchQualityUseCase
import com.yy.myuko.shared.presentation.ad.PreRollAdGate
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRequest
import com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRetry
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.VideoDetailState
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import kotlinx.coroutines.flow.Flow
import org.tallator.mediamp.features.AspectRatioMode

/*
 * 剧集页播放 FSM 的纯领域函数 + 启动入口扩展。
 *
 * `PlaybackStateMachine` 是剧集页状态机的子状态机；子状态由 [synchronizePlaybackState] 写回父状态，
 * `playbackAttemptEpoch` 在从其他状态进入 `AdPending`/`Preparing`（一次新尝试的开始）时递增。
 */

/**
 * 把一次错误裁决映射为 UI 错误状态，使用裁决携带的 `message`；`VipRequired` 额外带上当前画质。
 */
internal fun toErrorState(
    fail: RecoveryDecision.Fail,
    selection: EpisodeSelection,
    ui: VideoQualityUi?,
): PlaybackState.Error = when (fail) {
    is RecoveryDecision.Fail.Source -> PlaybackState.Error.Source(selection, fail.message)
    is RecoveryDecision.Fail.Playback -> PlaybackState.Error.Playback(selection, fail.message)
    is RecoveryDecision.Fail.VipRequired -> PlaybackState.Error.VipRequired(selection, fail.message, ui)
    is RecoveryDecision.Fail.Unavailable -> PlaybackState.Error.Unavailable(selection, fail.message)
}

/**
 * 播放准备阶段的恢复入口：VIP 失败转为带完整 Preparing 上下文的 VipRequired，
 * 其余裁决沿用普通错误映射。
 */
internal fun toErrorState(
    fail: RecoveryDecision.Fail,
    preparing: PlaybackState.Preparing,
): PlaybackState.Error =
    if (fail is RecoveryDecision.Fail.VipRequired) {
        // Only VIP failures keep the full Preparing context (start position, speed, aspect ratio
        // mode, skipLocal, sourceErrorRecovered, cause), because the three-argument overload can
        // only pass selection and quality. All other failures fall through to that overload and
        // lose these fields.
        PlaybackState.Error.VipRequired(
            preparing.selection,
            fail.message,
            preparing.currentQuality,
            preparing.startWith,
            preparing.playbackSpeed,
            preparing.aspectRatioMode,
            preparing.skipLocal,
            preparing.sourceErrorRecovered,
            preparing.cause,
        )
    } else toErrorState(fail, preparing.selection, preparing.currentQuality)

/** 把子状态机变更写入父状态；attempt epoch 只在播放尝试开始时变化。 */
private fun applySynchronizedPlaybackState(
    state: PlaybackState,
    active: EpisodeState.Active,
): EpisodeState.Active {
    // copy evaluates its arguments before building the new object, so previousState is still the
    // old child state. Example: the old playback is Error with epoch 3 and the new state is
    // Preparing, so the stored epoch becomes 4 together with the new playback.
    return active.copy(
        playback = state,
        playbackAttemptEpoch = nextPlaybackAttemptEpoch(
            currentEpoch = active.playbackAttemptEpoch,
            previousState = active.playback,
            nextState = state,
        ),
    )
}

/**
 * 在剧集列表里定位 [EpisodeUiItem]。
 *
 * 三级回退：① `episodeName` + `episodeNum` 同时相等 → ② 仅 `episodeName` 相等 → ③ 仅 `episodeNum` 相等；
 * 均未命中返回 -1。
 */
internal fun findEpisodeIndex(list: List<EpisodeUiItem>, episodeName: String, episodeNum: Int): Int {
    // The first pass needs both fields to match. Example: the list is [("E1",1), ("E2",2)] and the
    // request is name "E2", num 1. This pass misses, and the next pass returns index 1 by name, so
    // the name wins when name and number disagree.
    list.indexOfFirst { it.episodeName == episodeName && it.episodeNum == episodeNum }.takeIf { it >= 0 }?.let { return it }
    // takeIf turns a -1 miss into null, so the early return is skipped and the next, looser pass
    // runs.
    list.indexOfFirst { it.episodeName == episodeName }.takeIf { it >= 0 }?.let { return it }
    // The last pass returns indexOfFirst directly, so a miss, and any empty list, yields -1.
    // Callers must check for it before indexing.
    return list.indexOfFirst { it.episodeNum == episodeNum }
}

/**
 * 仅在一次播放尝试开始时递增 epoch：从其他状态进入 `AdPending` / `Preparing` 时加一；
 * 在这两个状态之间切换或进入其他状态时 epoch 保持不变。
 */
fun nextPlaybackAttemptEpoch(
    currentEpoch: Long,
    previousState: PlaybackState,
    nextState: PlaybackState,
): Long {
    // AdPending and Preparing count as one attempt, so moving between them, for example when an ad
    // finishes and preparing starts, keeps the same epoch.
    val previousBelongsToAttempt = previousState is PlaybackState.AdPending || previousState is PlaybackState.Preparing
    val nextBelongsToAttempt = nextState is PlaybackState.AdPending || nextState is PlaybackState.Preparing
    // Examples: Error to AdPending raises 5 to 6, Preparing to AdPending keeps 6, AdPending to
    // Error keeps 6, and Preparing to Preparing keeps 6.
    return if (nextBelongsToAttempt && !previousBelongsToAttempt) currentEpoch + 1 else currentEpoch
}

/**
 * 按 `quality` 重校准候选的选中清晰度：候选列表中有与 `quality` [sameCodeAs] 的项且尚未选中时，
 * 把选中下标指过去并同步播放地址；否则原样返回 [source]。`quality == null` 直接返回 [source]。
 */
internal fun recalibrateQuality(source: ResolvedPlaySource, quality: VideoQuality?): ResolvedPlaySource {
    // A null quality means no preference, so the resolver's own selection stands.
    if (quality == null) return source
    // Options are matched by sameCodeAs, not by equality. If several options share a code, the
    // first one wins.
    val idx = source.qualityOptions.indexOfFirst { it.quality.sameCodeAs(quality) }
    // Returns the source unchanged when the requested quality is not offered (idx < 0) or is
    // already the selected option, so no new playable is built needlessly.
    if (idx < 0 || idx == source.selectedQualityIndex) return source
    // The index and currentPlayable change together, so the playable always belongs to the option
    // that is now selected.
    return source.copy(selectedQualityIndex = idx, currentPlayable = source.qualityOptions[idx].toPlayable())
}

/**
 * 进入 Active 状态时启动播放子状态机：把剧集动作映射为播放动作，并把子状态同步回父状态。
 */
fun <Action : Any> BaseBuilder<EpisodeState.Active, EpisodeState, Action>.startPlaybackStateMachineForActive(
    resolveInitialSelectionUseCase: ResolveInitialSelectionUseCase,
    resolvePlaySourceUseCase: ResolvePlaySourceUseCase,
    switchQualityUseCase: SwitchQualityUseCase,
    reportPlaybackProgressUseCase: ReportPlaybackProgressUseCase,
    resolveContinueWatchingUseCase: ResolveContinueWatchingUseCase,
    playbackDiagnosticSessionStore: PlaybackDiagnosticSessionStore,
    getUiCatalog: (EpisodeState.Active) -> PlayCatalogUiModel,
    isPreloadEnabled: () -> Boolean,
    onPauseAllPlayersExcept: (videoId: String, keepIndex: Int) -> Unit,
    onPlaybackEpisodeChanged: (PlaybackDiagnosticContext) -> Unit,
    onPreRollGateActive: (Boolean) -> Unit,
    onApplyPlayerSettings: (playbackSpeed: Float, aspectRatioMode: AspectRatioMode) -> Unit,
    onPlay: (videoId: String, requestedEpisodeIndex: Int, playable: Playable) -> Unit,
    onResumePreloaded: (videoId: String, episodeIndex: Int) -> Unit,
    getLoadedPlayable: (videoId: String, episodeIndex: Int) -> Playable?,
    getCachedResolvedSource: (videoId: String, episodeIndex: Int) -> ResolvedPlaySource?,
    cacheResolvedSource: (videoId: String, episodeIndex: Int, source: ResolvedPlaySource) -> Unit,
    onInvalidatePreloadCache: () -> Unit,
    isPreloadedPlayerErrored: (videoId: String, episodeIndex: Int) -> Boolean,
    onDiscardStalePreloaded: (videoId: String, episodeIndex: Int) -> Unit,
    onSkipTo: (positionMs: Long) -> Unit,
    onGetCurrentPosition: suspend () -> Long,
    membershipEntitlementChanges: Flow<Unit>,
    onVipRequired: () -> Unit,
    onLoginRequired: (PlaybackLoginRetry) -> Unit,
    onLoginRetryFinished: (PlaybackLoginRequest) -> Unit,
    isLoginRetryCurrent: (PlaybackLoginRequest) -> Boolean,
    gate: PreRollAdGate,
    isAdGateOpen: () -> Boolean,
    isCodecLineSwitched: () -> Boolean,
    nextLineCode: () -> String?,
    onRequestLineSwitch: (nextCode: String) -> Unit,
) {
    // The first lambda builds the child machine, the second maps parent actions (null means the
    // action is not forwarded), and the trailing lambda turns each emitted child state into a
    // parent state change.
    onEnterStartStateMachine(
        {
            // snapshot is read once, so every constructor argument comes from the same Active
            // state. Title and cover fall back to empty strings while the detail is not Success.
            val active = snapshot
            // The initial state is the stored active.playback. targetQuality wraps initialQuality
            // in VideoQualityUi only when it is set.
            PlaybackStateMachine(
                videoId = active.videoId,
                videoTitle = (active.videoDetail as? VideoDetailState.Success)?.detail?.title.orEmpty(),
                coverUrl = (active.videoDetail as? VideoDetailState.Success)?.detail?.coverUrl.orEmpty(),
                uiCatalog = getUiCatalog(active),
                resolveInitialSelectionUseCase = resolveInitialSelectionUseCase,
                resolvePlaySourceUseCase = resolvePlaySourceUseCase,
                switchQualityUseCase = switchQualityUseCase,
                reportPlaybackProgressUseCase = reportPlaybackProgressUseCase,
                resolveContinueWatchingUseCase = resolveContinueWatchingUseCase,
                playbackDiagnosticSessionStore = playbackDiagnosticSessionStore,
                isPreloadEnabled = isPreloadEnabled,
                onPauseAllPlayersExcept = onPauseAllPlayersExcept,
                onPlaybackEpisodeChanged = onPlaybackEpisodeChanged,
                onPreRollGateActive = onPreRollGateActive,
                onApplyPlayerSettings = onApplyPlayerSettings,
                onPlay = onPlay,
                onResumePreloaded = onResumePreloaded,
                getLoadedPlayable = getLoadedPlayable,
                getCachedResolvedSource = getCachedResolvedSource,
                cacheResolvedSource = cacheResolvedSource,
                onInvalidatePreloadCache = onInvalidatePreloadCache,
                isPreloadedPlayerErrored = isPreloadedPlayerErrored,
                onDiscardStalePreloaded = onDiscardStalePreloaded,
                onSkipTo = onSkipTo,
                onGetCurrentPosition = onGetCurrentPosition,
                onVipRequired = onVipRequired,
                onLoginRequired = onLoginRequired,
                onLoginRetryFinished = onLoginRetryFinished,
                initialState = active.playback,
                initialEpisodeNum = active.initialEpisodeNum,
                initialPlayerCode = active.initialPlayerCode,
                targetQuality = active.initialQuality?.let { VideoQualityUi(it) },
                membershipEntitlementChanges = membershipEntitlementChanges,
                adOverlay = gate,
                isCodecLineSwitched = isCodecLineSwitched,
                nextLineCode = nextLineCode,
                onRequestLineSwitch = onRequestLineSwitch,
            )
        },
        { action -> playbackActionFor(isAdGateOpen, isLoginRetryCurrent, action) },
    ) { playbackState ->
        // 把子状态机结果写入父状态。
        synchronizePlaybackState(playbackState)
    }
}

/**
 * 把剧集动作映射为播放子状态机动作：`PlayClicked` 仅在广告闸门打开时转发，
 * 登录重试请求仅在仍为当前请求时转发为 [PlaybackAction.RetryStartPlayback] /
 * [PlaybackAction.SelectQuality]，无对应动作时返回 null。
 */
private fun playbackActionFor(
    isAdGateOpen: () -> Boolean,
    isLoginRetryCurrent: (PlaybackLoginRequest) -> Boolean,
    action: Any,
): PlaybackAction? = when (action) {
    is EpisodeAction.PlayClicked -> if (isAdGateOpen()) PlaybackAction.StartPlayback else null
    is EpisodeAction.StartPlayback -> PlaybackAction.StartPlayback
    is EpisodeAction.InternalPlaybackLoginRetryRequested ->
        if (isLoginRetryCurrent(action.request)) {
            // This when is used as an expression with no else branch, so every PlaybackLoginRetry
            // case must have a branch here. Adding a case means adding a mapping.
            when (val retry = action.request.retry) {
                // The originating request is passed along with the retry actions, while a plain
                // StartPlayback or SelectQuality carries none.
                PlaybackLoginRetry.StartPlayback -> PlaybackAction.RetryStartPlayback(action.request)
                is PlaybackLoginRetry.SelectQuality -> PlaybackAction.SelectQuality(retry.quality, action.request)
            }
        } else {
            // A login retry that isLoginRetryCurrent rejects, for example one replaced by a newer
            // request, is dropped and never reaches the child machine.
            null
        }
    is EpisodeAction.SelectEpisode -> PlaybackAction.SelectEpisode(action.episodeName, action.episodeNum)
    is EpisodeAction.NextEpisode -> PlaybackAction.NextEpisode
    is EpisodeAction.PreviousEpisode -> PlaybackAction.PreviousEpisode
    is EpisodeAction.SelectQuality -> PlaybackAction.SelectQuality(action.quality)
    is EpisodeAction.AcceptContinueWatching -> PlaybackAction.AcceptContinueWatching
    is EpisodeAction.DismissContinueWatching -> PlaybackAction.DismissContinueWatching
    is EpisodeAction.ReportPlaybackProgress -> PlaybackAction.ReportProgress(
        episodeKey = action.episodeKey,
        positionMs = action.positionMs,
        durationMs = action.durationMs,
        force = action.force,
    )
    is EpisodeAction.SetPlaybackSpeed -> PlaybackAction.SetPlaybackSpeed(action.speed)
    is EpisodeAction.ReportPlaybackError -> PlaybackAction.ReportPlaybackError(action.message, action.kind)
    else -> null
}

/**
 * Public entry that writes a child state into the parent. Unlike the rest of the file, it applies
 * the change through mutate on the current Active state.
 */
fun ChangeableState<EpisodeState.Active>.synchronizePlaybackState(
    childState: PlaybackState,
): ChangedState<EpisodeState> = mutate {
    // Inside mutate, this is the Active state at the moment the change is applied, so only
    // playback and playbackAttemptEpoch are replaced and other Active fields changed in the
    // meantime are kept.
    applySynchronizedPlaybackState(
        state = childState,
        active = this,
    )
}
