/*
 * Lists the four ways a blocked-word input can be refused. Duplicate and EmptyInput are stateless
 * singletons that compare equal by class alone. LimitReached and TooLong each carry one int bound,
 * and equality, hashing and getters use that bound. A caller can therefore report the limit that
 * was crossed without looking it up again.
 */
package com.yy.myuko.shared.domain.danmaku.error;

import androidx.compose.animation.a;
import androidx.compose.runtime.internal.StabilityInferred;

public interface DanmakuBlockedWordsError {

    @StabilityInferred(parameters = 1)
    public static final class Duplicate implements DanmakuBlockedWordsError {
        public static final DanmakuBlockedWordsError.Duplicate INSTANCE = new DanmakuBlockedWordsError.Duplicate();

        /**
         * Private, so Duplicate.INSTANCE is the way other code obtains this value.
         */
        private Duplicate() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DanmakuBlockedWordsError.Duplicate)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value is enough because every Duplicate equals every other.
            return 151257729;
        }

        @Override
        public String toString() {
            return "Duplicate";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class EmptyInput implements DanmakuBlockedWordsError {
        public static final DanmakuBlockedWordsError.EmptyInput INSTANCE = new DanmakuBlockedWordsError.EmptyInput();

        /**
         * Private, so EmptyInput.INSTANCE is the way other code obtains this value.
         */
        private EmptyInput() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DanmakuBlockedWordsError.EmptyInput)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 716776391;
        }

        @Override
        public String toString() {
            return "EmptyInput";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class LimitReached implements DanmakuBlockedWordsError {
        /**
         * The bound is stored as given; nothing here checks that it is positive.
         */
        private final int maxCount;

        public LimitReached(int maxCount) {
            this.maxCount = maxCount;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DanmakuBlockedWordsError.LimitReached)) {
                return false;
            }
            DanmakuBlockedWordsError.LimitReached reached = (DanmakuBlockedWordsError.LimitReached) o;
            // Two LimitReached values are equal only when their maxCount matches, e.g. 50 and 50
            // are equal but 50 and 100 are not.
            return maxCount == reached.maxCount;
        }

        public final int getMaxCount() {
            return maxCount;
        }

        @Override
        public int hashCode() {
            // Integer.hashCode returns the int itself, so maxCount 50 hashes to 50.
            return Integer.hashCode(maxCount);
        }

        @Override
        public String toString() {
            return a.m(maxCount, "LimitReached(maxCount=", ")");
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class TooLong implements DanmakuBlockedWordsError {
        private final int maxLength;

        public TooLong(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DanmakuBlockedWordsError.TooLong)) {
                return false;
            }
            DanmakuBlockedWordsError.TooLong tooLong = (DanmakuBlockedWordsError.TooLong) o;
            // Compares only maxLength, e.g. TooLong(20) equals another TooLong(20) but not
            // TooLong(30).
            return maxLength == tooLong.maxLength;
        }

        public final int getMaxLength() {
            return maxLength;
        }

        @Override
        public int hashCode() {
            // Returns maxLength unchanged, which stays consistent with the single-field equals
            // above.
            return Integer.hashCode(maxLength);
        }

        @Override
        public String toString() {
            return a.m(maxLength, "TooLong(maxLength=", ")");
        }
    }
}
