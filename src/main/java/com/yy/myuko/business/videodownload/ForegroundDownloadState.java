/*
 * Immutable snapshot of foreground download activity: whether any download is active, how many are
 * active and a progress percentage. Equality, hashing and text output are based on all three
 * values.
 */
package com.yy.myuko.business.videodownload;

public final class ForegroundDownloadState {
    private final boolean hasActive;
    private final int activeCount;
    private final int progressPercent;

    public ForegroundDownloadState(boolean hasActive, int activeCount, int progressPercent) {
        this.hasActive=hasActive;
        this.activeCount=activeCount;
        this.progressPercent=progressPercent;
    }

    public final boolean getHasActive() {
        return this.hasActive;
    }

    public final int getActiveCount() {
        return this.activeCount;
    }

    public final int getProgressPercent() {
        return this.progressPercent;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ForegroundDownloadState)) return false;
        ForegroundDownloadState that = (ForegroundDownloadState)other;
        // Each of the three fields must match; a difference in progressPercent alone makes two
        // states unequal.
        if (hasActive != that.hasActive) return false;
        if (Integer.compare(activeCount, that.activeCount) != 0) return false;
        if (Integer.compare(progressPercent, that.progressPercent) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order. For true, 2 and 50: Boolean.hashCode(true) is
        // 1231, then 1231 * 31 + 2 = 38163, then 38163 * 31 + 50 = 1183103.
        int result = Boolean.hashCode(hasActive);
        result = 31 * result + Integer.hashCode(activeCount);
        result = 31 * result + Integer.hashCode(progressPercent);
        return result;
    }

    @Override
    public String toString() {
        return "ForegroundDownloadState(hasActive="+hasActive+", activeCount="+activeCount+", progressPercent="+progressPercent+")";
    }


}
