package com.yy.myuko.feature.videoplayer.player;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.tallator.mediamp.features.Buffering;

/**
 * Buffering state of the ExoPlayer-backed player: whether it is buffering
 * and the buffered percentage (initially false and 0).
 */
@StabilityInferred(parameters = 0)
public final class ExoPlayerBuffering implements Buffering {

    @Override
    public MutableStateFlow<Boolean> isBuffering() {
        return isBuffering;
    }

    /**
     * Starts false. The mutable flow itself is returned, so any holder of it can write the
     * buffering state.
     */
    private final MutableStateFlow<Boolean> isBuffering = StateFlowKt.MutableStateFlow(false);

    public MutableStateFlow<Integer> getBufferedPercentage() {
        return bufferedPercentage;
    }

    /**
     * Starts at 0 until a buffered percentage is published.
     */
    private final MutableStateFlow<Integer> bufferedPercentage = StateFlowKt.MutableStateFlow(0);

}
