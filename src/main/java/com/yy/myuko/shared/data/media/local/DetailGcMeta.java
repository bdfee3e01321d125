/*
 * Immutable pair of a video id and a fetch timestamp with value equality, so separately built
 * instances holding the same numbers compare and hash alike and work as map keys or set members.
 */
package com.yy.myuko.shared.data.media.local;

@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class DetailGcMeta {
    private final long videoId;
    private final long fetchedAt;
    
    public DetailGcMeta(long videoId, long fetchedAt) {
        super();
        this.videoId = videoId;
        this.fetchedAt = fetchedAt;
    }
    
    public final long getVideoId() {
        return videoId;
    }
    
    public final long getFetchedAt() {
        return fetchedAt;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetailGcMeta)) {
            return false;
        }
        DetailGcMeta meta = (DetailGcMeta) other;
        // Both fields must match; the first difference returns false.
        if (videoId != meta.videoId) {
            return false;
        }
        return fetchedAt == meta.fetchedAt;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Uses the usual 31-multiplier mix, matching equals. For example, videoId=2 and
        // fetchedAt=5 give 2*31+5 = 67, because Long.hashCode of a small non-negative long is the
        // value itself.
        int result = Long.hashCode(videoId) * 31;
        return Long.hashCode(fetchedAt) + result;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "DetailGcMeta(videoId=" + videoId + ", fetchedAt=" + fetchedAt + ")";
    }
}
