/*
 * Lists cast failures as three stateless values, each a singleton reached through its INSTANCE
 * field. Equality goes by class alone, so any two objects of the same class compare equal. Each
 * class returns a fixed hash code and its simple name from toString, which keeps equals and
 * hashCode consistent.
 */
package com.yy.myuko.shared.domain.cast.error;

import androidx.compose.runtime.internal.StabilityInferred;

public interface CastError {

    @StabilityInferred(parameters = 1)
    public static final class DeviceRejected implements CastError {
        public static final CastError.DeviceRejected INSTANCE = new CastError.DeviceRejected();

        /**
         * Private, so other code reaches this value only through INSTANCE.
         */
        private DeviceRejected() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // A type test rather than identity makes equals true for any DeviceRejected object,
            // which the constant hashCode below matches.
            if (!(o instanceof CastError.DeviceRejected)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The constant is valid because every DeviceRejected is equal to every other; it must
            // not change per instance.
            return -383710741;
        }

        @Override
        public String toString() {
            return "DeviceRejected";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ProxyUnavailable implements CastError {
        public static final CastError.ProxyUnavailable INSTANCE = new CastError.ProxyUnavailable();

        /**
         * Private, so ProxyUnavailable.INSTANCE is the way other code obtains this value.
         */
        private ProxyUnavailable() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CastError.ProxyUnavailable)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -347255751;
        }

        @Override
        public String toString() {
            return "ProxyUnavailable";
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class RouteUnavailable implements CastError {
        public static final CastError.RouteUnavailable INSTANCE = new CastError.RouteUnavailable();

        /**
         * Private, so RouteUnavailable.INSTANCE is the way other code obtains this value.
         */
        private RouteUnavailable() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CastError.RouteUnavailable)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1742439042;
        }

        @Override
        public String toString() {
            return "RouteUnavailable";
        }
    }
}
