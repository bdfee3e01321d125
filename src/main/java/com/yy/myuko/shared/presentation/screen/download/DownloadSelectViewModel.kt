/*
 * Drives the episode download picker for one video. Init starts a data load, reloads it when the
 * user becomes logged in, and runs two collectors on the video's cache entries: one merged with
 * the episode list to derive per-episode statuses, one that turns new failures into messages.
 * Actions change state through updateState or emit one-shot effects through poseEffect. A download
 * goes request, sheet, confirm: handleRequestDownload checks login, status and quota and opens the
 * quality sheet, fetchQualitiesInto fills it, and handleConfirmQuality closes it, marks the
 * episode Waiting and records a pending entry before submitting in the background.
 */
package com.yy.myuko.shared.presentation.screen.download

import com.yy.myuko.core.platform.logger
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.cache.model.CacheStatus
import com.yy.myuko.shared.domain.cache.model.CachedEpisodeEntry
import com.yy.myuko.shared.domain.cache.repository.CachedPlayRepository
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus
import com.yy.myuko.shared.domain.download.usecase.GetCacheListUseCase
import com.yy.myuko.shared.domain.download.usecase.GetDownloadEpisodeQualitiesUseCase
import com.yy.myuko.shared.domain.download.usecase.GetDownloadEpisodesUseCase
import com.yy.myuko.shared.domain.download.usecase.GetDownloadQuotaUseCase
import com.yy.myuko.shared.domain.download.usecase.StartEpisodeDownloadUseCase
import com.yy.myuko.shared.domain.download.usecase.CacheDownloadedEpisodeDanmakuUseCase
import com.yy.myuko.shared.domain.playback.model.VideoQuality
import com.yy.myuko.shared.domain.video.usecase.LoadVideoDetailWithPlayersUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetVipCenterInfoUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetVipPlansUseCase
import com.yy.myuko.shared.presentation.ad.AdTaskRewardRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 下载选集 ViewModel.
 *
 * 进入页加载剧集与剩余次数、监听本视频缓存条目、承载未登录/次数用尽/兑换 sheet 与画质选择 sheet、
 * 处理下载动作(乐观置为等待中)。所有用例经 Koin 注入。
 */
class DownloadSelectViewModel(
    internal val videoId: Long,
    private val initialCode: String,
) : AbsMviViewModel<DownloadSelectState, DownloadSelectAction, DownloadSelectEffect>(), KoinComponent {

    /** 获取页面所需剧集列表用例。 */
    internal val getDownloadEpisodesUseCase: GetDownloadEpisodesUseCase by inject()

    /** 获取下载剩余次数用例。 */
    internal val getDownloadQuotaUseCase: GetDownloadQuotaUseCase by inject()

    /** 缓存列表用例：统计缓存中(下载中+等待中)数量。 */
    private val getCacheListUseCase: GetCacheListUseCase by inject()

    /** 视频详情与播放源用例。 */
    internal val loadVideoDetailWithPlayersUseCase: LoadVideoDetailWithPlayersUseCase by inject()

    /** 缓存仓储：观察本视频缓存条目。 */
    private val cachedPlayRepository: CachedPlayRepository by inject()

    /** 开始剧集下载用例。 */
    internal val startEpisodeDownloadUseCase: StartEpisodeDownloadUseCase by inject()

    /** 弹幕缓存用例。 */
    internal val cacheDownloadedEpisodeDanmakuUseCase: CacheDownloadedEpisodeDanmakuUseCase by inject()

    /** 下载画质获取用例：打开画质 sheet 时拉取画质列表。 */
    private val getDownloadEpisodeQualitiesUseCase: GetDownloadEpisodeQualitiesUseCase by inject()

    /** 认证仓储：监听登录态变化。 */
    private val authRepository: AuthRepository by inject()

    /** 会员套餐用例：兑换弹窗拉套餐列表。 */
    internal val getVipPlansUseCase: GetVipPlansUseCase by inject()

    /** 会员中心用例：兑换弹窗拉用户信息。 */
    internal val getVipCenterInfoUseCase: GetVipCenterInfoUseCase by inject()

    /** 广告奖励执行器：看广告换取下载特权。 */
    internal val adTaskRewardRunner: AdTaskRewardRunner by inject()

    internal val log = logger("DownloadSelectViewModel")

    /** 下载失败提示文案：已知原因给专门文案，其余给通用文案。 */
    private fun failureReasonText(message: String?): String = when {
        // The test is a case-sensitive substring match; a null message makes the comparison null
        // == true, which is false, so it gets the generic text, as does any message without that
        // phrase.
        message?.contains("not a video") == true -> "无效视频源"
        else -> "请稍后重试"
    }

    /**
     * 已提示过的失败剧集号(本次进入页)。
     *
     * 首次收到缓存列表时只把已有失败记入此处，不弹提示；之后新出现的失败剧集每集只提示一次。
     * 剧集脱离 [CacheStatus.FAILED] 后从记录中移出，之后若再失败会重新提示。
     */
    private val notifiedFailedEpisodes = mutableSetOf<Int>()

    /** 是否已完成首次失败标定(false=下一次缓存列表到达时只记录现状，不弹)。 */
    private var failureSeeded = false

    /**
     * A blank initialCode, such as "" or "  ", starts selectedSourceCode as null, and
     * handleRequestDownload returns early while it stays null. The login flag is a snapshot of
     * loginState.value that the collector below keeps current.
     */
    override val initialState: DownloadSelectState = DownloadSelectState(
        videoId = videoId,
        selectedSourceCode = if (initialCode.isBlank()) null else initialCode,
        isLoggedIn = authRepository.loginState.value is LoginState.LoggedIn,
    )

    init {
        // 首发加载；登录态变化时重载用户专属数据。
        loadData()
        // distinctUntilChanged drops repeats of the same flag, so loginState changes that keep the
        // user logged in do not trigger a reload.
        backgroundScope.launch {
            authRepository.loginState
                .map { it is LoginState.LoggedIn }
                .distinctUntilChanged()
                .collect { loggedIn ->
                    updateState { copy(isLoggedIn = loggedIn) }
                    // Logging out only clears the flag; episodes and quota already in state stay.
                    if (loggedIn) loadData()
                }
        }
        // 本视频缓存条目与当前剧集列表合并，按剧集归并出下载状态。
        backgroundScope.launch {
            // combine recomputes when either side emits; distinctUntilChanged on episodes stops
            // unrelated state changes, such as opening a sheet, from rerunning the merge.
            combine(
                cachedPlayRepository.observeVideoCaches(videoId),
                state.map { it.episodes }.distinctUntilChanged(),
            ) { caches, episodes ->
                EpisodeStatusCombiner(this@DownloadSelectViewModel)(caches, episodes)
            }.collect(ReconciliationCollector(this@DownloadSelectViewModel))
        }
        // 缓存每次更新，把新出现的失败转成单发 ShowMessage。
        backgroundScope.launch {
            // A separate subscription, so failure messages do not depend on the episode list;
            // notifyNewFailures and its two fields are used only from this collector.
            cachedPlayRepository.observeVideoCaches(videoId).collect { list ->
                notifyNewFailures(list)
            }
        }

        // -- 动作 --
        // 触发下载：校验登录与剩余次数后弹画质 sheet。
        subscribeAction<DownloadSelectAction.RequestDownload> { handleRequestDownload(it.episodeId, it.episodeNum) }
        // 播放源面板开合。
        subscribeAction<DownloadSelectAction.TogglePlaySourcePanel> {
            updateState { copy(showPlaySourcePanel = !showPlaySourcePanel) }
        }
        // 切换播放源后重拉剧集。
        subscribeAction<DownloadSelectAction.SelectPlaySource> {
            updateState { copy(selectedSourceCode = it.code, showPlaySourcePanel = false) }
            // The new code is written to state before reloadEpisodes, which reads
            // selectedSourceCode from state when its coroutine runs.
            reloadEpisodes()
        }
        subscribeAction<DownloadSelectAction.ShowQuotaExhaustedSheet> {
            updateState { copy(showQuotaExhaustedSheet = true) }
        }
        // 打开兑换弹窗：拉套餐与金币余额。
        subscribeAction<DownloadSelectAction.LoadExchangeData> { LoadExchangeDataHandler(this).handle(it) }
        subscribeAction<DownloadSelectAction.UpdateExchangeData> { UpdateExchangeDataHandler(this).handle(it) }
        subscribeAction<DownloadSelectAction.DismissQuotaExhaustedSheet> {
            updateState { copy(showQuotaExhaustedSheet = false) }
        }
        subscribeAction<DownloadSelectAction.DismissLoginRequiredSheet> {
            updateState { copy(showLoginRequiredSheet = false) }
        }
        subscribeAction<DownloadSelectAction.GoToLogin> {
            updateState { copy(showLoginRequiredSheet = false) }
            poseEffect(DownloadSelectEffect.NavigateToLogin)
        }
        subscribeAction<DownloadSelectAction.WatchAdForPrivilege> {
            // The reward collection runs in its own coroutine on backgroundScope and is started
            // anew on each WatchAdForPrivilege action.
            backgroundScope.launch { AdTaskRewardHandler(this@DownloadSelectViewModel).collectAdTaskRewards() }
        }
        subscribeAction<DownloadSelectAction.PrivilegeGranted> { PrivilegeGrantedHandler(this)(it) }
        subscribeAction<DownloadSelectAction.NavigateToCacheList> { poseEffect(DownloadSelectEffect.NavigateToCacheList) }
        subscribeAction<DownloadSelectAction.NavigateBack> { poseEffect(DownloadSelectEffect.NavigateBack) }
        subscribeAction<DownloadSelectAction.NavigateToWelfare> { poseEffect(DownloadSelectEffect.NavigateToWelfare) }
        subscribeAction<DownloadSelectAction.PlayDownloadedEpisode> { poseEffect(DownloadSelectEffect.NavigateToEpisode(episodeNum = it.episodeNum)) }
        // 画质确认：乐观落待下载并关 sheet，提交放后台。
        subscribeAction<DownloadSelectAction.ConfirmQualityInSheet> { handleConfirmQuality(it.quality) }
        // 取消 sheet：只收起，不发 effect。
        subscribeAction<DownloadSelectAction.DismissQualitySheet> {
            updateState { copy(qualitySheet = null) }
        }
        // 画质获取失败重试：只重拉当前集画质列表。
        subscribeAction<DownloadSelectAction.RetryQualityLoad> {
            // Ignored when no sheet is open; otherwise the sheet returns to loading with its error
            // cleared before the request is sent again for the same episode.
            val sheet = state.value.qualitySheet ?: return@subscribeAction
            updateState { copy(qualitySheet = sheet.copy(isLoading = true, errorMessage = null)) }
            backgroundScope.launch { fetchQualitiesInto(sheet.episodeNum) }
        }
    }

    /**
     * 确认画质下载：乐观置为等待中并记入 pendingDownloads、关闭 sheet，随后在后台提交下载。
     */
    private fun handleConfirmQuality(quality: VideoQuality) {
        val cur = state.value
        val q = cur.qualitySheet ?: return
        // keep is the status before this change, e.g. Failed when retrying a failed episode or
        // None for a fresh one; it is saved as previousStatus, which reconcileDownloadStatuses
        // compares with cache entries and restoreDownloadStatus can put back.
        val keep = cur.getEpisodeStatus(q.episodeId)
        // Closing the sheet, marking Waiting and recording the pending entry happen in one state
        // update, with both maps keyed by episodeId.
        updateState {
            copy(
                qualitySheet = null,
                episodeDownloadStatuses = episodeDownloadStatuses + (q.episodeId to EpisodeDownloadStatus.Waiting),
                pendingDownloads = pendingDownloads + (
                    q.episodeId to PendingDownloadState(q.episodeNum, q.playerCode, quality.code, keep)
                ),
            )
        }
        // Receives cur, the state from before the update above, together with the sheet and the
        // status held in keep.
        backgroundScope.launch { confirmQualityDownload(cur, q, quality, keep) }
    }

    /** 拉画质列表；只写回仍停留在同一集的画质 sheet。 */
    private suspend fun fetchQualitiesInto(episodeNum: Int) {
        // Returns without fetching if the sheet was closed before this coroutine ran; the player
        // code comes from the sheet, not from selectedSourceCode.
        val q = state.value.qualitySheet ?: return
        val result = getDownloadEpisodeQualitiesUseCase(videoId, q.playerCode, episodeNum)
        result.fold(
            ifLeft = { e ->
                updateState {
                    val sheet = qualitySheet
                    // Drops a stale result: a reply for episode 3 that arrives after the user
                    // closed the sheet or opened episode 5's sheet leaves state untouched. Only
                    // episodeNum is compared.
                    if (sheet == null || sheet.episodeNum != episodeNum) {
                        this
                    } else {
                        copy(qualitySheet = sheet.copy(isLoading = false, errorMessage = e.message))
                    }
                }
            },
            ifRight = { list ->
                updateState {
                    val sheet = qualitySheet
                    if (sheet == null || sheet.episodeNum != episodeNum) {
                        this
                    } else {
                        // Success clears any earlier error and replaces the quality list.
                        copy(qualitySheet = sheet.copy(isLoading = false, errorMessage = null, qualities = list))
                    }
                }
            },
        )
    }

    /** 点选集下载按钮：未登录弹登录，次数用尽弹兑换，否则弹画质 sheet 并拉画质列表。 */
    private fun handleRequestDownload(episodeId: Long, episodeNum: Int) {
        val cur = state.value
        // Login is checked first, so a logged-out user gets the login sheet whatever the episode's
        // status or quota.
        if (!cur.isLoggedIn) {
            updateState { copy(showLoginRequiredSheet = true) }
            return
        }
        val keep = cur.getEpisodeStatus(episodeId)
        // 只有未下载或失败的剧集可发起下载
        if (keep != EpisodeDownloadStatus.None && keep !is EpisodeDownloadStatus.Failed) return
        // 次数耗尽 -> 兑换弹窗
        if (cur.quota?.isExhausted() == true) {
            updateState { copy(showQuotaExhaustedSheet = true) }
            return
        }
        // Without a selected source there is no player code to download from, so the tap does
        // nothing.
        val playerCode = cur.selectedSourceCode ?: return
        // A missing source or episode entry gives an empty title or name instead of failing.
        val sourceTitle = cur.playSources.firstOrNull { it.playerCode == playerCode }?.title ?: ""
        val name = cur.episodes.firstOrNull { it.id == episodeId }?.name ?: ""
        // 弹画质 sheet(加载中)，用户确认后再下载。
        updateState {
            copy(qualitySheet = QualitySheetState(episodeId, episodeNum, name, playerCode, sourceTitle, true))
        }
        backgroundScope.launch { fetchQualitiesInto(episodeNum) }
    }

    /** 拉剧集并装入 State。playerCode=null 用服务端默认源。 */
    internal suspend fun loadEpisodes(playerCode: String?) {
        val result = getDownloadEpisodesUseCase(videoId, playerCode)
        result.fold(
            ifLeft = { poseEffect(DownloadSelectEffect.ShowMessage(it.message)); updateState { copy(isLoading = false) } },
            ifRight = { res ->
                updateState {
                    val title = res.videoTitle
                    copy(
                        videoTitle = if (title.isBlank()) videoTitle else title,
                        episodes = res.episodes,
                        isLoading = false,
                    )
                }
            },
        )
    }

    private fun loadData() {
        // Each call launches a new coroutine and passes its scope to loadDataBody; calls are not
        // merged, so init and each login start their own load.
        backgroundScope.launch {
            loadDataBody(this)
        }
    }

    /**
     * 失败提示发射：见 [notifiedFailedEpisodes] 语义。
     */
    private fun notifyNewFailures(list: List<CachedEpisodeEntry>) {
        val failed = list.filter { it.status == CacheStatus.FAILED }
        // Episode numbers go into a set, so several failed entries of one episode, e.g. two
        // qualities, count once.
        val failedNums = failed.mapTo(linkedSetOf()) { it.episodeNum }
        notifiedFailedEpisodes.retainAll(failedNums) // 脱离失败的剧集号出列——之后再败会重新提示
        // Example: the first list has episode 2 failed, so it is recorded silently; a later list
        // with 2 and 4 failed shows one message, for 4; if 2 is later queued and then fails again,
        // it is reported.
        if (!failureSeeded) {
            notifiedFailedEpisodes.addAll(failedNums) // 已有失败只记录，不弹
            failureSeeded = true
            return
        }
        failed.forEach { entry ->
            if (notifiedFailedEpisodes.add(entry.episodeNum)) {
                poseEffect(DownloadSelectEffect.ShowMessage("下载失败:${failureReasonText(entry.errorMessage)}"))
            }
        }
    }

    /** 刷新剩余次数 + 缓存中数量。 */
    internal fun refreshQuotaAndCacheList(coroutineScope: CoroutineScope) {
        // The two requests run in separate coroutines and may finish in either order; a Left
        // result is ignored, keeping the previous quota or badge count.
        coroutineScope.launch {
            getDownloadQuotaUseCase().onRight { quota -> updateState { copy(quota = quota) } }
        }
        coroutineScope.launch {
            getCacheListUseCase().onRight { list ->
                val count = list.cachingSummary.activeCount + list.cachingSummary.waitingCount
                updateState { copy(cachingBadgeCount = count) }
            }
        }
    }

    private fun reloadEpisodes() {
        // selectedSourceCode may be null here, in which case loadEpisodes asks for the server
        // default source.
        backgroundScope.launch { loadEpisodes(state.value.selectedSourceCode) }
    }

    /** 同一集多条缓存按优先级归并：已完成 > 下载中(取最大进度) > 排队/暂停 > 失败 > 无。 */
    internal fun selectDominantStatus(entries: List<CachedEpisodeEntry>): EpisodeDownloadStatus = when {
        entries.any { it.status == CacheStatus.COMPLETED } -> EpisodeDownloadStatus.Downloaded
        // maxOf never sees an empty list because any above found an entry; the largest progress is
        // clamped, e.g. 0.4 and 1.3 give 1.0.
        entries.any { it.status == CacheStatus.DOWNLOADING } -> EpisodeDownloadStatus.Downloading(
            entries.filter { it.status == CacheStatus.DOWNLOADING }.maxOf { it.progress }.coerceIn(0f, 1f),
        )
        entries.any { it.status == CacheStatus.QUEUED || it.status == CacheStatus.PAUSED } -> EpisodeDownloadStatus.Waiting
        // FAILED counts only when no other status is present; since the branches cover every cache
        // status, the else is reached only for an empty list.
        entries.any { it.status == CacheStatus.FAILED } -> EpisodeDownloadStatus.Failed
        else -> EpisodeDownloadStatus.None
    }
}
