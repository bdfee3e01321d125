/*
 * Immutable record of how far one episode of a video has been played: position and duration in
 * milliseconds plus an updatedAt stamp. The watch status is not stored; it is recomputed on each
 * getStatus call from position and duration through EpisodeWatchStatus.Companion.from, so it
 * always matches the stored numbers. Equality and hashing cover all five fields, including
 * updatedAt, so two records with the same episode and position differ if their stamps differ.
 */
package com.yy.myuko.shared.domain.playback.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class EpisodeWatchProgress {
    private final long durationMs;
    private final int episodeNum;
    private final long positionMs;
    private final long updatedAt;
    private final long videoId;

    /**
     * No validation is done: position may exceed duration, and either may be zero or negative;
     * from deals with those cases when the status is read.
     */
    public EpisodeWatchProgress(long videoId, int episodeNum, long positionMs, long durationMs, long updatedAt) {
        this.videoId = videoId;
        this.episodeNum = episodeNum;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodeWatchProgress)) {
            return false;
        }
        EpisodeWatchProgress episodeWatchProgress = (EpisodeWatchProgress) other;
        if (this.videoId != episodeWatchProgress.videoId) {
            return false;
        }
        if (this.episodeNum != episodeWatchProgress.episodeNum) {
            return false;
        }
        if (this.positionMs != episodeWatchProgress.positionMs) {
            return false;
        }
        if (this.durationMs != episodeWatchProgress.durationMs) {
            return false;
        }
        return this.updatedAt == episodeWatchProgress.updatedAt;
    }

    public final long getDurationMs() {
        return this.durationMs;
    }

    public final int getEpisodeNum() {
        return this.episodeNum;
    }

    public final long getPositionMs() {
        return this.positionMs;
    }

    /**
     * Position 57000 of 60000 ms is a ratio of 0.95, so the result is Completed. 30000 of 60000
     * gives InProgress(30000). Position 0 gives Unwatched whatever the duration.
     */
    public final EpisodeWatchStatus getStatus() {
        return EpisodeWatchStatus.Companion.from(this.positionMs, this.durationMs);
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final long getVideoId() {
        return this.videoId;
    }

    @Override
    public int hashCode() {
        // Folds videoId, episodeNum, positionMs, durationMs and updatedAt in that order,
        // multiplying the running value by 31 before each next field, in the same order as equals.
        int videoIdHash = Long.hashCode(this.videoId) * 31;
        int episodeHash = (Integer.hashCode(this.episodeNum) + videoIdHash) * 31;
        int positionHash = (Long.hashCode(this.positionMs) + episodeHash) * 31;
        return Long.hashCode(this.updatedAt) + (Long.hashCode(this.durationMs) + positionHash) * 31;
    }

    @Override
    public String toString() {
        long videoId = this.videoId;
        int episodeNum = this.episodeNum;
        long positionMs = this.positionMs;
        long durationMs = this.durationMs;
        long updatedAt = this.updatedAt;
        StringBuilder sb = new StringBuilder("EpisodeWatchProgress(videoId=");
        sb.append(videoId);
        sb.append(", episodeNum=");
        sb.append(episodeNum);
        sb.append(", positionMs=").append(positionMs).append(", durationMs=").append(durationMs);
        return sb.append(", updatedAt=").append(updatedAt).append(")").toString();
    }
}
