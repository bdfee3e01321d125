/*
 * Records where one waterfall item has been placed: the column it went into and the Y of its top
 * edge. It is an immutable pair whose equality and hash come from both ints.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.scaffold;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 瀑布流已排布的单个项。
 *
 * 列通过 column 标识，top 为顶部 Y 位置。
 */
@StabilityInferred(parameters = 1)
public final class VideoModuleWaterfallPlacement {
    /**
     * Column identifier of the item. No bounds are checked here.
     */
    private final int column;
    private final int top;

    public VideoModuleWaterfallPlacement(int column, int top) {
        this.column = column;
        this.top = top;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The type check also rejects null. After it, both column and top must match.
        if (!(o instanceof VideoModuleWaterfallPlacement)) {
            return false;
        }
        VideoModuleWaterfallPlacement placement = (VideoModuleWaterfallPlacement) o;
        if (column != placement.column) {
            return false;
        }
        return top == placement.top;
    }

    public final int getColumn() {
        return column;
    }

    public final int getTop() {
        return top;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is column * 31 + top. For
        // example, column 2 and top 100 give 62 + 100 = 162, and large values wrap on int
        // overflow.
        int result = Integer.hashCode(column) * 31;
        return Integer.hashCode(top) + result;
    }

    @Override
    public String toString() {
        return "VideoModuleWaterfallPlacement(column=" + column + ", top=" + top + ")";
    }
}
