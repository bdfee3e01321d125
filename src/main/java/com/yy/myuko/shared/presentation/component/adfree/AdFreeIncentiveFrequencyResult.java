/*
 * Outcomes of the ad-free incentive frequency flow: Refused when the offer is declined,
 * RewardFlowFinished after the reward flow ends. Both are stateless singletons compared by type.
 * This Refused is distinct from the dialog result's Refused, so the two never compare equal even
 * though both print "Refused".
 */
package com.yy.myuko.shared.presentation.component.adfree;

import androidx.compose.runtime.internal.StabilityInferred;

public interface AdFreeIncentiveFrequencyResult {
    @StabilityInferred(parameters = 1)
    public static final class Refused implements AdFreeIncentiveFrequencyResult {
        public static final AdFreeIncentiveFrequencyResult.Refused INSTANCE = new AdFreeIncentiveFrequencyResult.Refused();

        /**
         * Type check uses this nested class only, so it excludes
         * AdFreeIncentiveDialogResult.Refused.
         */
        public boolean equals(Object other) {
            return this == other || other instanceof AdFreeIncentiveFrequencyResult.Refused;
        }

        public int hashCode() {
            return 1899574144;
        }

        public String toString() {
            return "Refused";
        }

        private Refused() {
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class RewardFlowFinished implements AdFreeIncentiveFrequencyResult {
        public static final AdFreeIncentiveFrequencyResult.RewardFlowFinished INSTANCE = new AdFreeIncentiveFrequencyResult.RewardFlowFinished();

        /**
         * Equality by class; any RewardFlowFinished equals INSTANCE.
         */
        public boolean equals(Object other) {
            return this == other || other instanceof AdFreeIncentiveFrequencyResult.RewardFlowFinished;
        }

        /**
         * Constant hash so equal instances always hash the same.
         */
        public int hashCode() {
            return -1071968801;
        }

        public String toString() {
            return "RewardFlowFinished";
        }

        private RewardFlowFinished() {
        }
    }
}
