package com.yy.myuko.shared.presentation.screen.episode.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.ScreenMode
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.PlaybackState as MediampPlaybackState

/**
 * Shows and hides the danmaku input and pauses playback while it is open: a player the input
 * paused plays again when the input closes, unless something else paused it meanwhile (the user,
 * the sleep timer) or a danmaku was sent.
 */
@Stable
class DanmakuInputPlaybackController internal constructor(
    private val player: MediampPlayer,
    private val pauseController: PlaybackPauseController,
) {
    var isInputVisible by mutableStateOf(false)
        private set

    /** The input paused the player and owes it a resume. */
    private var resumeOnClose = false
    private var screenMode: ScreenMode? = null
    private var session: EpisodeSelection? = null

    fun openInput() {
        isInputVisible = true
        pauseForInput()
    }

    /** Closes the input; playback resumes when the input had paused it. */
    fun onInputClosed() {
        isInputVisible = false
        if (resumeOnClose) {
            resumeOnClose = false
            if (!pauseController.isPausedPersistently(player)) player.resume()
        }
    }

    fun hideCommentInput() = onInputClosed()

    fun onInputEditorFocused() = pauseForInput()

    fun onInputRequestedPause() = pauseForInput()

    fun onInputDismissed() = onInputClosed()

    /** Sending keeps the player as it is when the input closes. */
    fun onInputSending() {
        resumeOnClose = false
    }

    fun onPlaybackPausedExternally() {
        resumeOnClose = false
    }

    /** The user paused or resumed: the player stays as they left it when the input closes. */
    fun onPlaybackToggledByUser() {
        resumeOnClose = false
    }

    fun onImeVisibilityChanged(visible: Boolean) {
        if (visible && isInputVisible) pauseForInput()
    }

    fun onPlaybackStateChanged(player: MediampPlayer, state: MediampPlaybackState) {
        pauseController.onPlaybackStateChanged(player, state)
        // Played again while the input is open: nothing is owed any more.
        if (state.isPlaying && player === this.player) resumeOnClose = false
    }

    /** Another layout or picture-in-picture has no input: it closes. */
    fun onScreenPresentationChanged(mode: ScreenMode, isInPictureInPicture: Boolean) {
        val changed = screenMode != null && screenMode != mode
        screenMode = mode
        if ((changed || isInPictureInPicture) && isInputVisible) onInputClosed()
    }

    /** Another episode starts: the input closes without resuming the old session. */
    fun onPlaybackSessionChanged(selection: EpisodeSelection?) {
        val changed = session != null && session != selection
        session = selection
        if (changed) {
            resumeOnClose = false
            isInputVisible = false
        }
    }

    private fun pauseForInput() {
        if (player.playbackState.value.isPlaying) {
            player.pause()
            resumeOnClose = true
        }
    }
}

@Composable
fun rememberDanmakuInputPlaybackController(
    player: MediampPlayer,
    pauseController: PlaybackPauseController,
): DanmakuInputPlaybackController = remember(player, pauseController) {
    DanmakuInputPlaybackController(player, pauseController)
}

/** The app going to the background drops the resume the input owes; the system pauses anyway. */
@Composable
fun DanmakuInputPlaybackLifecycleEffect(controller: DanmakuInputPlaybackController) {
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, controller) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) controller.onPlaybackPausedExternally()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/** Calls [onAutoPause] each time the input becomes visible. */
@Composable
fun DanmakuInputAutoPauseEffect(inputVisible: Boolean, onAutoPause: () -> Unit) {
    val latestOnAutoPause by rememberUpdatedState(onAutoPause)
    LaunchedEffect(inputVisible) {
        if (inputVisible) latestOnAutoPause()
    }
}
