/*
 * Describes a source that reports a resolved version number and turns a purpose string plus a
 * minimum length into a list of candidate byte-array keys.
 */
package com.yy.myuko.api.secure.internal;

import java.util.List;

public interface AppConfigBytes {

    public abstract Resolved resolve();

    /**
     * Returns a list, so a caller may get several keys to try for one purpose.
     */
    public abstract List<byte[]> deriveCandidateKeys(String purpose, long minLengthBytes);

    /**
     * Value holder for the result of resolve(); two instances are equal exactly when their version
     * numbers match.
     */
    public static final class Resolved {
        private final int version;
        public Resolved(int version) {
            this.version=version;
        }

        public final int getVersion() {
            return this.version;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Resolved)) return false;
            Resolved that = (Resolved)other;
            if (Integer.compare(version, that.version) != 0) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(version);
        }

        @Override
        public String toString() {
            return "Resolved(version="+version+")";
        }
    }


}
