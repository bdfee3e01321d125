/*
 * Shows a MediampPlayer as a Media3 video surface, or as an empty box in inspection mode.
 * VideoPlayer picks the branch from LocalInspectionMode and hands the player to the surface
 * composable, which passes the player's impl to ContentFrame. The surface reads the aspect-ratio
 * mode from the player's VideoAspectRatio feature and turns it into a ContentScale. Both
 * composables log mount and dispose through one shared logger, tagged with hash codes.
 */
package com.yy.myuko.feature.videoplayer.ui

import androidx.annotation.OptIn
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.compose.ContentFrame

import co.touchlab.kermit.Logger

import com.yy.myuko.core.platform.logger
import com.yy.myuko.feature.videoplayer.player.MyukoExoPlayerMediampPlayer

import org.tallator.mediamp.MediampPlayer
import org.tallator.mediamp.features.AspectRatioMode
import org.tallator.mediamp.features.VideoAspectRatio

private val VideoPlayerSurfaceLogger: Logger = logger("VerticalPlayerDebug")

@OptIn(UnstableApi::class)
@Composable
private fun MyukoExoPlayerMediampPlayerSurface(
    player: MyukoExoPlayerMediampPlayer,
    modifier: Modifier = Modifier,
) {
    // If the player has no VideoAspectRatio feature, the function returns before composing
    // anything. Otherwise, collectAsState recomposes the surface each time the mode changes.
    val aspectRatioMode = player.features[VideoAspectRatio.Key]?.mode?.collectAsState()?.value ?: return
    // Keyed on player, so a new player logs a dispose for the old one, then a mount for the new
    // one.
    DisposableEffect(player) {
        VideoPlayerSurfaceLogger.d {
            "media3_surface_mount player=${player.hashCode()} exoPlayer=${player.impl.hashCode()} " +
                "surfaceType=TEXTURE_VIEW"
        }
        onDispose {
            VideoPlayerSurfaceLogger.d {
                "media3_surface_dispose player=${player.hashCode()} exoPlayer=${player.impl.hashCode()} " +
                    "surfaceType=TEXTURE_VIEW"
            }
        }
    }

    ContentFrame(
        player = player.impl,
        modifier = modifier,
        // 2: texture view surface
        surfaceType = 2,
        contentScale = when (aspectRatioMode) {
            // Fit keeps the video's proportions inside the bounds, FillBounds stretches to fill
            // them, and Crop fills them and clips the overflow.
            AspectRatioMode.FIT -> ContentScale.Fit
            AspectRatioMode.STRETCH -> ContentScale.FillBounds
            AspectRatioMode.CROP -> ContentScale.Crop
        },
        keepContentOnReset = false,
    )
}

@OptIn(UnstableApi::class)
@Composable
fun VideoPlayer(player: MediampPlayer, modifier: Modifier) {
    val isPreviewing by rememberUpdatedState(LocalInspectionMode.current)
    DisposableEffect(player, isPreviewing) {
        VideoPlayerSurfaceLogger.d {
            "video_player_entry preview=${isPreviewing} player=${player.hashCode()}"
        }
        onDispose {
            VideoPlayerSurfaceLogger.d {
                "video_player_exit preview=${isPreviewing} player=${player.hashCode()}"
            }
        }
    }
    if (isPreviewing) {
        // Inspection mode shows an empty placeholder instead of the player surface
        Box(modifier = modifier)
    } else {
        // The player must be a MyukoExoPlayerMediampPlayer here, since any other MediampPlayer
        // fails this cast.
        MyukoExoPlayerMediampPlayerSurface(
            player as MyukoExoPlayerMediampPlayer,
            modifier = modifier
        )
    }
}
