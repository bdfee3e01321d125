/*
 * Defines the inputs that screen-mode logic accepts: a viewport-ratio change that carries a wide
 * flag, a back press, a request to reapply the current mode, and a fullscreen request that carries
 * wide and full flags. Each variant is immutable and compares by value, so two actions built from
 * the same flags are equal and hash alike. The two variants without flags are singletons, reached
 * through INSTANCE. These types hold data only and contain no handling logic.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.screenmode;

import androidx.compose.runtime.internal.StabilityInferred;

public interface ScreenModeAction {

    /**
     * Carries one flag, whether the viewport is wide. Equality, hashing and text all come from
     * that flag, so new ChangeViewportRatio(true) equals every other instance built with true.
     */
    @StabilityInferred(parameters = 1)
    final class ChangeViewportRatio implements ScreenModeAction {
        private final boolean isWide;

        public ChangeViewportRatio(boolean isWide) {
            this.isWide = isWide;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The instanceof test also rejects null, so equals(null) returns false without a
            // separate check.
            if (!(o instanceof ScreenModeAction.ChangeViewportRatio)) {
                return false;
            }
            ScreenModeAction.ChangeViewportRatio ratio = (ScreenModeAction.ChangeViewportRatio) o;
            return isWide == ratio.isWide;
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(isWide);
        }

        public final boolean isWide() {
            return isWide;
        }

        @Override
        public String toString() {
            return "ChangeViewportRatio(isWide=" + isWide + ")";
        }
    }

    /**
     * Stateless singleton: the private constructor leaves INSTANCE as the only instance. equals
     * still accepts any PressBack, so comparison does not depend on identity.
     */
    @StabilityInferred(parameters = 1)
    final class PressBack implements ScreenModeAction {
        public static final ScreenModeAction.PressBack INSTANCE = new ScreenModeAction.PressBack();

        private PressBack() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenModeAction.PressBack)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed constant agrees with equals because every PressBack equals every other
            // PressBack.
            return 1594187056;
        }

        @Override
        public String toString() {
            return "PressBack";
        }
    }

    /**
     * A second singleton without flags that uses the same equality pattern as PressBack, with its
     * own fixed hash constant and text.
     */
    @StabilityInferred(parameters = 1)
    final class ReapplyScreenMode implements ScreenModeAction {
        public static final ScreenModeAction.ReapplyScreenMode INSTANCE = new ScreenModeAction.ReapplyScreenMode();

        private ReapplyScreenMode() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenModeAction.ReapplyScreenMode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1391755504;
        }

        @Override
        public String toString() {
            return "ReapplyScreenMode";
        }
    }

    /**
     * Carries two independent flags, so four distinct values exist. equals compares both flags and
     * both feed the hash.
     */
    @StabilityInferred(parameters = 1)
    final class SetFullscreen implements ScreenModeAction {
        private final boolean isWide;
        private final boolean isFull;

        public SetFullscreen(boolean isWide, boolean isFull) {
            this.isWide = isWide;
            this.isFull = isFull;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ScreenModeAction.SetFullscreen)) {
                return false;
            }
            ScreenModeAction.SetFullscreen fullscreen = (ScreenModeAction.SetFullscreen) o;
            // Returns on the first flag that differs; checking isWide first does not change the
            // result.
            if (isWide != fullscreen.isWide) {
                return false;
            }
            return isFull == fullscreen.isFull;
        }

        @Override
        public int hashCode() {
            // Computes 31 * hash(isWide) + hash(isFull). Boolean.hashCode gives 1231 for true and
            // 1237 for false, so (true, false) hashes to 1231*31 + 1237 = 39398 and (false, true)
            // hashes to 1237*31 + 1231 = 39578, which keeps swapped flags apart.
            int result = Boolean.hashCode(isWide) * 31;
            return Boolean.hashCode(isFull) + result;
        }

        public final boolean isFull() {
            return isFull;
        }

        public final boolean isWide() {
            return isWide;
        }

        @Override
        public String toString() {
            return "SetFullscreen(isWide=" + isWide + ", isFull=" + isFull + ")";
        }
    }
}
