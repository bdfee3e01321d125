/*
 * Reduces the danmaku (bullet-comment) part of an episode screen: loading the comment list, engine
 * and persisted settings, blocked words, pausing and account switches. Changes to the host view
 * and to storage are not done here; they go out as DanmakuEffect values through onEffect, usually
 * before the matching state change. A persisted-settings flow feeds config into the state for as
 * long as the machine runs. When the loading state becomes Loading, a one-shot fetch runs for the
 * current episode tag and account session. startDanmakuStateMachineForActive runs this machine as
 * a child of the Active episode state, converts episode actions with toDanmakuAction, and copies
 * each danmaku state back into Active.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku

import com.freeletics.flowredux2.BaseBuilder
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.freeletics.flowredux2.ExecutionPolicy
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.State
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.shared.domain.danmaku.model.DanmakuBlockedWordPolicy
import com.yy.myuko.shared.domain.danmaku.model.DanmakuBlockedWordsMutation
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfig
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfigMutation
import com.yy.myuko.shared.domain.danmaku.usecase.UpdateDanmakuBlockedWordsUseCase
import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState
import com.yy.myuko.shared.presentation.screen.episode.danmaku.DanmakuSegmentPlan
import com.yy.myuko.shared.presentation.screen.episode.mapper.toEngineConfig
import com.yy.myuko.shared.presentation.screen.episode.mapper.toRenderConfigMutation
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel
import kotlinx.coroutines.flow.Flow

/**
 * 弹幕状态机：管理弹幕列表加载、配置变更、屏蔽词以及账号切换时的重置。
 * 副作用通过 [onEffect] 交给调用方执行。
 */
class DanmakuStateMachine(
    private val onEffect: (DanmakuEffect) -> Unit,
    private val loadDanmakuList: suspend (String, AccountSessionSnapshot) -> Result<List<DanmakuUiModel>>,
    private val persistedSettings: Flow<DanmakuConfig>,
    private val updateBlockedWordsUseCase: UpdateDanmakuBlockedWordsUseCase,
    /** 返回当前被屏蔽作者的 ID 集合。 */
    private val blockedAuthorIds: () -> Set<String>,
    private val initialState: DanmakuState,
) : FlowReduxStateMachineFactory<DanmakuState, DanmakuAction>() {

    /**
     * The whole spec is built in the initializer, so every instance carries the same handlers and
     * differs only in the constructor callbacks and the initial state.
     */
    init {
        spec {
            initializeWith { initialState }

            // One catch-all block for DanmakuState: every handler below is active in every state,
            // and the Loading fetch is picked out by a condition instead.
            inState<DanmakuState> {
                // Every on-handler here uses CancelPrevious: a new action of the same type cancels
                // a still-running handler for the previous one of that type.
                val rejectSameEpisodeAndAccountWhileLoading = ExecutionPolicy.CancelPrevious

                // 监听持久化配置并同步到状态与弹幕引擎。
                collectWhileInState(persistedSettings) { persistedSettings ->
                    mutate {
                        // Words from storage are normalized before use, but they are only applied
                        // if the user has not edited the list in this session.
                        val normalizedBlockedWords =
                            DanmakuBlockedWordPolicy.normalize(persistedSettings.blockedWords)
                        // The persisted settings are merged onto the current engine config, and
                        // ApplyConfig is emitted for every emission, even when nothing changed.
                        val nextConfig = persistedSettings.toEngineConfig(config)
                        onEffect(DanmakuEffect.ApplyConfig(nextConfig))

                        // A persisted disabled flag also clears comments already on the host, as
                        // turning danmaku off locally does.
                        if (!persistedSettings.enabled) {
                            onEffect(DanmakuEffect.ClearDanmakuHost)
                        }

                        // Once a local edit sets a hasLocal…Authority flag, later storage
                        // emissions cannot overwrite that field; this keeps a stale emission that
                        // arrives just after the edit from bringing back the old list or switch.
                        copy(
                            isEnabled = persistedSettings.enabled,
                            config = nextConfig,
                            blockedWords = if (hasLocalBlockedWordsListAuthority) {
                                blockedWords
                            } else {
                                normalizedBlockedWords
                            },
                            blockedWordsEnabled = if (hasLocalBlockedWordsEnabledAuthority) {
                                blockedWordsEnabled
                            } else {
                                persistedSettings.blockedWordsEnabled
                            },
                        )
                    }
                }

                // ==========================================================
                //  开关控制
                // ==========================================================

                // Toggle 取反当前状态：关闭时清除宿主中的弹幕。
                on<DanmakuAction.Toggle>(rejectSameEpisodeAndAccountWhileLoading) { _ ->
                    mutate {
                        // The clear is decided from the value before the flip. Enabled true gives
                        // nextEnabled false and clears the host; false gives true and does not
                        // clear.
                        val nextEnabled = !isEnabled
                        if (isEnabled) {
                            onEffect(DanmakuEffect.ClearDanmakuHost)
                        }
                        // The new flag is persisted through an effect, and the storage flow above
                        // sends it back later with the same value.
                        onEffect(DanmakuEffect.PersistMutation(DanmakuConfigMutation.SetEnabled(nextEnabled)))
                        copy(isEnabled = nextEnabled)
                    }
                }

                // SetEnabled 直接设定启用状态。
                on<DanmakuAction.SetEnabled>(rejectSameEpisodeAndAccountWhileLoading) { action ->
                    if (action.enabled == snapshot.isEnabled) return@on noChange()
                    mutate {
                        // Only turning off clears the host, and the clear goes out before the
                        // persist.
                        if (action.enabled) {
                            onEffect(DanmakuEffect.PersistMutation(DanmakuConfigMutation.SetEnabled(true)))
                            copy(isEnabled = true)
                        } else {
                            onEffect(DanmakuEffect.ClearDanmakuHost)
                            onEffect(DanmakuEffect.PersistMutation(DanmakuConfigMutation.SetEnabled(false)))
                            copy(isEnabled = false)
                        }
                    }
                }

                // 按时长决定等待元数据、分段加载或整体加载（Loading 会触发下方的 onEnter）；
                // 已知时长且属于其他集的请求被忽略。
                on<DanmakuAction.LoadDanmaku>(rejectSameEpisodeAndAccountWhileLoading) { action ->
                    if (action.durationMillis != null &&
                        snapshot.currentEpisodeTag != null &&
                        action.episodeTag != snapshot.currentEpisodeTag
                    ) {
                        // A request is dropped only when its duration is known, an episode is
                        // already set and the tags differ. For example, with current "3:Foo", a
                        // request for "4:Bar" with 1,200,000 ms is ignored, but the same request
                        // with a null duration is accepted and resets the state.
                        return@on noChange()
                    }

                    // Every accepted load clears the host first, even when the state change is to
                    // AwaitingMetadata.
                    onEffect(DanmakuEffect.ClearDanmakuHost)
                    mutate {
                        // With no duration yet, the list is emptied and the machine waits; a later
                        // LoadDanmaku with the same tag and a duration decides how to load.
                        if (action.durationMillis == null) {
                            copy(
                                currentEpisodeTag = action.episodeTag,
                                danmakuList = emptyList(),
                                loadingState = DanmakuLoadingState.AwaitingMetadata,
                                loadedSegments = emptySet(),
                            )
                        } else if (DanmakuSegmentPlan.shouldSegment(action.durationMillis)) {
                            // Segmented does not start any fetch here. Segments arrive as
                            // AppendDanmakuSegment actions and are merged into an empty list.
                            copy(
                                currentEpisodeTag = action.episodeTag,
                                danmakuList = emptyList(),
                                loadingState = DanmakuLoadingState.Segmented,
                                loadedSegments = emptySet(),
                            )
                        } else {
                            // This branch keeps the existing danmakuList; it is replaced only when
                            // the fetch started by the Loading condition succeeds.
                            copy(
                                currentEpisodeTag = action.episodeTag,
                                loadingState = DanmakuLoadingState.Loading,
                                loadedSegments = emptySet(),
                            )
                        }
                    }
                }

                // ==========================================================
                //  弹幕列表加载（请求 → 完成/错误）
                // ==========================================================

                // 处于 Loading 时加载弹幕列表；集或账号变化时取消当前请求并重新加载。
                condition({ it.loadingState is DanmakuLoadingState.Loading }) {
                    // The pair of episode tag and account session is the identity: if either
                    // changes while still Loading, the running onEnter is cancelled and a new one
                    // starts for the new pair.
                    untilIdentityChanges({ it.currentEpisodeTag to it.accountSession }) {
                        onEnter {
                            // Loading without an episode tag cannot fetch anything, so it falls
                            // back to Idle instead of staying in Loading.
                            val targetEpisodeTag = snapshot.currentEpisodeTag
                                ?: return@onEnter mutate { copy(loadingState = DanmakuLoadingState.Idle) }

                            // The session is captured before the suspend call, so the result can
                            // be checked against the session it was requested for.
                            val targetAccountSession = snapshot.accountSession
                            val result = loadDanmakuList(targetEpisodeTag, targetAccountSession)

                            result.fold(
                                onSuccess = { state ->
                                    mutate {
                                        // The live state is compared with the captured pair again,
                                        // so a result for an old episode or account never
                                        // overwrites newer data.
                                        if (currentEpisodeTag != targetEpisodeTag ||
                                            accountSession != targetAccountSession
                                        ) {
                                            // 拉取过程中集或账号发生了变更，忽略旧的结果。
                                            return@mutate this
                                        }

                                        // Blocked authors are removed once, at load time. The
                                        // Loaded count is taken after filtering: 10 fetched with 3
                                        // by blocked authors gives Loaded(7).
                                        val filteredDanmakuList = state.filterNot { it.authorId in blockedAuthorIds() }
                                        copy(
                                            danmakuList = filteredDanmakuList,
                                            loadingState = DanmakuLoadingState.Loaded(filteredDanmakuList.size),
                                        )
                                    }
                                },
                                onFailure = { error ->
                                    mutate {
                                        // The same staleness check as on success, so a late
                                        // failure cannot put an error onto a newer episode.
                                        if (currentEpisodeTag != targetEpisodeTag ||
                                            accountSession != targetAccountSession
                                        ) {
                                            return@mutate this
                                        }

                                        // An exception without a message gets a fixed fallback
                                        // text, so the Error state always holds a string.
                                        copy(
                                            loadingState = DanmakuLoadingState.Error(
                                                error.message ?: "加载弹幕失败",
                                            ),
                                        )
                                    }
                                },
                            )
                        }
                    }
                }

                // ==========================================================
                //  配置更新
                // ==========================================================

                // 应用并持久化调用方传入的引擎配置，再写入状态。
                on<DanmakuAction.UpdateConfig>(rejectSameEpisodeAndAccountWhileLoading) { u ->
                    onEffect(DanmakuEffect.ApplyConfig(u.config))
                    // Only the render part, as derived by toRenderConfigMutation, is persisted;
                    // the engine receives the full config before the state is updated.
                    onEffect(DanmakuEffect.PersistMutation(u.config.toRenderConfigMutation()))
                    mutate { copy(config = u.config) }
                }

                // ==========================================================
                //  屏蔽词控制（添加、移除、清空）
                // ==========================================================

                on<DanmakuAction.AddBlockedWord>(rejectSameEpisodeAndAccountWhileLoading) { action ->
                    updateBlockedWords(
                        DanmakuBlockedWordsMutation.Add(action.input))
                }

                on<DanmakuAction.RemoveBlockedWord>(rejectSameEpisodeAndAccountWhileLoading) { action ->
                    updateBlockedWords(
                        DanmakuBlockedWordsMutation.Remove(action.word))
                }

                on<DanmakuAction.ClearBlockedWords>(rejectSameEpisodeAndAccountWhileLoading) { _ ->
                    updateBlockedWords(DanmakuBlockedWordsMutation.Clear)
                }

                // ==========================================================
                //  屏蔽词总开关
                // ==========================================================

                // 值未变化时 noChange，不写入持久化配置。
                on<DanmakuAction.SetBlockedWordsEnabled>(rejectSameEpisodeAndAccountWhileLoading) { action ->
                    if (action.enabled == snapshot.blockedWordsEnabled) return@on noChange()
                    // This sets the local authority flag, so the next persisted-settings emission
                    // keeps this value instead of the stored one.
                    onEffect(DanmakuEffect.PersistMutation(DanmakuConfigMutation.SetBlockedWordsEnabled(action.enabled)))
                    mutate {
                        copy(
                            blockedWordsEnabled = action.enabled,
                            hasLocalBlockedWordsEnabledAuthority = true,
                        )
                    }
                }

                // ==========================================================
                //  追加已发送的弹幕与分段弹幕
                // ==========================================================

                on<DanmakuAction.AddSentDanmaku>(rejectSameEpisodeAndAccountWhileLoading) { action ->
                    mutate {
                        // Sent comments are appended with no duplicate check and no blocked-author
                        // filter, and loadingState is left as it is.
                        copy(
                            danmakuList = danmakuList + action.danmaku,
                        )
                    }
                }

                // 仅接受当前集与当前账号的分段，按 id 去重合并。
                on<DanmakuAction.AppendDanmakuSegment>(rejectSameEpisodeAndAccountWhileLoading) { action ->
                    if (
                        action.episodeTag != snapshot.currentEpisodeTag ||
                        action.accountSession != snapshot.accountSession
                    ) {
                        // A segment requested for another episode or an older account session is
                        // dropped. This prevents a late segment from an earlier session from
                        // mixing into the current list.
                        return@on noChange()
                    }
                    mutate {
                        // Segments are filtered by blocked authors before merging, like the full
                        // load.
                        val filtered = action.danmaku.filterNot { it.authorId in blockedAuthorIds() }
                        // Merging dedups by id, so a segment delivered twice adds no comments
                        // twice. Its index is added to a set, so a repeated index leaves
                        // loadedSegments unchanged.
                        copy(
                            danmakuList = DanmakuSegmentPlan.mergeDedupById(
                                danmakuList,
                                filtered,
                            ) { it.id },
                            loadedSegments = loadedSegments + action.segmentIndex,
                        )
                    }
                }

                // ==========================================================
                //  账号切换
                // ==========================================================

                // 账号变化时清除宿主中的弹幕并重置与账号相关的状态。
                on<DanmakuAction.AccountSessionChanged>(rejectSameEpisodeAndAccountWhileLoading) { action ->
                    // 账号未变化时跳过无效重置。
                    if (action.accountSession == snapshot.accountSession) {
                        // When the session has not changed, no clear is emitted and no reset
                        // happens.
                        return@on noChange()
                    }
                    // The host is cleared before the state is rebuilt by
                    // invalidateForAccountSession for the new session.
                    onEffect(DanmakuEffect.ClearDanmakuHost)
                    mutate { invalidateForAccountSession(action.accountSession) }
                }

                // ==========================================================
                //  移除弹幕
                // ==========================================================

                on<DanmakuAction.RemoveDanmaku>(rejectSameEpisodeAndAccountWhileLoading) { action ->
                    onEffect(DanmakuEffect.RemoveDanmakuFromHost(action.danmakuId))
                    // The host removal is emitted first; the list filter then drops every entry
                    // with that id, and is a no-op for an unknown id.
                    mutate {
                        copy(danmakuList = danmakuList.filter { it.id != action.danmakuId })
                    }
                }

                on<DanmakuAction.RemoveDanmakuByAuthor>(rejectSameEpisodeAndAccountWhileLoading) { action ->
                    snapshot.danmakuList
                        .asSequence()
                        .filter { it.authorId == action.authorId }
                        .map { it.id }
                        .toList()
                        .forEach { onEffect(DanmakuEffect.RemoveDanmakuFromHost(it)) }
                    // Ids are collected from the snapshot before mutate, so one
                    // RemoveDanmakuFromHost goes out per matching comment, then the list drops
                    // them all.
                    mutate {
                        copy(danmakuList = danmakuList.filter { it.authorId != action.authorId })
                    }
                }

                // ==========================================================
                //  暂停、清除
                // ==========================================================

                on<DanmakuAction.SetPaused>(rejectSameEpisodeAndAccountWhileLoading) { action ->
                    onEffect(DanmakuEffect.SetDanmakuPaused(action.paused))
                    mutate {
                        // The paused flag is stored alongside the effect so the state reflects
                        // what the host was told.
                        copy(isPaused = action.paused)
                    }
                }

                // ClearDanmaku 清空列表，并重置 loadingState 与已加载分段。
                on<DanmakuAction.ClearDanmaku>(rejectSameEpisodeAndAccountWhileLoading) { _ ->
                    onEffect(DanmakuEffect.ClearDanmakuHost)
                    // Returning to Idle with no segments means nothing reloads until the next
                    // LoadDanmaku.
                    mutate {
                        copy(
                            danmakuList = emptyList(),
                            loadingState = DanmakuLoadingState.Idle,
                            loadedSegments = emptySet(),
                        )
                    }
                }
            }
        }
    }

    // ── 私有辅助方法 ────────────────────────────────────────
    /**
     * 经 use case 校验后将屏蔽词变更应用到当前状态；
     * 出错时发出错误副作用，列表未变化时保持原状态。
     */
    private fun ChangeableState<DanmakuState>.updateBlockedWords(
        mutation: DanmakuBlockedWordsMutation,
    ): ChangedState<DanmakuState> = mutate {
        // The use case returns an Either: Left reports an error via an effect and keeps the state;
        // Right carries the resulting list and, for an add, the added word.
        val normalizedMutation = updateBlockedWordsUseCase(blockedWords, mutation)
            .fold(
                ifLeft = { error ->
                    onEffect(DanmakuEffect.ShowBlockedWordsError(error))
                    return@mutate this
                },
                ifRight = { update ->
                    if (update.blockedWords == blockedWords) return@mutate this
                    update.addedWord?.let { word ->
                        onEffect(DanmakuEffect.ShowBlockedWordAdded(word))
                    }
                    onEffect(
                        DanmakuEffect.PersistMutation(
                            DanmakuConfigMutation.SetBlockedWords(update.blockedWords),
                        ),
                    )
                    copy(
                        blockedWords = update.blockedWords,
                        hasLocalBlockedWordsListAuthority = true,
                        blockedWordAddConfirmation = update.addedWord?.let { word ->
                            DanmakuBlockedWordAddConfirmation(
                                (blockedWordAddConfirmation?.version ?: 0L) + 1L,
                                word,
                            )
                        } ?: blockedWordAddConfirmation,
                    )
                },
            )
        // The folded result is the next state: unchanged for an error or an identical list,
        // otherwise the updated copy. An added word bumps the confirmation version, for example
        // null to 1 or 1 to 2, so the same word added twice still gives a new confirmation.
        normalizedMutation
    }
}

/**
 * The child machine starts from the danmaku state stored in Active at the time of creation, so
 * settings and lists survive a restart of the child.
 */
private fun createDanmakuStateMachine(
    onEffect: (DanmakuEffect) -> Unit,
    loadDanmakuList: suspend (String, AccountSessionSnapshot) -> Result<List<DanmakuUiModel>>,
    persistedSettings: Flow<DanmakuConfig>,
    updateBlockedWordsUseCase: UpdateDanmakuBlockedWordsUseCase,
    blockedAuthorIds: () -> Set<String>,
    state: State<EpisodeState.Active>,
) = DanmakuStateMachine(onEffect, loadDanmakuList, persistedSettings, updateBlockedWordsUseCase, blockedAuthorIds, state.snapshot.danmaku)

/** The episode actions the danmaku machine handles, as its own actions; the rest give null. */
private fun Any.toDanmakuAction(): DanmakuAction? =
    when (this) {
        // Only these episode actions reach the danmaku machine. SetEnabled, SetPaused and
        // ClearDanmaku have no mapping here, so they are never sent through this path. The episode
        // tag is built as "num:name", for example episode 3 named Foo gives "3:Foo", and it must
        // match the tags used by segment actions.
        EpisodeAction.ToggleDanmaku -> DanmakuAction.Toggle
        is EpisodeAction.UpdateDanmakuConfig -> DanmakuAction.UpdateConfig(config)
        is EpisodeAction.SetDanmakuBlockedWordsEnabled -> DanmakuAction.SetBlockedWordsEnabled(enabled)
        is EpisodeAction.AddDanmakuBlockedWord -> DanmakuAction.AddBlockedWord(word)
        is EpisodeAction.RemoveDanmakuBlockedWord -> DanmakuAction.RemoveBlockedWord(word)
        is EpisodeAction.LoadEpisodeDanmaku ->
            DanmakuAction.LoadDanmaku("${episodeKey.episodeNum}:${episodeKey.episodeName}", durationMs)
        is EpisodeAction.InternalAppendDanmakuSegment ->
            DanmakuAction.AppendDanmakuSegment(episodeTag, danmaku, segmentIndex, requestedSnapshot)
        is EpisodeAction.InternalAddSentDanmaku -> DanmakuAction.AddSentDanmaku(danmaku)
        is EpisodeAction.InternalRemoveDanmaku -> DanmakuAction.RemoveDanmaku(danmakuId)
        is EpisodeAction.InternalRemoveDanmakuByAuthor -> DanmakuAction.RemoveDanmakuByAuthor(authorId)
        is EpisodeAction.InternalDanmakuAccountSessionChanged -> DanmakuAction.AccountSessionChanged(accountSession)
        else -> null
    }

/** Runs the danmaku machine while Active, seeded from Active's danmaku state, and copies its state back. */
fun <Action : Any> BaseBuilder<EpisodeState.Active, EpisodeState, Action>.startDanmakuStateMachineForActive(
    onEffect: (DanmakuEffect) -> Unit,
    loadDanmakuList: suspend (String, AccountSessionSnapshot) -> Result<List<DanmakuUiModel>>,
    persistedSettings: Flow<DanmakuConfig>,
    updateBlockedWordsUseCase: UpdateDanmakuBlockedWordsUseCase,
    blockedAuthorIds: () -> Set<String>,
) {
    // The child starts when Active is entered; actions mapped to null do not reach it, and each
    // state it emits replaces Active.danmaku.
    onEnterStartStateMachine(
        { createDanmakuStateMachine(onEffect, loadDanmakuList, persistedSettings, updateBlockedWordsUseCase, blockedAuthorIds, this) },
        { action -> action.toDanmakuAction() },
    ) { danmakuState ->
        mutate { copy(danmaku = danmakuState) }
    }
}
