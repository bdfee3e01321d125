package com.yy.myuko.shared.presentation.screen.episode

import androidx.compose.ui.geometry.Rect
import com.yy.myuko.feature.danmaku.config.DanmakuConfig
import com.yy.myuko.feature.videoplayer.player.PlayerErrorKind
import com.yy.myuko.feature.videoplayer.ui.pip.PipAspectRatio
import com.yy.myuko.shared.presentation.report.AccountSessionSnapshot
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel
import arrow.core.Either
import com.yy.myuko.shared.domain.danmaku.model.DanmakuType
import com.yy.myuko.shared.domain.episode.model.EpisodeKey
import com.yy.myuko.shared.domain.report.ContentReportResult
import com.yy.myuko.shared.domain.video.error.VideoError
import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers
import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason
import com.yy.myuko.shared.presentation.screen.episode.model.DanmakuUiModel
import com.yy.myuko.shared.presentation.screen.episode.model.SkipConfigurationUpdate
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi

/**
 * Everything the episode page can be asked to do: user actions from the screen and `Internal*`
 * actions the view model dispatches to itself when work it started finishes.
 */
sealed class EpisodeAction {
    /** A user choice of what to play; it cancels a pending playback login recovery. */
    sealed class PlaybackIntent : EpisodeAction()

    /** Opens the page for [videoId], asking for the given episode, line and quality when known. */
    data class Load(
        val videoId: String,
        val initialEpisodeNum: Int? = null,
        val initialPlayerCode: String? = null,
        val initialQuality: String? = null,
    ) : EpisodeAction()

    data object RetryLoad : EpisodeAction()

    data object RefreshPlayCatalog : EpisodeAction()

    data class ChangeScreenActive(val active: Boolean) : EpisodeAction()

    data class ChangeViewportRatio(val isWide: Boolean) : EpisodeAction()

    data class SetFullscreen(val isWide: Boolean, val isFull: Boolean) : EpisodeAction()

    data object PressBack : EpisodeAction()

    data object ReapplyScreenMode : EpisodeAction()

    /** Enters PiP now, showing [sourceRect] (in window px) at [aspectRatio]. */
    data class EnterPip(
        val danmakuEnabled: Boolean,
        val sourceRect: Rect,
        val aspectRatio: PipAspectRatio?,
    ) : EpisodeAction()

    /** The raw auto-enter preference; [aspectRatio] is null whenever auto-enter is not effective. */
    data class SetAutoEnterPip(
        val enabled: Boolean,
        val aspectRatio: PipAspectRatio?,
        val screenMode: ScreenMode,
    ) : EpisodeAction()

    data object PlayClicked : PlaybackIntent()

    data object StartPlayback : EpisodeAction()

    data class SelectEpisode(val episodeName: String, val episodeNum: Int) : PlaybackIntent()

    data object NextEpisode : PlaybackIntent()

    data object PreviousEpisode : PlaybackIntent()

    data class SelectPlayer(val playerCode: String) : PlaybackIntent()

    /** The line was switched automatically after a codec failure. */
    data class InternalCodecLineSwitch(val playerCode: String) : PlaybackIntent()

    data class SetPlaybackSpeed(val speed: Float) : EpisodeAction()

    data object AcceptContinueWatching : EpisodeAction()

    data object DismissContinueWatching : EpisodeAction()

    data object PlaybackPausedByUser : EpisodeAction()

    data object PlaybackResumedByUser : EpisodeAction()

    data class ReportPlaybackError(val message: String, val kind: PlayerErrorKind? = null) : EpisodeAction()

    data object WatchVipAdClicked : EpisodeAction()

    /** The ad-free incentive overlay of the load [loadEpoch] of [videoId] has closed. */
    data class AdFreeIncentiveOverlayFinished(val videoId: String, val loadEpoch: Int) : EpisodeAction()

    data object OpenVipExchange : EpisodeAction()

    data object Cast : EpisodeAction()

    data object Share : EpisodeAction()

    data object ToggleVideoLike : EpisodeAction()

    data object ToggleFavorite : EpisodeAction()

    data class LoadEpisodeItemLikeStatus(val episodeNum: Int) : EpisodeAction()

    data class ToggleEpisodeItemLike(val episodeNum: Int, val playerCode: String) : EpisodeAction()

    data class SetRecommendations(val films: List<FilmUiModel>) : EpisodeAction()

    data class SelectTab(val tab: EpisodeTab) : EpisodeAction()

    data class SetAutoPlay(val enabled: Boolean) : EpisodeAction()

    data object ToggleDanmaku : EpisodeAction()

    data class UpdateDanmakuConfig(val config: DanmakuConfig) : EpisodeAction()

    data class SetDanmakuBlockedWordsEnabled(val enabled: Boolean) : EpisodeAction()

    data class AddDanmakuBlockedWord(val word: String) : EpisodeAction()

    data class RemoveDanmakuBlockedWord(val word: String) : EpisodeAction()

    data class DeleteDanmaku(val danmakuId: String) : EpisodeAction()

    data class LikeDanmaku(val danmakuId: String) : EpisodeAction()

    data class InternalRemoveDanmaku(val danmakuId: String) : EpisodeAction()

    data class InternalRemoveDanmakuByAuthor(val authorId: String) : EpisodeAction()

    /** Danmaku started playing in the playback session [sessionKey]. */
    data class InternalMarkDanmakuPlaybackStarted(val sessionKey: String) : EpisodeAction()

    internal data class InternalDanmakuAccountSessionChanged(val accountSession: AccountSessionSnapshot) : EpisodeAction()

    /** Opens the report sheet for a danmaku; [snapshot] is the login session when it was opened. */
    internal data class OpenDanmakuReport(
        val danmakuId: String,
        val danmakuText: String,
        val canBlock: Boolean,
        val isOwn: Boolean,
        val isAnonymous: Boolean,
        val snapshot: AccountSessionSnapshot,
    ) : EpisodeAction() {
        /** Opened under another session, or on one's own danmaku: rejected; a guest signs in first. */
        fun resolveForSession(session: AccountSessionSnapshot): DanmakuReportOpenDecision = when {
            snapshot != session || isOwn -> DanmakuReportOpenDecision.Reject
            !session.isLoggedIn -> DanmakuReportOpenDecision.ShowLogin
            else -> DanmakuReportOpenDecision.OpenPanel
        }
    }

    data class ChangeDanmakuReportDetail(val detail: String) : EpisodeAction()

    data class ChangeDanmakuReportBlockUser(val blockUser: Boolean) : EpisodeAction()

    data object SubmitDanmakuReport : EpisodeAction()

    data object DismissDanmakuReport : EpisodeAction()

    data class SelectQuality(val quality: VideoQualityUi) : PlaybackIntent()

    /** The backend's detail for the load [loadEpoch] of [videoId], to merge into the local one. */
    data class MergeRemoteDetail(
        val videoId: String,
        val loadEpoch: Int,
        val remote: Either<VideoError, VideoDetailWithPlayers>,
    ) : EpisodeAction()

    /** A cached episode failed to play: play [selection] from the backend instead. */
    data class InternalFallbackToRemote(val selection: EpisodeSelection) : EpisodeAction()

    data class InternalPlaybackLoginRequired(val retry: PlaybackLoginRetry) : EpisodeAction()

    data class InternalPlaybackLoginRetryRequested(val request: PlaybackLoginRequest) : EpisodeAction()

    data class InternalPlaybackLoginRetryFinished(val request: PlaybackLoginRequest) : EpisodeAction()

    data class ReportPlaybackProgress(
        val episodeKey: EpisodeKey,
        val positionMs: Long,
        val durationMs: Long,
        val force: Boolean,
    ) : EpisodeAction()

    data class UpdateSkipConfiguration(val update: SkipConfigurationUpdate) : EpisodeAction()

    /** Loads the danmaku of [episodeKey]; [durationMs] is null until the player knows the duration. */
    data class LoadEpisodeDanmaku(
        val episodeKey: EpisodeKey,
        val episodeNum: Int,
        val durationMs: Long?,
    ) : EpisodeAction()

    /** [color] as "#RRGGBB"; null sends white. */
    data class SendDanmaku(val content: String, val type: DanmakuType, val color: String?) : EpisodeAction()

    data class InternalAddSentDanmaku(val danmaku: DanmakuUiModel) : EpisodeAction()

    /** Segment [segmentIndex] of the episode [episodeTag], loaded for the session [requestedSnapshot]. */
    internal data class InternalAppendDanmakuSegment(
        val episodeTag: String,
        val danmaku: List<DanmakuUiModel>,
        val segmentIndex: Int,
        val requestedSnapshot: AccountSessionSnapshot,
    ) : EpisodeAction()

    data class SelectDanmakuReportReason(val reason: ReportReason) : EpisodeAction()

    /** The report of [danmakuId] made in [accountSession] ended with [result] (null when it failed). */
    internal data class InternalDanmakuReportFinished(
        val danmakuId: String,
        val accountSession: AccountSessionSnapshot,
        val result: ContentReportResult?,
    ) : EpisodeAction()
}
