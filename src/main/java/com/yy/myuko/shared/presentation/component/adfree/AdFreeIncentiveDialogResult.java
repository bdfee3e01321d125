/*
 * Outcomes of the ad-free incentive dialog, modelled as stateless singletons Completed and Refused
 * that callers match by type or against INSTANCE. Neither carries data, so each has one shared
 * instance. Each also has a fixed hash and a toString equal to its simple name.
 */
package com.yy.myuko.shared.presentation.component.adfree;

import androidx.compose.runtime.internal.StabilityInferred;

public interface AdFreeIncentiveDialogResult {
    @StabilityInferred(parameters = 1)
    public static final class Completed implements AdFreeIncentiveDialogResult {
        public static final AdFreeIncentiveDialogResult.Completed INSTANCE = new AdFreeIncentiveDialogResult.Completed();

        /**
         * Equality is by class rather than identity, so any Completed matches INSTANCE.
         */
        public boolean equals(Object other) {
            return this == other || other instanceof AdFreeIncentiveDialogResult.Completed;
        }

        /**
         * Fixed constant, consistent with the type-based equals.
         */
        public int hashCode() {
            return 954408253;
        }

        public String toString() {
            return "Completed";
        }

        /**
         * Private, so INSTANCE is the only Completed this code creates.
         */
        private Completed() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Refused implements AdFreeIncentiveDialogResult {
        public static final AdFreeIncentiveDialogResult.Refused INSTANCE = new AdFreeIncentiveDialogResult.Refused();

        public boolean equals(Object other) {
            // A Refused from the frequency result is a different class and never equals this one.
            return this == other || other instanceof AdFreeIncentiveDialogResult.Refused;
        }

        public int hashCode() {
            return 1494703682;
        }

        public String toString() {
            return "Refused";
        }

        private Refused() {
        }
    }
}
