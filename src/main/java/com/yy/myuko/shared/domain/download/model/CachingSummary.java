/*
 * Snapshots caching work as two counts and a float progress. Equality, hashing and toString use
 * all three fields, although only the two counts have getters.
 */
package com.yy.myuko.shared.domain.download.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class CachingSummary {
    private final int activeCount;
    private final int waitingCount;
    private final float totalProgress;
    
    public CachingSummary(int activeCount, int waitingCount, float totalProgress) {
        this.activeCount = activeCount;
        this.waitingCount = waitingCount;
        this.totalProgress = totalProgress;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CachingSummary)) {
            return false;
        }
        CachingSummary summary = (CachingSummary) o;
        if (activeCount != summary.activeCount) {
            return false;
        }
        if (waitingCount != summary.waitingCount) {
            return false;
        }
        // Float.compare instead of == makes NaN equal to NaN and tells 0.0f apart from -0.0f,
        // which matches Float.hashCode.
        return Float.compare(totalProgress, summary.totalProgress) == 0;
    }
    
    public final int getActiveCount() {
        return activeCount;
    }
    
    public final int getWaitingCount() {
        return waitingCount;
    }
    
    @Override
    public int hashCode() {
        // Accumulates field hashes with 31, e.g. active 2, waiting 3 and progress 0.0f give (2 *
        // 31 + 3) * 31 + 0 = 2015.
        int result = Integer.hashCode(activeCount) * 31;
        result = (result + Integer.hashCode(waitingCount)) * 31;
        return Float.hashCode(totalProgress) + result;
    }
    
    @Override
    public String toString() {
        int activeCount = this.activeCount;
        int waitingCount = this.waitingCount;
        return "CachingSummary(activeCount=" + activeCount + ", waitingCount=" + waitingCount + ", totalProgress=" + totalProgress + ")";
    }
}
