/*
 * Holds one tab's horizontal start and width as an immutable value. Equality, hashing and the text
 * form are all based on both fields.
 */
package com.yy.myuko.shared.presentation.screen.main.home.component.header;

import androidx.compose.runtime.Immutable;

// 单 tab 的 (start, width)。
@Immutable
final class TabBounds {
    private final float start;
    private final float width;

    public TabBounds(float start, float width) {
        this.start = start;
        this.width = width;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TabBounds)) {
            return false;
        }
        TabBounds bounds = (TabBounds) o;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f. This
        // keeps equals consistent with Float.hashCode.
        if (Float.compare(start, bounds.start) != 0) {
            return false;
        }
        return Float.compare(width, bounds.width) == 0;
    }

    public final float getStart() {
        return start;
    }

    public final float getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // The hash is hash(start) * 31 + hash(width); with both fields 0.0f it gives 0 * 31 + 0 =
        // 0.
        int result = Float.hashCode(start) * 31;
        return Float.hashCode(width) + result;
    }

    @Override
    public String toString() {
        return "TabBounds(start=" + start + ", width=" + width + ")";
    }
}
