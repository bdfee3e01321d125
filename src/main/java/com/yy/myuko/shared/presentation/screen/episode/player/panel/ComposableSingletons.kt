package com.yy.myuko.shared.presentation.screen.episode.player.panel

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RangeSliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration

/**
 * Each lambda is created once when the object loads, so callers get the same instance on every
 * recomposition.
 */
object ComposableSingletonsEpisodeItem {
    // Box content that draws nothing
    internal val emptyBoxContent: @Composable BoxScope.() -> Unit = {}

    // Leading content of an episode cell: audio wave followed by a small gap
    internal val playingIndicator: @Composable RowScope.() -> Unit = {
        AudioWaveAnimation(
            MyukoTheme.colorScheme.brandColor,
            Modifier.size(12.dp),
        )
        Spacer(Modifier.width(MyukoTheme.paddings.extraSmall))
    }
}

/**
 * Both thumbs draw the same SkipRangeThumb with a transparent colour and ignore the
 * RangeSliderState they receive.
 */
object ComposableSingletonsSkipPanel {
    // Start thumb of the skip range slider
    internal val startThumb: @Composable (RangeSliderState) -> Unit = {
        SkipRangeThumb(Color.Transparent)
    }

    // End thumb of the skip range slider
    internal val endThumb: @Composable (RangeSliderState) -> Unit = {
        SkipRangeThumb(Color.Transparent)
    }

    // Preview content for the skip settings
    internal val skipSettingsPreview: @Composable ColumnScope.() -> Unit = {
        SkipSettingsContent(
            SkipConfiguration(true),
            true,
            {},
            Modifier.padding(MyukoTheme.paddings.huge),
        )
    }
}
