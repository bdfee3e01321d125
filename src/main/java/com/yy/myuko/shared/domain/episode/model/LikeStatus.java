/*
 * Immutable pair of a liked flag and a long like count, compared, hashed and printed by both
 * fields.
 */
package com.yy.myuko.shared.domain.episode.model;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class LikeStatus {
    private final long likeCount;
    private final boolean isLiked;

    /**
     * The flag comes first here although the count field is declared first, and the count is a
     * long, so it can go beyond int range.
     */
    public LikeStatus(boolean isLiked, long likeCount) {
        this.isLiked = isLiked;
        this.likeCount = likeCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LikeStatus)) {
            return false;
        }
        LikeStatus likeStatus = (LikeStatus) other;
        if (this.isLiked != likeStatus.isLiked) {
            return false;
        }
        return this.likeCount == likeStatus.likeCount;
    }

    public final long getLikeCount() {
        return this.likeCount;
    }

    @Override
    public int hashCode() {
        // Liked with 10 likes hashes to 1231*31+10 = 38171.
        return Long.hashCode(this.likeCount) + (Boolean.hashCode(this.isLiked) * 31);
    }

    public final boolean isLiked() {
        return this.isLiked;
    }

    @Override
    public String toString() {
        return "LikeStatus(isLiked=" + this.isLiked + ", likeCount=" + this.likeCount + ")";
    }
}
