/*
 * Provides one shared LevelController whose setter discards every value, so reads keep returning
 * the same constant level and range.
 */
package com.yy.myuko.feature.videoplayer.ui.gesture;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

/**
 * A no-op [LevelController]: always reports level 0 in the range 0..1 and
 * ignores writes.
 */
@StabilityInferred(parameters = 1)
public final class NoOpLevelController implements LevelController {
    public static final NoOpLevelController INSTANCE = new NoOpLevelController();

    private NoOpLevelController() {
    }

    @Override
    public float getLevel() {
        return 0.0f;
    }

    @Override
    public void setLevel(float value) {
    }

    /**
     * Created once and shared by every call to getRange.
     */
    private static final ClosedRange<Float> range = RangesKt.rangeTo(0.0f, 1.0f);

    @Override
    public ClosedRange<Float> getRange() {
        return range;
    }
}
