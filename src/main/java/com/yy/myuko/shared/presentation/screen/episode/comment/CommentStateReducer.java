/*
 * Chooses between two comment-state updates, and both receive the owning CommentViewModel. Id 0
 * treats the payload as a String, and every other id treats it as InternalRemoveCommentsByAuthor.
 */
package com.yy.myuko.shared.presentation.screen.episode.comment;

import kotlin.jvm.functions.Function1;

/** 按 id 选择更新评论状态的函数。 */
public final class CommentStateReducer implements Function1 {
    public final int id;
    public final CommentViewModel viewModel;
    /**
     * Stored as Object, so a payload that does not match its id only fails when invoke casts it.
     */
    public final Object payload;

    public CommentStateReducer(CommentViewModel viewModel, Object payload, int id) {
        this.id = id;
        this.viewModel = viewModel;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0:
                {
                    // A cast of null to String succeeds, so for id 0 a null payload reaches the
                    // reduce method as null.
                    String payload = (String) this.payload;
                    CommentState state = (CommentState) obj;
                    return CommentViewModel$1$1.reduce(viewModel, payload, state);
                }
            default:
                {
                    CommentState state = (CommentState) obj;
                    return CommentViewModel$23.reduce(viewModel,
                            (CommentAction.InternalRemoveCommentsByAuthor) this.payload, state);
                }
        }
    }
}
