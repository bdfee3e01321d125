/*
 * Immutable pair of two long ids, legacyVid and vid, with equality and hashing based on both ids.
 */
package com.yy.myuko.business.videodownload.persistence;

public final class LegacyVidProjection {
    private final long legacyVid;
    private final long vid;

    public LegacyVidProjection(long legacyVid, long vid) {
        this.legacyVid = legacyVid;
        this.vid = vid;
    }

    public final long getLegacyVid() {
        return this.legacyVid;
    }

    public final long getVid() {
        return this.vid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LegacyVidProjection)) return false;
        LegacyVidProjection that = (LegacyVidProjection)other;
        // Both ids must match, so the pair (5, 7) differs from (7, 5).
        if (Long.compare(legacyVid, that.legacyVid) != 0) return false;
        if (Long.compare(vid, that.vid) != 0) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits. For the small ids 5 and 7 that gives 5 * 31
        // + 7 = 162.
        int result = Long.hashCode(legacyVid);
        result = 31 * result + Long.hashCode(vid);
        return result;
    }

    @Override
    public String toString() {
        return "LegacyVidProjection(legacyVid="+legacyVid+", vid="+vid+")";
    }
}
