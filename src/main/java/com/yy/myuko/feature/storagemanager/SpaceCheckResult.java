/*
 * Models the outcome of a storage space check as one of two implementations of an interface: the
 * stateless Sufficient singleton, or an Insufficient value carrying the required, available and
 * reclaimable byte counts. Both classes define equals, hashCode and toString by value, so results
 * can be compared and logged directly.
 */
package com.yy.myuko.feature.storagemanager;

public interface SpaceCheckResult {

    /** Free space covers the requested download. */
    final class Sufficient implements com.yy.myuko.feature.storagemanager.SpaceCheckResult {
        /**
         * Single shared instance; the private constructor keeps other code from creating more.
         */
        public static final com.yy.myuko.feature.storagemanager.SpaceCheckResult.Sufficient INSTANCE = new Sufficient();
        private Sufficient() {

        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Sufficient)) return false;
            // Sufficient has no fields, so any two instances are equal.
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash keeps hashCode consistent with equals, since every Sufficient is equal
            // to every other.
            return 779194155;
        }

        @Override
        public String toString() {
            return "Sufficient";
        }
    }

    /**
     * Free space cannot cover the required bytes; carries the required,
     * available and reclaimable byte counts.
     */
    final class Insufficient implements com.yy.myuko.feature.storagemanager.SpaceCheckResult {
        private final long required;
        private final long available;
        private final long reclaimable;
        public Insufficient(long required, long available, long reclaimable) {
            this.required = required;
            this.available = available;
            this.reclaimable = reclaimable;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof Insufficient)) return false;
            Insufficient that = (Insufficient) object;
            // Two results are equal only when all three byte counts match.
            if (required != that.required) return false;
            if (available != that.available) return false;
            return reclaimable == that.reclaimable;
        }

        public final long getAvailable() {
            return available;
        }

        public final long getRequired() {
            return required;
        }

        @Override
        public int hashCode() {
            // Folds the three counts in the same order as equals, multiplying by 31 between steps;
            // for counts 1, 2, 3 the result is (1*31+2)*31+3 = 1026.
            int result = Long.hashCode(required);
            result = 31 * result + Long.hashCode(available);
            result = 31 * result + Long.hashCode(reclaimable);
            return result;
        }

        @Override
        public String toString() {
            return "Insufficient(required=" + required + ", available=" + available + ", reclaimable=" + reclaimable + ")";
        }
    }
}
