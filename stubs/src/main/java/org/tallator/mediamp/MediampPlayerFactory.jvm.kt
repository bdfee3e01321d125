// Stand-in for mediamp's player factory (org.tallator.mediamp, MediampPlayerFactory.jvm.kt).
@file:JvmName("MediampPlayerFactory_jvmKt")

package org.tallator.mediamp

import android.content.Context
import kotlin.coroutines.CoroutineContext
import org.tallator.mediamp.exoplayer.ExoPlayerMediampPlayer

/** The platform's default player: ExoPlayer on Android. */
fun MediampPlayer(context: Context, parentCoroutineContext: CoroutineContext): MediampPlayer =
    ExoPlayerMediampPlayer(context, parentCoroutineContext)
