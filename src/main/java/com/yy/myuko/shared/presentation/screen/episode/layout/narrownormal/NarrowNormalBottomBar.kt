/*
 * Draws the playback control row for the narrow normal episode layout: a play/pause toggle, the
 * elapsed time, a seek slider, the total time and the fullscreen buttons. Position, playback state
 * and media properties are collected from the player's flows, so the row recomposes whenever any
 * of them changes. Seeking goes straight to the player through seekTo. Pause and both fullscreen
 * switches are only forwarded to the caller's lambdas.
 */
package com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.yy.myuko.business.skins.ui.LocalSkinsImageLoader
import com.yy.myuko.business.skins.ui.skinsProgressThumbUrl
import com.yy.myuko.core.platform.formatDurationMs
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.AsyncImage
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSlider
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderDefaults
import com.yy.myuko.feature.videoplayer.ui.progress.rememberMediaProgressSliderState
import com.yy.myuko.shared.presentation.res.icon.AppIcons
import com.yy.myuko.shared.presentation.res.icon.Expand
import com.yy.myuko.shared.presentation.res.icon.PlayPause
import com.yy.myuko.shared.presentation.res.icon.PlayStart
import com.yy.myuko.shared.presentation.res.icon.PortraitOrientation

import org.tallator.mediamp.MediampPlayer

/**
 * The caller owns pausing and fullscreen changes. Setting showPortraitFullscreen to false drops
 * the portrait button and leaves only the landscape one.
 */
@Composable
fun NarrowNormalBottomBar(
    player: MediampPlayer,
    onTogglePause: () -> Unit,
    onPortraitFullscreen: () -> Unit,
    onLandscapeFullscreen: () -> Unit,
    modifier: Modifier = Modifier,
    showPortraitFullscreen: Boolean = true,
) {
    // collectAsStateWithLifecycle stops collecting these flows while the lifecycle is below
    // STARTED, so a backgrounded screen does not keep recomposing on position ticks.
    val mediaProperties by player.mediaProperties.collectAsStateWithLifecycle()
    val position by player.currentPositionMillis.collectAsStateWithLifecycle()
    val playbackState by player.playbackState.collectAsStateWithLifecycle()

    // A null mediaProperties gives a duration of 0, so both time labels are formatted against zero
    // until properties arrive.
    val duration = mediaProperties?.durationMillis ?: 0L
    // One flag chooses both the glyph and its content description. While playing, the pause glyph
    // is shown, so a tap reads as pause.
    val isPlaying = playbackState.isPlaying
    val paddings = MyukoTheme.paddings
    val colors = MyukoTheme.colorScheme

    // The slider state is tied to this player and gets player::seekTo as its seek callback. A
    // position chosen on the slider is therefore applied directly, not routed through the caller.
    val progressState =
        rememberMediaProgressSliderState(
            player,
            // Previewing a position has no effect here.
            { _ -> },
            player::seekTo,
        )

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = paddings.huge,
                vertical = paddings.large,
            ),
        horizontalArrangement = Arrangement.spacedBy(paddings.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With indication set to null, a tap shows no ripple. Each clickable icon remembers its
        // own interaction source.
        Icon(
            imageVector = if (isPlaying) AppIcons.PlayPause else AppIcons.PlayStart,
            contentDescription = if (isPlaying) "暂停" else "播放",
            tint = colors.textAndIconColorPrimary,
            modifier = Modifier
                .size(18.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onTogglePause,
                ),
        )

        Text(
            text = formatDurationMs(position, duration),
            color = colors.textAndIconColorPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp,
        )

        // The result is captured by the thumb lambda below. When it is null, the thumb parameter
        // is passed as null instead of a composable.
        val skinsProgressThumbUrl = skinsProgressThumbUrl()

        // getCachedProgress always returns null, so no cached range is supplied. weight(1f) lets
        // the slider take whatever width the fixed-size icons and labels leave.
        MediaProgressSlider(
            state = progressState,
            getCachedProgress = { null },
            colors = MediaProgressSliderDefaults.colors(
                colors.componentBorder,
                colors.brandColor,
                colors.textAndIconColorPrimary,
            ),
            thumb = if (skinsProgressThumbUrl != null) {
                {
                    // The thumb image is fetched with the skins image loader from the composition
                    // local rather than a default loader.
                    AsyncImage(
                        skinsProgressThumbUrl,
                        "进度条图标",
                        imageLoader = LocalSkinsImageLoader.current,
                    )
                }
            } else {
                null
            },
            modifier = Modifier.weight(1f),
        )

        // Only the duration is passed here, so this label changes only when media properties
        // change, not on each position tick.
        Text(
            text = formatDurationMs(duration),
            color = colors.textAndIconColorPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 18.sp,
        )

        // The fullscreen buttons sit in their own row so they use the wider massive spacing
        // instead of the outer row's large spacing.
        Row(
            horizontalArrangement = Arrangement.spacedBy(paddings.massive),
            verticalAlignment = Alignment.Top,
        ) {
            // The remember inside this branch lives only while the flag is true. Turning the flag
            // off and on again creates a fresh interaction source.
            if (showPortraitFullscreen) {
                Icon(
                    imageVector = AppIcons.PortraitOrientation,
                    contentDescription = "竖屏全屏",
                    tint = colors.textAndIconColorPrimary,
                    modifier = Modifier
                        .size(18.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = onPortraitFullscreen,
                        ),
                )
            }
            // The landscape button is drawn regardless of showPortraitFullscreen.
            Icon(
                imageVector = AppIcons.Expand,
                contentDescription = "横屏全屏",
                tint = colors.textAndIconColorPrimary,
                modifier = Modifier
                    .size(18.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onLandscapeFullscreen,
                    ),
            )
        }
    }
}
