/*
 * Represents the outcome of mapping an old task id to a new one. Ambiguous and NotFound are
 * stateless singletons that compare equal by class. Mapped carries the new long id, and its
 * equality, hash and text go by that id alone. Callers branch on the variant's type and read
 * getNewId only from Mapped.
 */
package com.yy.myuko.shared.domain.download.model;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Legacy task-id mapping result.
 */
public abstract interface LegacyIdMapping {
    
    /**
     * More than one id matched.
     */
    @StabilityInferred(parameters = 1)
    public static final class Ambiguous implements LegacyIdMapping {
        public static final LegacyIdMapping.Ambiguous INSTANCE = new LegacyIdMapping.Ambiguous();
        
        /**
         * Private, so Ambiguous.INSTANCE is the way other code obtains this value.
         */
        private Ambiguous() {}
        
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LegacyIdMapping.Ambiguous)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // A constant works because all Ambiguous objects are equal.
            return -1267791872;
        }
        
        @Override
        public String toString() {
            return "Ambiguous";
        }
    }
    
    /**
     * The only variant carrying data, so it is the only one created with new by callers.
     */
    @StabilityInferred(parameters = 1)
    public static final class Mapped implements LegacyIdMapping {
        private final long newId;
        
        public Mapped(long newId) {
            this.newId = newId;
        }
        
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LegacyIdMapping.Mapped)) {
                return false;
            }
            LegacyIdMapping.Mapped mapped = (LegacyIdMapping.Mapped) o;
            // Two Mapped values are equal exactly when their ids match, e.g. Mapped(7) equals
            // Mapped(7) but not Mapped(8).
            return newId == mapped.newId;
        }
        
        public final long getNewId() {
            return newId;
        }
        
        @Override
        public int hashCode() {
            // Long.hashCode xors the high and low halves, e.g. 7 hashes to 7, and 4294967296
            // hashes to 1, the same as the id 1.
            return Long.hashCode(newId);
        }
        
        @Override
        public String toString() {
            return "Mapped(newId=" + newId + ")";
        }
    }
    
    /**
     * No mapping found.
     */
    @StabilityInferred(parameters = 1)
    public static final class NotFound implements LegacyIdMapping {
        public static final LegacyIdMapping.NotFound INSTANCE = new LegacyIdMapping.NotFound();
        
        /**
         * Private, so NotFound.INSTANCE is the way other code obtains this value.
         */
        private NotFound() {}
        
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LegacyIdMapping.NotFound)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // Fixed, consistent with every NotFound being equal to every other.
            return 2013575163;
        }
        
        @Override
        public String toString() {
            return "NotFound";
        }
    }
}
