/*
 * Defines the states of the send-verification-code control as a closed set of variants. Sending
 * and the two Ready variants are stateless singletons, while Cooldown carries a countdown value.
 * The interface is marked stable so Compose can skip recomposing readers when an equal state is
 * emitted. Value equality is defined by hand in every variant, so replacing a state with an equal
 * one is seen as no change.
 */
package com.yy.myuko.shared.presentation.screen.auth;

import androidx.compose.runtime.Stable;
import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Ready groups Idle and ReSend, so callers can test for either one with a single instanceof check.
 */
@Stable
public interface SendCodeUiState {

    @StabilityInferred(parameters = 1)
    public static final class Cooldown implements SendCodeUiState {
        /**
         * The count is stored exactly as given; the constructor neither checks nor clamps it, so
         * zero or negative values are kept.
         */
        private final int remainingSeconds;

        public Cooldown(int remainingSeconds) {
            this.remainingSeconds = remainingSeconds;
        }

        public final int getRemainingSeconds() {
            return this.remainingSeconds;
        }

        public int hashCode() {
            return Integer.hashCode(this.remainingSeconds);
        }

        public String toString() {
            return "Cooldown(remainingSeconds=" + this.remainingSeconds + ")";
        }

        /**
         * Returns a new instance, so a countdown step such as copy(getRemainingSeconds() - 1)
         * turns 60 into 59 and leaves the old state unchanged.
         */
        public final Cooldown copy(int remainingSeconds) {
            return new Cooldown(remainingSeconds);
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Cooldown)) {
                return false;
            }
            return this.remainingSeconds == ((Cooldown) obj).remainingSeconds;
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Sending implements SendCodeUiState {
        /**
         * The constructor is private, so this is the only instance, and identity and instanceof
         * checks agree.
         */
        public static final Sending INSTANCE = new Sending();

        private Sending() {
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return obj instanceof Sending;
        }

        public int hashCode() {
            // A fixed constant is enough because every Sending compares equal to every other.
            return 1559804099;
        }

        public String toString() {
            return "Sending";
        }
    }

    /**
     * Neither Ready variant carries any data. Each is a singleton whose equality is based on type
     * alone, like Sending.
     */
    public interface Ready extends SendCodeUiState {

        @StabilityInferred(parameters = 1)
        public static final class Idle implements Ready {
            public static final Idle INSTANCE = new Idle();

            private Idle() {
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return obj instanceof Idle;
            }

            public int hashCode() {
                return 285720406;
            }

            public String toString() {
                return "Idle";
            }
        }

        @StabilityInferred(parameters = 1)
        public static final class ReSend implements Ready {
            public static final ReSend INSTANCE = new ReSend();

            private ReSend() {
            }

            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                return obj instanceof ReSend;
            }

            public int hashCode() {
                return -42752163;
            }

            public String toString() {
                return "ReSend";
            }
        }
    }
}
