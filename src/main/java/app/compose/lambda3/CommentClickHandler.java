/*
 * Captures a callback, a comment and a mode, and when called with a clicked Comment passes all
 * three to one of two handlers.
 */
package app.compose.lambda3;

import com.yy.myuko.shared.presentation.screen.episode.domain.Comment;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalCommentPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;

import kotlin.jvm.functions.Function1;

// Comment click callback forwarding the captured callback and comment with the clicked comment.
public final class CommentClickHandler implements Function1 {
    public final int mode;
    public final Function1 callback;
    public final Comment comment;

    public CommentClickHandler(Function1 callback, Comment comment, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.comment = comment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Comment argument throws ClassCastException here; null passes the cast.
        Comment it = (Comment) obj;
        // Only mode 0 reaches the episode content reply input; every other value, not just 1, goes
        // to the vertical panel handler.
        if (mode == 0) {
            return EpisodeContentKt.showReplyInput(callback, comment, it);
        } else {
            return VerticalCommentPanelKt.onPanelCommentClick(callback, comment, it);
        }
    }
}
