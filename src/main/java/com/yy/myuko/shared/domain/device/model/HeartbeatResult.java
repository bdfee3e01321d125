/*
 * Holds a server time and an online count as an immutable pair. Equality, hashing and text all use
 * both fields.
 */
package com.yy.myuko.shared.domain.device.model;


import androidx.compose.runtime.internal.StabilityInferred;

/**
 * Outcome of a successful heartbeat.
 */
@StabilityInferred(parameters = 1)
public final class HeartbeatResult {
    /**
     * A long, with no unit stated in this class.
     */
    private final long serverTime;
    private final int onlineCount;
    
    public HeartbeatResult(long serverTime, int onlineCount) {
        this.serverTime = serverTime;
        this.onlineCount = onlineCount;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HeartbeatResult)) {
            return false;
        }
        HeartbeatResult result = (HeartbeatResult) o;
        if (serverTime != result.serverTime) {
            return false;
        }
        return onlineCount == result.onlineCount;
    }
    
    @Override
    public int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones; e.g. serverTime 5 and
        // onlineCount 2 give 5 * 31 + 2 = 157.
        int result = Long.hashCode(serverTime) * 31;
        return Integer.hashCode(onlineCount) + result;
    }
    
    @Override
    public String toString() {
        long serverTime = this.serverTime;
        return "HeartbeatResult(serverTime=" + serverTime + ", onlineCount=" + onlineCount + ")";
    }
}
