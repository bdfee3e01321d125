/*
 * Defines three immutable update messages for skip settings: an on/off flag, an intro range of
 * start and end seconds, and an outro range of seconds counted before the end. Each is a value
 * type whose equals, hashCode and toString use only its own fields. Two updates of the same kind
 * with equal fields are interchangeable, while updates of different kinds never compare equal
 * because each equals starts with an instanceof test. The constructors store their arguments as
 * given, with no ordering or range checks.
 */
package com.yy.myuko.shared.presentation.screen.episode.model;

import androidx.compose.runtime.internal.StabilityInferred;

import app.util.AppHelpers;

public interface SkipConfigurationUpdate {

    @StabilityInferred(parameters = 1)
    public static final class Enabled implements SkipConfigurationUpdate {
        private final boolean isEnabled;

        public Enabled(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Enabled)) {
                return false;
            }
            // Equality rests on the flag alone, so any two Enabled(true) instances are equal.
            return this.isEnabled == ((Enabled) obj).isEnabled;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return Boolean.hashCode(this.isEnabled);
        }

        public final boolean isEnabled() {
            return this.isEnabled;
        }

        @Override // java.lang.Object
        public String toString() {
            // Passes the prefix, the flag and the closing parenthesis to the shared helper to
            // build the text.
            return AppHelpers.concatWithBoolean("Enabled(isEnabled=", this.isEnabled, ")");
        }
    }

    /**
     * Holds a start second and an end second; nothing requires start to be below end or either to
     * be non-negative.
     */
    @StabilityInferred(parameters = 1)
    public static final class IntroRange implements SkipConfigurationUpdate {
        private final int endSeconds;
        private final int startSeconds;

        public IntroRange(int startSeconds, int endSeconds) {
            this.startSeconds = startSeconds;
            this.endSeconds = endSeconds;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof IntroRange)) {
                return false;
            }
            IntroRange introRange = (IntroRange) obj;
            // Both bounds must match in position, so IntroRange(30, 90) differs from
            // IntroRange(90, 30).
            return this.startSeconds == introRange.startSeconds && this.endSeconds == introRange.endSeconds;
        }

        public final int getEndSeconds() {
            return this.endSeconds;
        }

        public final int getStartSeconds() {
            return this.startSeconds;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Integer.hashCode returns the int itself, so start 30 and end 90 give 30 * 31 + 90 =
            // 1020.
            return Integer.hashCode(this.endSeconds) + (Integer.hashCode(this.startSeconds) * 31);
        }

        @Override // java.lang.Object
        public String toString() {
            return "IntroRange(startSeconds=" + this.startSeconds + ", endSeconds=" + this.endSeconds + ")";
        }
    }

    /**
     * Same shape as IntroRange, but both values are named as seconds before the end; nothing
     * relates them to each other or to any duration.
     */
    @StabilityInferred(parameters = 1)
    public static final class OutroRange implements SkipConfigurationUpdate {
        private final int endSecondsBeforeEnd;
        private final int startSecondsBeforeEnd;

        public OutroRange(int startSecondsBeforeEnd, int endSecondsBeforeEnd) {
            this.startSecondsBeforeEnd = startSecondsBeforeEnd;
            this.endSecondsBeforeEnd = endSecondsBeforeEnd;
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OutroRange)) {
                return false;
            }
            OutroRange outroRange = (OutroRange) obj;
            // An OutroRange never equals an IntroRange holding the same two numbers, because the
            // instanceof test rejects the other kind first.
            return this.startSecondsBeforeEnd == outroRange.startSecondsBeforeEnd && this.endSecondsBeforeEnd == outroRange.endSecondsBeforeEnd;
        }

        public final int getEndSecondsBeforeEnd() {
            return this.endSecondsBeforeEnd;
        }

        public final int getStartSecondsBeforeEnd() {
            return this.startSecondsBeforeEnd;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Start 10 and end 5 give 10 * 31 + 5 = 315; large values overflow and wrap, which a
            // hash code tolerates.
            return Integer.hashCode(this.endSecondsBeforeEnd) + (Integer.hashCode(this.startSecondsBeforeEnd) * 31);
        }

        @Override // java.lang.Object
        public String toString() {
            return "OutroRange(startSecondsBeforeEnd=" + this.startSecondsBeforeEnd + ", endSecondsBeforeEnd=" + this.endSecondsBeforeEnd + ")";
        }
    }
}
