/*
 * Models the episode playback screen as one of two states. Idle holds only screen-wide settings,
 * all with defaults. Active adds everything tied to a videoId, such as detail, catalog, playback,
 * likes, skip, ad gating and epoch counters. Both variants expose the same shared members, so
 * callers can read screen mode, danmaku, PiP and report state without checking which variant they
 * hold. The Boolean shortcuts just read through to the danmaku and pip sub-states.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.PipState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipPlaybackState
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel

/** 剧集播放页顶层状态。 */
sealed interface EpisodeState {
    /**
     * Both variants have this; isPreloadEnabled needs both Active and NarrowFull, so an Idle state
     * in NarrowFull still reports false.
     */
    val screenMode: ScreenMode
    val danmaku: DanmakuState
    val pip: PipState
    val danmakuReport: DanmakuReportUiState
    /**
     * Defaults to true in both Idle and Active, so auto-play is on unless a caller sets it off.
     */
    val isAutoPlayEnabled: Boolean
    val isScreenActive: Boolean

    /**
     * These three properties only read the danmaku and pip sub-states, so they change only when a
     * new DanmakuState or PipState is put into the state.
     */
    val isDanmakuOn: Boolean get() = danmaku.isEnabled
    val isInPictureInPictureMode: Boolean get() = pip.isInPictureInPictureMode
    val isPipSupported: Boolean get() = pip.isPipSupported
    /** 仅在 Active 态且处于 NarrowFull 屏幕模式时启用预加载。 */
    val isPreloadEnabled: Boolean
        get() = this is Active && this.screenMode == ScreenMode.NarrowFull

    /**
     * Holds no video data. Its defaults are NarrowNormal, auto-play on, screen active, and fresh
     * danmaku, pip and report states, so Idle() never enables preloading.
     */
    data class Idle(
        override val screenMode: ScreenMode = ScreenMode.NarrowNormal,
        override val danmaku: DanmakuState = DanmakuState(),
        override val pip: PipState = PipState(),
        override val danmakuReport: DanmakuReportUiState = DanmakuReportUiState(),
        override val isAutoPlayEnabled: Boolean = true,
        override val isScreenActive: Boolean = true
    ) : EpisodeState

    /**
     * @property initialEpisodeNum 进入页面时期望播放的目标分集。
     * @property initialPlayerCode 进入页面时期望使用的初始播放线路代码。
     * @property initialQuality 进入页面时期望播放的清晰度标签。
     */
    data class Active(
        val videoId: String,
        override val screenMode: ScreenMode,
        override val danmaku: DanmakuState,
        override val pip: PipState,
        override val isAutoPlayEnabled: Boolean = true,
        override val isScreenActive: Boolean = true,
        val selectedTab: EpisodeTab = EpisodeTab.Detail,
        val videoDetail: VideoDetailState = VideoDetailState.Loading(videoId),
        // 等待样式标签处理的详情数据。
        val pendingStyleTagDetail: VideoDetailWithPlayers? = null,
        val playCatalog: PlayCatalogState = PlayCatalogState.Idle,
        val playback: PlaybackState = PlaybackState.Idle.Empty,
        val recommendations: List<FilmUiModel> = emptyList(),
        val likeState: LikeUiState = LikeUiState(),
        /** 分集项点赞状态。 */
        val episodeItemLikeStates: Map<Int, EpisodeItemLikeUiState> = emptyMap(),
        val favoriteState: FavoriteUiState = FavoriteUiState(),
        val skip: SkipPlaybackState = SkipPlaybackState(),
        val initialEpisodeNum: Int? = null,
        val initialPlayerCode: String? = null,
        val initialQuality: String? = null,
        /** 当前广告门控阶段。 */
        val adGate: AdGatePhase = AdGatePhase.Idle,
        /** 是否有待处理的播放请求。 */
        val pendingPlayRequest: Boolean = false,
        /** 播放登录恢复状态。 */
        val playbackLoginRecovery: PlaybackLoginRecovery = PlaybackLoginRecovery.None(),
        /** 当前播放上下文是否已自动切换过编解码线路。 */
        val codecLineAutoSwitched: Boolean = false,
        /** 加载纪元计数。 */
        val loadEpoch: Int = 0,
        /** 最近一次已开始弹幕播放的会话 key。 */
        val danmakuPlaybackStartedSessionKey: String? = null,
        override val danmakuReport: DanmakuReportUiState = DanmakuReportUiState(),
        /** 播放尝试纪元计数器。 */
        val playbackAttemptEpoch: Long = 0L
    ) : EpisodeState {
        /** 广告门控是否已处于 Ready 阶段。 */
        val interstitialReady: Boolean get() = adGate == AdGatePhase.Ready
    }
}
