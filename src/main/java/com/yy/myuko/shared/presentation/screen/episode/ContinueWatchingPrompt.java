/*
 * Immutable value holding a single playback position in milliseconds, with equality, hashing and
 * string form all based only on that position.
 */
package com.yy.myuko.shared.presentation.screen.episode;

import androidx.compose.runtime.internal.StabilityInferred;

/** Episode 页“继续播放”提示的展示数据。 */
@StabilityInferred(parameters = 1)
public final class ContinueWatchingPrompt {
    private final long positionMs;

    public ContinueWatchingPrompt(long positionMs) {
        this.positionMs = positionMs;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check also returns false for null.
        if (!(other instanceof ContinueWatchingPrompt)) return false;
        ContinueWatchingPrompt that = (ContinueWatchingPrompt) other;
        return positionMs == that.positionMs;
    }

    public final long getPositionMs() {
        return positionMs;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits, which keeps the hash consistent with the
        // equals check on positionMs.
        return Long.hashCode(positionMs);
    }

    @Override
    public String toString() {
        return "ContinueWatchingPrompt(positionMs=" + positionMs + ")";
    }
}
