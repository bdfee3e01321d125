package com.yy.myuko.feature.videoplayer.player;

import androidx.compose.runtime.internal.StabilityInferred;

import com.yy.myuko.feature.videoplayer.data.DownloadSpeed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Download speed of the ExoPlayer-backed player, in bytes per second;
 * starts at `-1`.
 */
@StabilityInferred(parameters = 0)
public final class ExoPlayerDownloadSpeed implements DownloadSpeed {

    @Override
    public MutableStateFlow<Long> getSpeedBps() {
        return speedBps;
    }

    /**
     * Starts at -1, a value set before any speed is written and distinct from a real reading of 0
     * bytes per second.
     */
    private final MutableStateFlow<Long> speedBps = StateFlowKt.MutableStateFlow(-1L);

}
