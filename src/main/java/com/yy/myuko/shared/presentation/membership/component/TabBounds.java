/*
 * Immutable value pairing a floating-point horizontal position with an integer width, where two
 * bounds are equal only when both fields match.
 */
package com.yy.myuko.shared.presentation.membership.component;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class TabBounds {
    private final float x;
    private final int width;

    public TabBounds(float x, int width) {
        this.x = x;
        this.width = width;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabBounds)) {
            return false;
        }
        TabBounds tabBounds = (TabBounds) other;
        // Float.compare treats NaN as equal to itself and tells 0.0f apart from -0.0f, unlike ==.
        if (Float.compare(this.x, tabBounds.x) != 0) {
            return false;
        }
        return this.width == tabBounds.width;
    }

    public final int getWidth() {
        return this.width;
    }

    public final float getX() {
        return this.x;
    }

    @Override
    public int hashCode() {
        // Combines as 31 * hash(x) + width. For x = 0f and width 10, Float.hashCode gives 0, so
        // the result is 10.
        return Integer.hashCode(this.width) + (Float.hashCode(this.x) * 31);
    }

    @Override
    public String toString() {
        return "TabBounds(x=" + this.x + ", width=" + this.width + ")";
    }
}
