/*
 * Gives one episode's download state as one of five variants. Downloaded, Failed, None and Waiting
 * are stateless singletons, each reached through INSTANCE and equal by class alone, with a fixed
 * hash code and its simple name as text. Downloading is the only variant with data: a float
 * progress that drives its equality, hash and text. Callers tell states apart by type, and read
 * progress only after matching Downloading.
 */
package com.yy.myuko.shared.domain.download.model;

import androidx.compose.runtime.internal.StabilityInferred;

public abstract interface EpisodeDownloadStatus {
    
    @StabilityInferred(parameters = 1)
    public static final class Downloaded implements EpisodeDownloadStatus {
        /**
         * The single shared value; code compares against it or tests the type.
         */
        public static final EpisodeDownloadStatus.Downloaded INSTANCE = new EpisodeDownloadStatus.Downloaded();
        
        /**
         * Private, so Downloaded.INSTANCE is the way other code obtains this value.
         */
        private Downloaded() {}
        
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EpisodeDownloadStatus.Downloaded)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // A constant hash fits because all Downloaded objects are equal.
            return 86222024;
        }
        
        @Override
        public String toString() {
            return "Downloaded";
        }
    }
    
    @StabilityInferred(parameters = 1)
    public static final class Downloading implements EpisodeDownloadStatus {
        /**
         * Stored as given; no range is enforced here, so values below 0 or above any maximum pass
         * through.
         */
        private final float progress;
        
        public Downloading(float progress) {
            this.progress = progress;
        }
        
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EpisodeDownloadStatus.Downloading)) {
                return false;
            }
            EpisodeDownloadStatus.Downloading downloading = (EpisodeDownloadStatus.Downloading) o;
            // Float.compare makes two Downloading states with NaN progress equal and separates
            // 0.0f from -0.0f, consistent with Float.hashCode below.
            return Float.compare(progress, downloading.progress) == 0;
        }
        
        public final float getProgress() {
            return progress;
        }
        
        @Override
        public int hashCode() {
            // Float.hashCode uses the float's bit pattern, so equal progress values hash alike
            // under the Float.compare rule above.
            return Float.hashCode(progress);
        }
        
        @Override
        public String toString() {
            return "Downloading(progress=" + progress + ")";
        }
    }
    
    @StabilityInferred(parameters = 1)
    public static final class Failed implements EpisodeDownloadStatus {
        /**
         * Carries no cause or message, so a failure reason cannot be read from this state.
         */
        public static final EpisodeDownloadStatus.Failed INSTANCE = new EpisodeDownloadStatus.Failed();
        
        /**
         * Private, so Failed.INSTANCE is the way other code obtains this value.
         */
        private Failed() {}
        
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EpisodeDownloadStatus.Failed)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            return 483614302;
        }
        
        @Override
        public String toString() {
            return "Failed";
        }
    }
    
    /**
     * Neither downloading nor downloaded.
     */
    @StabilityInferred(parameters = 1)
    public static final class None implements EpisodeDownloadStatus {
        /**
         * The default state for an episode with no task; it equals any other None.
         */
        public static final EpisodeDownloadStatus.None INSTANCE = new EpisodeDownloadStatus.None();
        
        private None() {}
        
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EpisodeDownloadStatus.None)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            return -1666282087;
        }
        
        @Override
        public String toString() {
            return "None";
        }
    }
    
    /**
     * Task is queued but hasn't started yet.
     */
    @StabilityInferred(parameters = 1)
    public static final class Waiting implements EpisodeDownloadStatus {
        public static final EpisodeDownloadStatus.Waiting INSTANCE = new EpisodeDownloadStatus.Waiting();
        
        /**
         * Private, so Waiting.INSTANCE is the way other code obtains this value.
         */
        private Waiting() {}
        
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof EpisodeDownloadStatus.Waiting)) {
                return false;
            }
            return true;
        }
        
        @Override
        public int hashCode() {
            // Fixed because every Waiting equals every other.
            return 15077452;
        }
        
        @Override
        public String toString() {
            return "Waiting";
        }
    }
}
