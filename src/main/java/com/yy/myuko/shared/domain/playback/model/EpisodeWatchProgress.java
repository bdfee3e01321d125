package com.yy.myuko.shared.domain.playback.model;

import androidx.compose.animation.a;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.colorspace.d;
import androidx.media3.common.util.b;

@StabilityInferred(parameters = 1)
public final class EpisodeWatchProgress {
    private final long durationMs;
    private final int episodeNum;
    private final long positionMs;
    private final long updatedAt;
    private final long videoId;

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
        // updatedAt is part of equality, so two records with the same position but different
        // update times are unequal.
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
     * Example: positionMs 57000 and durationMs 60000 give a ratio of 0.95, which is Completed. A
     * durationMs of 0 with a positive position gives InProgress.
     */
    public final EpisodeWatchStatus getStatus() {
        return EpisodeWatchStatus.INSTANCE.from(this.positionMs, this.durationMs);
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final long getVideoId() {
        return this.videoId;
    }

    @Override
    public int hashCode() {
        // Folds the same five fields equals compares, in the same order.
        int videoIdHash = Long.hashCode(this.videoId) * 31;
        int episodeHash = a.c(this.episodeNum, videoIdHash, 31);
        int positionHash = a.C(this.positionMs, episodeHash, 31);
        return Long.hashCode(this.updatedAt) + a.C(this.durationMs, positionHash, 31);
    }

    /**
     * Output lists videoId, episodeNum, positionMs, durationMs and updatedAt in that order.
     */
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
        b.s(positionMs, ", positionMs=", ", durationMs=", sb);
        return d.i(updatedAt, ", updatedAt=", ")", sb.append(durationMs));
    }
}
