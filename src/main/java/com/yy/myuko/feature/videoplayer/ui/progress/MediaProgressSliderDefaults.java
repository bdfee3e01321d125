/*
 * Builds the media progress slider's color set inside composition. Each of the nine colors is
 * either taken from the caller or, when its bit in the defaults mask is set, resolved from the
 * current Material color scheme or a fixed color. The resolved values are then passed in the same
 * order to the MediaProgressSliderColors constructor, with trace markers around the construction
 * when a composition trace is running.
 */
package com.yy.myuko.feature.videoplayer.ui.progress;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

import com.yy.myuko.core.ui.foundation.extension.ColorsKt;

/**
 * Default colors for the media progress slider.
 */
@StabilityInferred(parameters = 1)
public final class MediaProgressSliderDefaults {
    public static final int $stable = 0;
    /**
     * Shared instance through which callers reach colors_J08w3_E.
     */
    public static final MediaProgressSliderDefaults INSTANCE = new MediaProgressSliderDefaults();

    private MediaProgressSliderDefaults() {
    }

    @Composable
    @FunctionKeyMeta(endOffset = 7145, key = -1740296664, startOffset = 6108)
    public final MediaProgressSliderColors colors_J08w3_E(long onBackground, long primaryColor, long thumbColor, long inactiveTrackColor, long slightlySlidedColor, long errorColor, long bufferedColor, long clearedColor, long bufferedColor2, Composer composer, int changed, int defaults) {
        long resolvedOnBackground;
        long resolvedPrimary;
        long resolvedThumb;
        long resolvedInactiveTrack;
        long resolvedSlightlySlided;
        long resolvedError;
        long resolvedBuffered;
        long resolvedCleared;
        long resolvedBuffered2;
        // Bit k of defaults (1, 2, 4, ... 256) picks the theme default for the k-th color
        // parameter in declaration order; for example defaults = 5 (bits 1 and 4) takes
        // onBackground and the thumb color from the theme while primaryColor is used as passed.
        if ((defaults & 1) != 0) {
            resolvedOnBackground = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnBackground_0d7_KjU();
        } else {
            resolvedOnBackground = onBackground;
        }
        if ((defaults & 2) != 0) {
            resolvedPrimary = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
        } else {
            resolvedPrimary = primaryColor;
        }
        if ((defaults & 4) != 0) {
            // The thumb default reuses the scheme's primary color, the same value as the primary
            // default.
            resolvedThumb = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getPrimary_0d7_KjU();
        } else {
            resolvedThumb = thumbColor;
        }
        if ((defaults & 8) != 0) {
            // The inactive track default is the scheme's onSurface passed through weaken, which
            // also takes the composer.
            resolvedInactiveTrack = ColorsKt.weaken_ek8zF_U(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU(), composer, 0);
        } else {
            resolvedInactiveTrack = inactiveTrackColor;
        }
        if ((defaults & 16) != 0) {
            // This default is the fixed yellow constant, so it does not follow the theme.
            resolvedSlightlySlided = Color.Companion.getYellow_0d7_KjU();
        } else {
            resolvedSlightlySlided = slightlySlidedColor;
        }
        if ((defaults & 32) != 0) {
            // The error default is the scheme's error color passed through slightlyWeaken.
            resolvedError = ColorsKt.slightlyWeaken_ek8zF_U(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), composer, 0);
        } else {
            resolvedError = errorColor;
        }
        if ((defaults & 64) != 0) {
            resolvedBuffered = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU();
        } else {
            resolvedBuffered = bufferedColor;
        }
        if ((defaults & 128) != 0) {
            resolvedCleared = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurface_0d7_KjU();
        } else {
            resolvedCleared = clearedColor;
        }
        // bufferedColor2 (bit 256) falls back to onSurface, the same default as bufferedColor (bit
        // 64).
        if ((defaults & 256) != 0) {
            resolvedBuffered2 = MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurface_0d7_KjU();
        } else {
            resolvedBuffered2 = bufferedColor2;
        }
        // changed is only passed to the trace call; trace start and end run only while a trace is
        // in progress.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1740296664, changed, -1, "com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderDefaults.colors (MediaProgressSlider.kt:195)");
        }
        MediaProgressSliderColors mediaProgressSliderColors = new MediaProgressSliderColors(resolvedOnBackground, resolvedPrimary, resolvedThumb, resolvedInactiveTrack, resolvedSlightlySlided, resolvedError, resolvedBuffered, resolvedCleared, resolvedBuffered2, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return mediaProgressSliderColors;
    }
}
