/*
 * Holds buffering state as two observable flows: a flag that starts false and a percentage that
 * starts at 0. Nothing in this class changes them. Changes have to go through the returned
 * MutableStateFlow instances, because the getters hand out the mutable flows themselves.
 */
package org.tallator.mediamp.exoplayer;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.tallator.mediamp.features.Buffering;

/**
 * ExoPlayer implementation of [Buffering] feature.
 */
@StabilityInferred(parameters = 0)
public final class ExoPlayerBuffering implements Buffering {
    private final MutableStateFlow<Boolean> isBuffering = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * No range is enforced here, so any Integer written through the returned flow, including
     * values below 0 or above 100, is exposed as is.
     */
    private final MutableStateFlow<Integer> bufferedPercentage = StateFlowKt.MutableStateFlow(0);

    @Override
    public MutableStateFlow<Boolean> isBuffering() {
        return this.isBuffering;
    }

    public MutableStateFlow<Integer> getBufferedPercentage() {
        return this.bufferedPercentage;
    }
}
