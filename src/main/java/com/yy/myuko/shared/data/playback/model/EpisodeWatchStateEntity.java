/*
 * Room row in table episode_watch_state holding a position, a duration and an update time for one
 * episode of a video. The composite primary key (videoId, episodeNum) allows at most one row per
 * episode. The separate index on videoId alone serves queries that filter by video without an
 * episode number. Equality and hashing cover all five fields, so rows that differ only in
 * updatedAt are not equal.
 */
package com.yy.myuko.shared.data.playback.model;

@androidx.room.Entity(tableName = "episode_watch_state", primaryKeys = {"videoId", "episodeNum"}, indices = {@androidx.room.Index(value = {"videoId"})})
@androidx.compose.runtime.internal.StabilityInferred(parameters = 1)
public final class EpisodeWatchStateEntity {
    // videoId and episodeNum are referred to by name in primaryKeys and in the index, so renaming
    // either field means editing the annotation as well.
    private final long videoId;
    private final int episodeNum;
    private final long positionMs;
    private final long durationMs;
    private final long updatedAt;
    
    public EpisodeWatchStateEntity(long videoId, int episodeNum, long positionMs, long durationMs, long updatedAt) {
        super();
        this.videoId = videoId;
        this.episodeNum = episodeNum;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.updatedAt = updatedAt;
    }
    
    public final long getVideoId() {
        return videoId;
    }
    
    public final int getEpisodeNum() {
        return episodeNum;
    }
    
    public final long getPositionMs() {
        return positionMs;
    }
    
    public final long getDurationMs() {
        return durationMs;
    }
    
    public final long getUpdatedAt() {
        return updatedAt;
    }
    
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodeWatchStateEntity)) {
            return false;
        }
        EpisodeWatchStateEntity entity = (EpisodeWatchStateEntity) other;
        // The key fields are compared first, and any differing field returns false at once.
        if (videoId != entity.videoId) {
            return false;
        }
        if (episodeNum != entity.episodeNum) {
            return false;
        }
        if (positionMs != entity.positionMs) {
            return false;
        }
        if (durationMs != entity.durationMs) {
            return false;
        }
        return updatedAt == entity.updatedAt;
    }
    
    @java.lang.Override()
    public int hashCode() {
        // Folds the fields in declaration order with int arithmetic that wraps on overflow. For
        // example, videoId=1, episodeNum=2 and zeros elsewhere give 31, then (2+31)*31=1023, then
        // 31713, then 983103.
        int result = Long.hashCode(videoId) * 31;
        result = (Integer.hashCode(episodeNum) + result) * 31;
        result = (Long.hashCode(positionMs) + result) * 31;
        result = (Long.hashCode(durationMs) + result) * 31;
        return Long.hashCode(updatedAt) + result;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return "EpisodeWatchStateEntity(videoId=" + videoId + ", episodeNum=" + episodeNum
                + ", positionMs=" + positionMs + ", durationMs=" + durationMs
                + ", updatedAt=" + updatedAt + ")";
    }
}
