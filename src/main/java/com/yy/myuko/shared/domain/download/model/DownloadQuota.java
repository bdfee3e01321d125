/*
 * Holds the server's daily download figures and derives the view-level answers from them. The
 * derived methods read only remainToday and vipUnlimited. getRemaining clamps the count,
 * isExhausted and isLowRemaining classify it, and vipUnlimited short-circuits all three.
 * dailyLimit and usedToday are read only by equals, hashCode and toString.
 */
package com.yy.myuko.shared.domain.download.model;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.ranges.RangesKt;

/**
 * Download quota snapshot with derived UI helpers.
 */
@StabilityInferred(parameters = 1)
public final class DownloadQuota {
    private final int dailyLimit;
    private final int usedToday;
    /**
     * Taken as given; it is not recomputed from dailyLimit minus usedToday, so the three counts
     * can disagree without any check here.
     */
    private final int remainToday;
    /**
     * Separate from vipUnlimited: only vipUnlimited lifts the limit, so an isVip quota with
     * vipUnlimited false is still counted down.
     */
    private final boolean isVip;
    private final boolean vipUnlimited;
    
    public DownloadQuota(int dailyLimit, int usedToday, int remainToday, boolean isVip, boolean vipUnlimited) {
        this.dailyLimit = dailyLimit;
        this.usedToday = usedToday;
        this.remainToday = remainToday;
        this.isVip = isVip;
        this.vipUnlimited = vipUnlimited;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadQuota)) {
            return false;
        }
        DownloadQuota quota = (DownloadQuota) o;
        if (dailyLimit != quota.dailyLimit) {
            return false;
        }
        if (usedToday != quota.usedToday) {
            return false;
        }
        if (remainToday != quota.remainToday) {
            return false;
        }
        if (isVip != quota.isVip) {
            return false;
        }
        return vipUnlimited == quota.vipUnlimited;
    }
    
    /**
     * Remaining downloads for today; {@link Integer#MAX_VALUE} when unlimited.
     */
    public final int getRemaining() {
        if (vipUnlimited) {
            return Integer.MAX_VALUE;
        }
        // A negative count clamps to zero, e.g. remainToday -2 gives 0, so callers never see a
        // negative remaining count.
        return RangesKt.coerceAtLeast(remainToday, 0);
    }
    
    public final boolean getVipUnlimited() {
        return vipUnlimited;
    }
    
    @Override
    public int hashCode() {
        int result = Integer.hashCode(dailyLimit) * 31;
        result = (result + Integer.hashCode(usedToday)) * 31;
        result = ((result + Integer.hashCode(remainToday)) * 31 + Boolean.hashCode(isVip)) * 31;
        return Boolean.hashCode(vipUnlimited) + result;
    }
    
    public final boolean isExhausted() {
        // Reads remainToday directly, so -1 counts as exhausted just as getRemaining would report
        // 0.
        return !vipUnlimited && remainToday <= 0;
    }
    
    /**
     * True when a limited quota has between 1 and 3 downloads left.
     */
    public final boolean isLowRemaining() {
        // Unlimited quotas return false before getRemaining could yield Integer.MAX_VALUE.
        if (!isUnlimited()) {
            int remaining = getRemaining();
            // Worked cases: remaining 3 gives true, 4 gives false, and 0 gives false because that
            // case belongs to isExhausted instead.
            if (1 <= remaining && remaining < 4) {
                return true;
            }
        }
        return false;
    }
    
    public final boolean isUnlimited() {
        return vipUnlimited;
    }
    
    public final boolean isVip() {
        return isVip;
    }
    
    @Override
    public String toString() {
        int dailyLimit = this.dailyLimit;
        int usedToday = this.usedToday;
        int remainToday = this.remainToday;
        boolean isVip = this.isVip;
        boolean vipUnlimited = this.vipUnlimited;
        return "DownloadQuota(dailyLimit=" + dailyLimit + ", usedToday=" + usedToday + ", remainToday=" + remainToday
                + ", isVip=" + isVip + ", vipUnlimited=" + vipUnlimited + ")";
    }
}
