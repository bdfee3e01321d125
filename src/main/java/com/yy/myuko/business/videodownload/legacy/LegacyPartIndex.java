/*
 * Package-private immutable value pairing a downloaded flag with an order number, using
 * value-based equality and hashing.
 */
package com.yy.myuko.business.videodownload.legacy;

final class LegacyPartIndex {
    private final boolean downloaded;
    private final int order;

    public LegacyPartIndex(boolean downloaded, int order) {
        this.downloaded=downloaded;
        this.order=order;
    }

    public final boolean getDownloaded() {
        return this.downloaded;
    }

    public final int getOrder() {
        return this.order;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LegacyPartIndex)) return false;
        LegacyPartIndex that = (LegacyPartIndex)other;
        // Two indexes with the same order but different downloaded flags are unequal.
        if (downloaded != that.downloaded) return false;
        if (Integer.compare(order, that.order) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // For false and order 3: Boolean.hashCode(false) is 1237, so the result is 1237 * 31 + 3 =
        // 38350.
        int result = Boolean.hashCode(downloaded);
        result = 31 * result + Integer.hashCode(order);
        return result;
    }

    @Override
    public String toString() {
        return "LegacyPartIndex(downloaded="+downloaded+", order="+order+")";
    }
}
