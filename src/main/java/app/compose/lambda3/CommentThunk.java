/*
 * Zero-argument action that replays a comment operation with a captured state, callback and
 * comment, choosing the operation by mode. The two constructors differ only in parameter order, so
 * callers can pass the arguments either way. Both store the same three fields, so the resulting
 * objects behave identically. invoke reads the fields at call time, and all four targets receive
 * them in the order state, callback, comment.
 */
package app.compose.lambda3;

import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState;
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalCommentPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Comment action callback forwarding the captured state, callback and comment.
public final class CommentThunk implements Function0 {
    public final int mode; // 0 = loadReplies, 1 = reportComment, 2 = panelCommentPrimaryAction, 3 = panelCommentSecondaryAction
    public final CommentState state;
    public final Function1 callback;
    public final Comment comment;

    public CommentThunk(CommentState state, Function1 callback, Comment comment, int mode) {
        this.mode = mode;
        this.state = state;
        this.callback = callback;
        this.comment = comment;
    }

    /**
     * Same fields as the first constructor, taken in a different order; mode alone still decides
     * the action.
     */
    public CommentThunk(Function1 callback, Comment comment, CommentState state, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.comment = comment;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Any mode above 2, or a negative one, falls through to the secondary panel action.
        switch (mode) {
            case 0: {
                return EpisodeContentKt.loadReplies(state, callback, comment);
            }
            case 1: {
                // The fields are final, so copying them into locals changes nothing; these cases
                // call their targets the same way as case 0.
                CommentState s = state;
                Function1 cb = callback;
                Comment c = comment;
                return EpisodeContentKt.reportComment(s, cb, c);
            }
            case 2: {
                CommentState s = state;
                Function1 cb = callback;
                Comment c = comment;
                return VerticalCommentPanelKt.panelCommentPrimaryAction(s, cb, c);
            }
            default: {
                CommentState s = state;
                Function1 cb = callback;
                Comment c = comment;
                return VerticalCommentPanelKt.panelCommentSecondaryAction(s, cb, c);
            }
        }
    }
}
