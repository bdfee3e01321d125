/*
 * Models the episode playback screen as a sealed set of states. Idle means there is nothing to
 * play, and Preparing covers resolving a source. AwaitingLogin and AdPending hold playback while
 * login or a rewarded ad is pending. Playing holds a resolved Playable, and the Error variants
 * cover failures. The suspended states and VipRequired repeat most of the fields Preparing takes,
 * such as start position, speed, aspect ratio mode, skipLocal, sourceErrorRecovered and cause.
 * That lets a Preparing state be rebuilt from them alone when resolving resumes.
 */
package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.shared.presentation.screen.episode.model.QualityOptionUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi
import org.tallator.mediamp.features.AspectRatioMode

/**
 * 播放页的细粒度状态机。
 */
sealed interface PlaybackState {
    /**
     * Nullable at the interface level. Preparing, Playing, AwaitingLogin and AdPending narrow it
     * to non-null, while Idle and every Error type may hold null.
     */
    val selection: EpisodeSelection?

    /** 会话已绑定但还未拿到可播源（解析画质 URL、登录回退等都发生在这里）。 */
    data class Preparing(
        override val selection: EpisodeSelection,
        val startWith: Long = 0L,
        val currentQuality: VideoQualityUi? = null,
        val stuckLevel: StuckLevel = StuckLevel.None,
        val playbackSpeed: Float = 1f,
        val aspectRatioMode: AspectRatioMode = AspectRatioMode.FIT,
        val forceResolve: Boolean = false,
        val skipLocal: Boolean = false,
        val adToken: String? = null,
        val adSignature: String? = null,
        val adGateRetried: Boolean = false,
        val sourceErrorRecovered: Boolean = false,
        val loginRetryRequest: PlaybackLoginRequest? = null,
        val cause: ResolveCause,
    ) : PlaybackState

    /** 已拿到可播源（player 可能还在建立，但源头已就绪）。 */
    data class Playing(
        override val selection: EpisodeSelection,
        val qualityOptions: List<QualityOptionUiModel>,
        val selectedQualityIndex: Int,
        val currentPlayable: Playable,
        val continueWatchingResolution: ContinueWatchingResolution = ContinueWatchingResolution.Resolving,
        val playbackSpeed: Float = 1f,
        val aspectRatioMode: AspectRatioMode = AspectRatioMode.FIT,
        val pendingMembershipQuality: VideoQualityUi? = null,
        val qualitySelectionRequest: PlaybackQualitySelectionRequest? = null,
        val qualitySelectionOutcome: PlaybackQualitySelectionOutcome? = null,
        val sourceErrorRecovered: Boolean = false,
    ) : PlaybackState {
        /**
         * Non-null only while continueWatchingResolution is AwaitingDecision. Any other
         * resolution, including the default Resolving, yields null.
         */
        val continueWatchingPrompt: ContinueWatchingPrompt?
            get() = (continueWatchingResolution as? ContinueWatchingResolution.AwaitingDecision)?.prompt

        // 下标越界时回退到第一个画质
        val selectedQuality: QualityOptionUiModel
            get() = qualityOptions.getOrElse(selectedQualityIndex) { qualityOptions.first() }
    }

    /** 无集选中，或当前季没有任何可播放集。 */
    data class Idle(
        override val selection: EpisodeSelection? = null,
        val targetQuality: VideoQualityUi? = null,
    ) : PlaybackState {
        companion object {
            /**
             * A single shared Idle with no selection and no target quality. Because Idle is a data
             * class, any other Idle() with both fields null compares equal to it.
             */
            val Empty = Idle()
        }
    }

    /** 播放出错。 */
    sealed interface Error : PlaybackState {
        /**
         * Every error carries a message. Only Source and Playback are Retryable and track a
         * retryCount, while VipRequired and Unavailable fall outside Retryable.
         */
        val message: String

        /** 可就地重试。 */
        sealed interface Retryable : Error

        /**
         * Source and Playback have identical fields and differ only by type, so code matching on
         * Retryable has to handle each one.
         */
        data class Source(
            override val selection: EpisodeSelection?,
            override val message: String,
            val retryCount: Int = 0,
        ) : Retryable

        data class Playback(
            override val selection: EpisodeSelection?,
            override val message: String,
            val retryCount: Int = 0,
        ) : Retryable

        /** 本集不可用（VIP/付费等），需要换集或切画质。 */
        data class VipRequired(
            override val selection: EpisodeSelection?,
            override val message: String,
            val targetQuality: VideoQualityUi? = null,
            val startWith: Long = 0L,
            val playbackSpeed: Float = 1f,
            val aspectRatioMode: AspectRatioMode = AspectRatioMode.FIT,
            val skipLocal: Boolean = false,
            val sourceErrorRecovered: Boolean = false,
            val cause: ResolveCause = ResolveCause.Retry,
        ) : Error

        /**
         * Holds only selection and message. Unlike VipRequired, it keeps no position, speed,
         * quality or cause to resume from.
         */
        data class Unavailable(
            override val selection: EpisodeSelection?,
            override val message: String,
        ) : Error
    }

    /** 等待登录挂起态：登录后再继续解析源。 */
    data class AwaitingLogin(
        override val selection: EpisodeSelection,
        val targetQuality: VideoQualityUi? = null,
        val startWith: Long = 0L,
        val playbackSpeed: Float = 1f,
        val aspectRatioMode: AspectRatioMode = AspectRatioMode.FIT,
        val forceResolve: Boolean = false,
        val skipLocal: Boolean = false,
        val sourceErrorRecovered: Boolean = false,
        val cause: ResolveCause,
    ) : PlaybackState

    /** 激励广告门控挂起态：先要求广告完成，再继续解析源。 */
    data class AdPending(
        override val selection: EpisodeSelection,
        val targetQuality: VideoQualityUi? = null,
        val startWith: Long = 0L,
        val playbackSpeed: Float = 1f,
        val aspectRatioMode: AspectRatioMode = AspectRatioMode.FIT,
        val forceResolve: Boolean = false,
        val skipLocal: Boolean = false,
        val adGateRetried: Boolean = false,
        val sourceErrorRecovered: Boolean = false,
        val loginRetryRequest: PlaybackLoginRequest? = null,
        val cause: ResolveCause, // 触发广告的解析请求的原始 cause
    ) : PlaybackState
}
