/*
 * Wraps a captured CommentViewModel as a one-argument callback that takes a CommentAction, so
 * several places in the UI can forward actions to the same view model through separate dispatch
 * functions. Any kind other than 0 or 1 reaches the catalog variant.
 */
package app.episode.lambdas;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentAction;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Kind 0 routes EpisodeScreenKt.dispatchCommentAction,
 * kind 1 routes EpisodeScreenKt.dispatchCommentActionFromPanel, and
 * kind 2 routes EpisodeScreenKt.dispatchCommentActionFromCatalog.
 */
public final class SwitchCommentAction implements Function1 {
    public final int kind;
    public final CommentViewModel viewModel;

    public SwitchCommentAction(CommentViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object p0) {
        // p0 is cast to CommentAction, so any other type throws ClassCastException, while null
        // passes through to the target.
        switch (kind) {
            case 0:
                return EpisodeScreenKt.dispatchCommentAction(viewModel, (CommentAction) p0);
            case 1:
                return EpisodeScreenKt.dispatchCommentActionFromPanel(viewModel, (CommentAction) p0);
            default:
                return EpisodeScreenKt.dispatchCommentActionFromCatalog(viewModel, (CommentAction) p0);
        }
    }
}
