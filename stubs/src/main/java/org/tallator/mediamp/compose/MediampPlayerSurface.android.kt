// Stand-in for mediamp's rememberMediampPlayer (org.tallator.mediamp.compose); the first commit's
// MediampPlayerSurface_androidKt.java is its compiled form and calls glue (app.ui.adapter), so this
// Kotlin form is built instead.
package org.tallator.mediamp.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.tallator.mediamp.MediampPlayer

/**
 * A default player kept across recompositions, built anew only when the local Context changes;
 * [contextProvider] is read only when a player is built. The player is closed when it leaves the
 * composition.
 */
@Composable
fun rememberMediampPlayer(contextProvider: () -> CoroutineContext = { EmptyCoroutineContext }): MediampPlayer {
    val context = LocalContext.current
    return remember(context) { RememberedMediampPlayer(MediampPlayer(context, contextProvider())) }.player
}

/** Closes [player] when forgotten by the composition. */
class RememberedMediampPlayer(val player: MediampPlayer) : RememberObserver {
    override fun onRemembered() = Unit

    override fun onForgotten() = player.close()

    override fun onAbandoned() = player.close()
}
