/*
 * Outcomes of a skip check: no action, reset of a configuration judged invalid, or a seek to a
 * target position that skips the intro or the outro. None and ResetInvalidConfiguration are shared
 * singletons with constant hashes. SkipIntro and SkipOutro each hold a target position in
 * milliseconds and compare by it. A SkipIntro and a SkipOutro with the same target are never
 * equal, because equals checks the exact class.
 */
package com.yy.myuko.shared.domain.playback.model;

import androidx.compose.runtime.internal.StabilityInferred;

public interface SkipPlaybackDecision {

    /**
     * Singleton meaning no action; equals accepts any None, so identity and equality agree.
     */
    @StabilityInferred(parameters = 1)
    public static final class None implements SkipPlaybackDecision {
        public static final None INSTANCE = new None();

        private None() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof None;
        }

        @Override
        public int hashCode() {
            return 1177871035;
        }

        @Override
        public String toString() {
            return "None";
        }
    }

    /**
     * Singleton carrying no data; it only signals that a configuration should be reset.
     */
    @StabilityInferred(parameters = 1)
    public static final class ResetInvalidConfiguration implements SkipPlaybackDecision {
        public static final ResetInvalidConfiguration INSTANCE = new ResetInvalidConfiguration();

        private ResetInvalidConfiguration() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof ResetInvalidConfiguration;
        }

        @Override
        public int hashCode() {
            return -1884709749;
        }

        @Override
        public String toString() {
            return "ResetInvalidConfiguration";
        }
    }

    /**
     * The target position is stored as given, with no check that it lies inside the episode.
     */
    @StabilityInferred(parameters = 1)
    public static final class SkipIntro implements SkipPlaybackDecision {
        private final long targetPositionMillis;

        public SkipIntro(long targetPositionMillis) {
            this.targetPositionMillis = targetPositionMillis;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof SkipIntro) && this.targetPositionMillis == ((SkipIntro) other).targetPositionMillis;
        }

        public final long getTargetPositionMillis() {
            return this.targetPositionMillis;
        }

        @Override
        public int hashCode() {
            // The hash depends only on the position, so a SkipIntro and a SkipOutro with the same
            // target share a hash while staying unequal.
            return Long.hashCode(this.targetPositionMillis);
        }

        @Override
        public String toString() {
            return "SkipIntro(targetPositionMillis=" + this.targetPositionMillis + ")";
        }
    }

    /**
     * Mirrors SkipIntro field for field; only the class tells an outro skip from an intro skip.
     */
    @StabilityInferred(parameters = 1)
    public static final class SkipOutro implements SkipPlaybackDecision {
        private final long targetPositionMillis;

        public SkipOutro(long targetPositionMillis) {
            this.targetPositionMillis = targetPositionMillis;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return (other instanceof SkipOutro) && this.targetPositionMillis == ((SkipOutro) other).targetPositionMillis;
        }

        public final long getTargetPositionMillis() {
            return this.targetPositionMillis;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.targetPositionMillis);
        }

        @Override
        public String toString() {
            return "SkipOutro(targetPositionMillis=" + this.targetPositionMillis + ")";
        }
    }
}
