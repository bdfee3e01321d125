/*
 * Defines the outputs of screen-mode logic: a request to navigate back, a landscape on/off switch
 * and a system-bars visibility switch. The two variants that carry a flag are immutable value
 * classes whose equality and hash depend only on their single boolean. NavigateBack is a singleton
 * reached through INSTANCE. Like the action types, these carry data and no behaviour.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.screenmode;

import androidx.compose.runtime.internal.StabilityInferred;

public interface ScreenModeEffect {

    /**
     * The private constructor makes INSTANCE the only instance. equals accepts any NavigateBack
     * and the hash is a fixed constant, which stays consistent because all instances are equal.
     */
    @StabilityInferred(parameters = 1)
    final class NavigateBack implements ScreenModeEffect {
        public static final ScreenModeEffect.NavigateBack INSTANCE = new ScreenModeEffect.NavigateBack();

        private NavigateBack() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenModeEffect.NavigateBack)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -2141596841;
        }

        @Override
        public String toString() {
            return "NavigateBack";
        }
    }

    /**
     * Two instances are equal exactly when their enabled flags match. For example, new
     * SetLandscapeMode(true) equals any other instance built with true, and both hash to
     * Boolean.hashCode(true), which is 1231.
     */
    @StabilityInferred(parameters = 1)
    final class SetLandscapeMode implements ScreenModeEffect {
        private final boolean enabled;

        public SetLandscapeMode(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenModeEffect.SetLandscapeMode)) {
                return false;
            }
            ScreenModeEffect.SetLandscapeMode mode = (ScreenModeEffect.SetLandscapeMode) o;
            return enabled == mode.enabled;
        }

        public final boolean getEnabled() {
            return enabled;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(enabled);
        }

        @Override
        public String toString() {
            return "SetLandscapeMode(enabled=" + enabled + ")";
        }
    }

    @StabilityInferred(parameters = 1)
    final class SetSystemBarsVisible implements ScreenModeEffect {
        private final boolean visible;

        public SetSystemBarsVisible(boolean visible) {
            this.visible = visible;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenModeEffect.SetSystemBarsVisible)) {
                return false;
            }
            // The local named visible shadows the field, so the comparison has to reach the field
            // as this.visible.
            ScreenModeEffect.SetSystemBarsVisible visible = (ScreenModeEffect.SetSystemBarsVisible) o;
            return this.visible == visible.visible;
        }

        public final boolean getVisible() {
            return visible;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(visible);
        }

        @Override
        public String toString() {
            return "SetSystemBarsVisible(visible=" + visible + ")";
        }
    }
}
