/*
 * Builds the full-screen player page in Compose. A player is created once per composition, or not
 * at all in preview tools. It is bound to the URL, and its playback and error flows are read back
 * as Compose state. The screen draws only the video itself: a slots protocol supplies the top bar,
 * the overlays, the controller bar and the banner, and each slot is drawn with the shared
 * PlayerArea receiver. A playback error goes to the error overlay and is reported to the listener.
 * The side-sheet content is drawn only while the sheets controller has a page open.
 */
package com.yy.myuko.feature.videoplayer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.yy.myuko.feature.videoplayer.player.MyukoExoPlayerMediampPlayer
import com.yy.myuko.feature.videoplayer.player.Playable
import com.yy.myuko.feature.videoplayer.player.PlayerErrorKind
import com.yy.myuko.feature.videoplayer.player.bindPlayable
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState
import com.yy.myuko.feature.videoplayer.ui.VideoPlayer
import com.yy.myuko.feature.videoplayer.ui.VideoScaffold
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope
import com.yy.myuko.feature.videoplayer.ui.sheet.rememberVideoSideSheetsController
import kotlinx.coroutines.Dispatchers
import org.tallator.mediamp.PlaybackState

/** What the slots of [VideoPlayerScreen] are drawn in: the player's area. */
interface VideoPlayerScope

/**
 * The single receiver that every slot is drawn with; it has no members of its own.
 */
private object PlayerArea : VideoPlayerScope

/** The column above the controller bar (reminder banners). */
interface VideoPlayerColumnScope : ColumnScope

/** A playback failure the error overlay shows. */
data class VideoPlayerError(val kind: PlayerErrorKind?)

/** Statistics the player can show over the video. */
enum class VideoPlayerStatsItem { Resolution, DownloadSpeed }

/** The top bar's slots. */
interface VideoPlayerTopSlotsProtocol {
    @Composable
    fun VideoPlayerScope.TitleContent()

    @Composable
    fun VideoPlayerScope.CloseContent()

    @Composable
    fun VideoPlayerScope.SettingButtonContent()
}

/** The controller bar's slots and the banner above it. */
interface VideoPlayerControllerSlotsProtocol {
    @Composable
    fun VideoPlayerColumnScope.VideoPlayerTrafficConsumptionReminderBannerContent()

    @Composable
    fun RowScope.LeftContent()

    @Composable
    fun RowScope.CenterContent()

    @Composable
    fun RowScope.RightContent()
}

/** Everything [VideoPlayerScreen] draws besides the video. */
interface VideoPlayerSlotsProtocol {
    val seekIncrementMillis: Long
    val defaultEnabledStats: Set<VideoPlayerStatsItem>
    val videoPlayerTopSlots: VideoPlayerTopSlotsProtocol
    val videoPlayerControllerSlots: VideoPlayerControllerSlotsProtocol

    @Composable
    fun VideoPlayerScope.OverlayContent()

    @Composable
    fun VideoPlayerScope.playerErrorOverlay(error: VideoPlayerError?)

    @Composable
    fun VideoPlayerScope.StartResumeOverlayContent()
}

/** Told when the screen's playback fails. */
fun interface VideoPlayerListener {
    fun onError(error: VideoPlayerError)
}

/** The controls' visibility of one [VideoPlayerScreen]. */
@Stable
class VideoPlayerState {
    /**
     * Passed to VideoScaffold as its controllerState, so whoever holds this state shares the
     * scaffold's control visibility.
     */
    val controllerState = PlayerControllerState()
}

/**
 * Remembered, so the same state, and with it the same control visibility, lasts across
 * recompositions.
 */
@Composable
fun rememberVideoPlayerState(): VideoPlayerState = remember { VideoPlayerState() }

/**
 * Plays [videoUrl] (nothing while null) with the slots of [slotsProtocol] around it; the side
 * sheet shows [sideSheetSlots] while open, and [listener] hears of a failure.
 */
@Composable
fun VideoPlayerScreen(
    videoUrl: String?,
    slotsProtocol: VideoPlayerSlotsProtocol,
    sideSheetSlots: (@Composable VideoSideSheetScope.() -> Unit)?,
    listener: VideoPlayerListener?,
    state: VideoPlayerState,
    modifier: Modifier = Modifier,
) {
    val inspection = LocalInspectionMode.current
    val context = LocalContext.current
    // Keyed on inspection mode, so preview rendering builds no player; every player-dependent part
    // below checks for null. Dispatchers.Main satisfies the player's requirement that its context
    // be the main thread.
    val player = remember(inspection) { if (inspection) null else MyukoExoPlayerMediampPlayer(context, Dispatchers.Main) }
    // Closes the player when it leaves composition or is replaced; close releases the underlying
    // ExoPlayer.
    DisposableEffect(player) { onDispose { player?.close() } }
    // Runs again whenever the URL changes, binding the new source and resuming. A null URL binds
    // nothing, so any source bound earlier stays in place.
    LaunchedEffect(player, videoUrl) {
        if (player != null && videoUrl != null) {
            player.bindPlayable(Playable.Remote(videoUrl))
            player.resume()
        }
    }
    // Both are null when there is no player. In that case the start/resume overlay still shows,
    // because a null playback state is not counted as playing.
    val playback = player?.playbackState?.collectAsState()
    val errorKind = player?.lastErrorKind?.collectAsState()
    // An error exists only while the state is ERROR, and its kind can still be null. For example,
    // ERROR with no recorded kind gives VideoPlayerError(null), not null.
    val error = if (playback?.value == PlaybackState.ERROR) VideoPlayerError(errorKind?.value) else null
    // Keyed on the error value. VideoPlayerError is a data class, so a recomposition with an equal
    // error does not report again, while a new kind or a change from null does.
    LaunchedEffect(error) { if (error != null) listener?.onError(error) }
    // Typed to VideoPreviewSheet, so its currentPage is one of that enum's pages or null.
    val sheets = rememberVideoSideSheetsController<VideoPreviewSheet>()
    val scope: VideoPlayerScope = PlayerArea
    with(slotsProtocol) {
        VideoScaffold(
            expanded = true,
            modifier = modifier.fillMaxSize(),
            controllerState = state.controllerState,
            topBar = {
                with(videoPlayerTopSlots) {
                    scope.CloseContent()
                    scope.TitleContent()
                    scope.SettingButtonContent()
                }
            },
            video = { if (player != null) VideoPlayer(player, Modifier.fillMaxSize()) },
            floatingMessage = {
                scope.OverlayContent()
                scope.playerErrorOverlay(error)
                if (playback?.value?.isPlaying != true) scope.StartResumeOverlayContent()
            },
            bottomBar = {
                Column(Modifier.fillMaxWidth()) {
                    with(videoPlayerControllerSlots) {
                        // Builds a VideoPlayerColumnScope whose ColumnScope behaviour is delegated
                        // to the enclosing Column, so the banner slot gets the real column
                        // modifiers.
                        object : VideoPlayerColumnScope, ColumnScope by this@Column {}
                            .VideoPlayerTrafficConsumptionReminderBannerContent()
                        // The three slots share one full-width Row and are drawn left, center,
                        // right in call order.
                        androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth()) {
                            LeftContent()
                            CenterContent()
                            RightContent()
                        }
                    }
                }
            },
            rhsSheet = {
                if (sideSheetSlots != null && sheets.currentPage != null) {
                    // Remembered per controller, so the sheet content keeps one scope object whose
                    // goBack forwards to the controller.
                    remember(sheets) { object : VideoSideSheetScope { override fun goBack() = sheets.goBack() } }
                        .sideSheetSlots()
                }
            },
        )
    }
}
