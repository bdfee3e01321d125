/*
 * Applies one of two comment-list updates. invoke casts its argument to CommentState, then passes
 * it with the captured list and comment to reduce for id 0, or to reduceAlternate for any other
 * id.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment;

import com.yy.myuko.shared.presentation.screen.episode.domain.Comment;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** 按 id 以评论列表和单条评论更新评论状态。 */
public final class CommentListStateReducer implements Function1 {
    public final int id;
    /**
     * A raw List with no element type check, forwarded unchanged to both methods.
     */
    public final List comments;
    public final Comment comment;

    public CommentListStateReducer(List comments, Comment comment, int id) {
        this.id = id;
        this.comments = comments;
        this.comment = comment;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.id;
        CommentState state = (CommentState) obj;
        switch (id) {
            case 0:
                return CommentViewModel$7.reduce(comments, comment, state);
            default:
                return CommentViewModel$7.reduceAlternate(comments, comment, state);
        }
    }
}
