package com.yy.myuko.feature.videoplayer.ui.progress

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.yy.myuko.core.ui.foundation.extension.slightlyWeaken
import com.yy.myuko.core.ui.foundation.extension.weaken

/** Colours of the media progress slider. */
@Immutable
class MediaProgressSliderColors(
    val onBackground: Color,
    val primaryColor: Color,
    val thumbColor: Color,
    val inactiveTrackColor: Color,
    val slightlySlidedColor: Color,
    val errorColor: Color,
    val bufferedColor: Color,
    val clearedColor: Color,
    val bufferedColor2: Color,
)

/** Default colors for the media progress slider (from the Material theme). */
object MediaProgressSliderDefaults {
    @Composable
    fun colors(
        onBackground: Color = MaterialTheme.colorScheme.onBackground,
        primaryColor: Color = MaterialTheme.colorScheme.primary,
        // The thumb default is the same primary color, not a separate scheme color.
        thumbColor: Color = MaterialTheme.colorScheme.primary,
        inactiveTrackColor: Color = MaterialTheme.colorScheme.onSurface.weaken(),
        // The only default not read from the theme: a fixed yellow.
        slightlySlidedColor: Color = Color.Yellow,
        errorColor: Color = MaterialTheme.colorScheme.error.slightlyWeaken(),
        bufferedColor: Color = MaterialTheme.colorScheme.onSurface,
        clearedColor: Color = MaterialTheme.colorScheme.surface,
        bufferedColor2: Color = MaterialTheme.colorScheme.onSurface,
    ): MediaProgressSliderColors = MediaProgressSliderColors(
        onBackground, primaryColor, thumbColor, inactiveTrackColor, slightlySlidedColor,
        errorColor, bufferedColor, clearedColor, bufferedColor2,
    )
}
