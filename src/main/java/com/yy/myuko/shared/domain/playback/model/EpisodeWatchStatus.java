/*
 * Closed set of watch states for an episode. Unwatched and Completed are single shared instances,
 * while InProgress carries the position reached. The Companion factory picks the state from a
 * position and a duration, and the interface also exposes that companion as INSTANCE.
 */
package com.yy.myuko.shared.domain.playback.model;

import androidx.compose.runtime.internal.StabilityInferred;

public interface EpisodeWatchStatus {
    public static final Companion INSTANCE = Companion.INSTANCE;

    public static final class Companion {
        static final Companion INSTANCE;

        static {
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        private Companion() {
        }

        /**
         * Checks run in order. A position at or below zero is Unwatched, even with no usable
         * duration. Otherwise a positive duration with a ratio of at least 0.95 is Completed.
         * Everything else is InProgress, including any positive position when the duration is zero
         * or negative. Doubles avoid integer division: 9499 of 10000 gives 0.9499, so the result
         * is InProgress(9499).
         */
        public final EpisodeWatchStatus from(long positionMs, long durationMs) {
            if (positionMs <= 0) {
                return Unwatched.INSTANCE;
            }
            // Counts as completed once at least 95% of the duration has been watched
            if (durationMs > 0 && ((double) positionMs) / ((double) durationMs) >= 0.95d) {
                return Completed.INSTANCE;
            }
            return new InProgress(positionMs);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Completed implements EpisodeWatchStatus {
        public static final Completed INSTANCE = new Completed();

        private Completed() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Completed;
        }

        @Override
        public int hashCode() {
            // A constant hash matches equals, which treats every Completed as equal.
            return 1101473752;
        }

        @Override
        public String toString() {
            return "Completed";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class InProgress implements EpisodeWatchStatus {
        private final long positionMs;

        public InProgress(long positionMs) {
            this.positionMs = positionMs;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Two InProgress values are equal only when their positions match exactly.
            return (other instanceof InProgress) && this.positionMs == ((InProgress) other).positionMs;
        }

        public final long getPositionMs() {
            return this.positionMs;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.positionMs);
        }

        @Override
        public String toString() {
            return "InProgress(positionMs=" + this.positionMs + ")";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Unwatched implements EpisodeWatchStatus {
        public static final Unwatched INSTANCE = new Unwatched();

        private Unwatched() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Unwatched;
        }

        @Override
        public int hashCode() {
            // A constant hash matches equals, which treats every Unwatched as equal.
            return 1047203458;
        }

        @Override
        public String toString() {
            return "Unwatched";
        }
    }
}
