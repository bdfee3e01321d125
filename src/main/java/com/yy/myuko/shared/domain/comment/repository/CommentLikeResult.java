/*
 * Immutable pair of an int and a long. Two results are equal only when both the vote status and
 * the like count match, and hashing and text use the same two fields.
 */
package com.yy.myuko.shared.domain.comment.repository;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 评论点赞/踩的结果：投票状态与最新赞数。
 */
@StabilityInferred(parameters = 1)
public final class CommentLikeResult {
    /**
     * A raw int; this class assigns no meaning to particular values.
     */
    private final int voteStatus;
    private final long likeCount;
    
    public CommentLikeResult(int voteStatus, long likeCount) {
        this.voteStatus = voteStatus;
        this.likeCount = likeCount;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CommentLikeResult)) {
            return false;
        }
        CommentLikeResult result = (CommentLikeResult) o;
        if (voteStatus != result.voteStatus) {
            return false;
        }
        return likeCount == result.likeCount;
    }
    
    public final int getVoteStatus() {
        return voteStatus;
    }
    
    public final long getLikeCount() {
        return likeCount;
    }
    
    @Override
    public int hashCode() {
        // Combines both fields as 31 times the vote hash plus the count hash, e.g. voteStatus 1
        // and likeCount 10 give 31 + 10 = 41.
        int result = Integer.hashCode(voteStatus) * 31;
        return Long.hashCode(likeCount) + result;
    }
    
    @Override
    public String toString() {
        return "CommentLikeResult(voteStatus=" + voteStatus + ", likeCount=" + likeCount + ")";
    }
}
