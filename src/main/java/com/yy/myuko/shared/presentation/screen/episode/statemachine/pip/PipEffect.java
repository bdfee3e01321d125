/*
 * Defines a marker interface for effects with one variant that carries a boolean flag. Two
 * SetDanmakuEnabled instances are equal exactly when their flags match.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.pip;

import androidx.compose.runtime.internal.StabilityInferred;

import app.util.AppHelpers;

public interface PipEffect {
    @StabilityInferred(parameters = 1)
    public static final class SetDanmakuEnabled implements PipEffect {
        private final boolean enabled;

        public SetDanmakuEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SetDanmakuEnabled)) {
                return false;
            }
            return this.enabled == ((SetDanmakuEnabled) other).enabled;
        }

        @Override
        public int hashCode() {
            // This agrees with equals: equal flags give equal hash codes, because Boolean.hashCode
            // depends only on the value.
            return Boolean.hashCode(this.enabled);
        }

        @Override
        public String toString() {
            return AppHelpers.concatWithBoolean("SetDanmakuEnabled(enabled=", this.enabled, ")");
        }
    }

}
