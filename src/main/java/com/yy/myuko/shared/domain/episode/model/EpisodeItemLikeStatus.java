/*
 * Immutable value holding one episode's like state: its episode number, a liked flag and a like
 * count. Equality, hashing and the string form all use exactly these three fields, so two
 * instances are equal only when every field matches.
 */
package com.yy.myuko.shared.domain.episode.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class EpisodeItemLikeStatus {
    private final int episodeNum;
    private final boolean isLiked;
    private final int likeCount;

    /**
     * No range checks are made, so negative episode numbers or counts are stored as given.
     */
    public EpisodeItemLikeStatus(int episodeNum, boolean isLiked, int likeCount) {
        this.episodeNum = episodeNum;
        this.isLiked = isLiked;
        this.likeCount = likeCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodeItemLikeStatus)) {
            return false;
        }
        EpisodeItemLikeStatus episodeItemLikeStatus = (EpisodeItemLikeStatus) other;
        if (this.episodeNum != episodeItemLikeStatus.episodeNum) {
            return false;
        }
        if (this.isLiked != episodeItemLikeStatus.isLiked) {
            return false;
        }
        return this.likeCount == episodeItemLikeStatus.likeCount;
    }

    public final int getEpisodeNum() {
        return this.episodeNum;
    }

    public final int getLikeCount() {
        return this.likeCount;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, using multiplier 31: (episodeNum*31 +
        // isLiked hash)*31 + likeCount. Boolean.hashCode gives 1231 for true and 1237 for false,
        // so episode 2, liked, with 5 likes hashes to (62+1231)*31+5 = 40088.
        return Integer.hashCode(this.likeCount) + (Boolean.hashCode(this.isLiked) + Integer.hashCode(this.episodeNum) * 31) * 31;
    }

    public final boolean isLiked() {
        return this.isLiked;
    }

    @Override
    public String toString() {
        int episodeNum = this.episodeNum;
        boolean isLiked = this.isLiked;
        int likeCount = this.likeCount;
        // Produces text such as EpisodeItemLikeStatus(episodeNum=3, isLiked=true, likeCount=12).
        StringBuilder sb = new StringBuilder("EpisodeItemLikeStatus(episodeNum=");
        sb.append(episodeNum);
        sb.append(", isLiked=");
        sb.append(isLiked);
        sb.append(", likeCount=");
        sb.append(likeCount);
        sb.append(")");
        return sb.toString();
    }
}
