/*
 * Connects an Activity's picture-in-picture mode to the MediampPlayer held in a StateFlow. When
 * PiP is supported, construction registers a mode listener that feeds isInPictureInPictureMode and
 * a receiver for the controller's own button broadcasts, and close undoes both. Each PiP button
 * broadcasts its key's ordinal. The receiver acts on whichever player is current at that moment,
 * then rebuilds the params so the play/pause button follows the state read afterwards.
 */
package com.yy.myuko.feature.videoplayer.ui.pip

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Rect
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.togglePause

/**
 * The intent filter and every button intent use this action, and the button intents are also
 * limited to the app's package.
 */
private const val ACTION_PIP_CONTROL = "com.yy.myuko.action.PIP_CONTROL"
private const val EXTRA_PIP_KEY = "pip_key"
private const val PIP_SKIP_MILLIS = 10_000L

/** A PiP controller for the activity behind [context], driving the current [player]. */
fun createPipController(context: Context, player: StateFlow<MediampPlayer>): PipController =
    AndroidPipController(context.findActivity(), player)

/**
 * Unwraps ContextWrapper layers through baseContext until it finds an Activity. If the chain ends
 * without one it returns null, and PiP is then unsupported.
 */
private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Picture-in-picture for [activity] (unsupported without one or before Android 8), with rewind,
 * play/pause, fast-forward and close buttons that act on the current [player].
 */
class AndroidPipController(
    private val activity: Activity?,
    private val player: StateFlow<MediampPlayer>,
) : PipController {
    /**
     * Starts from the activity's current mode; only a ComponentActivity updates it afterwards,
     * through the listener.
     */
    override val isInPictureInPictureMode = MutableStateFlow(activity?.isInPictureInPictureMode == true)
    private var aspectRatio = PipAspectRatio.Default

    /**
     * Kept in a field so that close removes the same instance that init added.
     */
    private val modeListener = Consumer<PictureInPictureModeChangedInfo> { onPictureInPictureModeChanged(it) }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val current = player.value
            // The extra holds a PipActionIconKey ordinal. A missing extra (-1) or an out-of-range
            // value maps to null, which does nothing but refresh the params.
            when (PipActionIconKey.entries.getOrNull(intent.getIntExtra(EXTRA_PIP_KEY, -1))) {
                PipActionIconKey.Rewind -> current.skip(-PIP_SKIP_MILLIS)
                PipActionIconKey.Play, PipActionIconKey.Pause -> current.togglePause()
                PipActionIconKey.FastForward -> current.skip(PIP_SKIP_MILLIS)
                // Pauses and sends the task to the back rather than finishing the activity.
                PipActionIconKey.Close -> {
                    current.pause()
                    activity?.moveTaskToBack(false)
                }
                null -> Unit
            }
            updateParams()
        }
    }

    init {
        if (isPipSupported()) {
            (activity as? ComponentActivity)?.addOnPictureInPictureModeChangedListener(modeListener)
            // isPipSupported has already excluded a null activity. RECEIVER_NOT_EXPORTED keeps
            // other apps from delivering these broadcasts.
            ContextCompat.registerReceiver(activity!!, receiver, IntentFilter(ACTION_PIP_CONTROL), ContextCompat.RECEIVER_NOT_EXPORTED)
        }
    }

    fun onPictureInPictureModeChanged(info: PictureInPictureModeChangedInfo) {
        isInPictureInPictureMode.value = info.isInPictureInPictureMode
    }

    override fun isPipSupported(): Boolean =
        activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    /**
     * Stores the aspect ratio so later param rebuilds from buttons or auto-enter keep it; the
     * float rect is truncated to whole pixels.
     */
    override fun enterPip(sourceRect: Rect, aspectRatio: PipAspectRatio): Boolean {
        if (!isPipSupported()) return false
        this.aspectRatio = aspectRatio
        val params = paramsBuilder()
            .setSourceRectHint(android.graphics.Rect(sourceRect.left.toInt(), sourceRect.top.toInt(), sourceRect.right.toInt(), sourceRect.bottom.toInt()))
            .build()
        // Any exception thrown while entering PiP reports false.
        return runCatching { activity!!.enterPictureInPictureMode(params) }.getOrDefault(false)
    }

    override fun setAutoEnter(enabled: Boolean, aspectRatio: PipAspectRatio?) {
        // Auto-enter needs Android 12 (S); below that the call is ignored and the ratio is not
        // stored.
        if (!isPipSupported() || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        if (aspectRatio != null) this.aspectRatio = aspectRatio
        activity!!.setPictureInPictureParams(paramsBuilder().setAutoEnterEnabled(enabled).build())
    }

    private fun updateParams() {
        if (isPipSupported()) activity!!.setPictureInPictureParams(paramsBuilder().build())
    }

    /**
     * Always builds four keys in this order, choosing the middle one from the playing state; a key
     * whose icon resolves to null is dropped from the actions.
     */
    private fun paramsBuilder(): PictureInPictureParams.Builder {
        val playing = player.value.playbackState.value.isPlaying
        val keys = listOf(
            PipActionIconKey.Rewind,
            if (playing) PipActionIconKey.Pause else PipActionIconKey.Play,
            PipActionIconKey.FastForward,
            PipActionIconKey.Close,
        )
        return PictureInPictureParams.Builder()
            .setAspectRatio(Rational(aspectRatio.width, aspectRatio.height))
            .setActions(keys.mapNotNull { key -> remoteAction(key) })
    }

    private fun remoteAction(key: PipActionIconKey): RemoteAction? {
        val context = activity ?: return null
        val icon = PipIconResolverRegistry.resolve(key) ?: return null
        val intent = Intent(ACTION_PIP_CONTROL).setPackage(context.packageName).putExtra(EXTRA_PIP_KEY, key.ordinal)
        // The key's ordinal is the request code, so each button gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
        val pending = PendingIntent.getBroadcast(context, key.ordinal, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        return RemoteAction(Icon.createWithResource(context, icon), key.name, key.name, pending)
    }

    override fun close() {
        if (!isPipSupported()) return
        (activity as? ComponentActivity)?.removeOnPictureInPictureModeChangedListener(modeListener)
        // Skipped when PiP is unsupported, matching init, which registered nothing in that case.
        activity!!.unregisterReceiver(receiver)
    }
}
