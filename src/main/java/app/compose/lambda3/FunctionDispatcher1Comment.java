/*
 * Binds a CommentState and a one-argument callback. On each invoke it casts its single argument
 * and passes state, callback and argument to one comment handler picked by the selector. Selector
 * 1 takes a Comment; 0, 2 and every other value take a CommentMenuItem.
 */
package app.compose.lambda3;

/**
 * Comment callback lambda bound to a {@code CommentState}; forwards to one of several handlers, chosen by {@code selector}.
 */
public final class FunctionDispatcher1Comment implements kotlin.jvm.functions.Function1 {
    public final com.yy.myuko.shared.presentation.screen.episode.comment.CommentState state;
    public final kotlin.jvm.functions.Function1 callback;
    /**
     * Selectors 0 and 1 route to handlers in the episode content file, 2 to the comment panel
     * handler, and any other value to the reply panel handler.
     */
    public final int selector;

    public FunctionDispatcher1Comment(com.yy.myuko.shared.presentation.screen.episode.comment.CommentState state, kotlin.jvm.functions.Function1 callback, int selector) {
        this.selector = selector;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1) {
        switch (selector) {
            // Covers every selector except 0, 1 and 2, for example 3 or a negative value.
            default: {
                com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem menuItem = (com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem) p1;
                return com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalCommentPanelKt.handleReplyPanelMenuItem(state, callback, menuItem);
            }
            case 2: {
                com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem menuItem = (com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem) p1;
                return com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalCommentPanelKt.handleCommentPanelMenuItem(state, callback, menuItem);
            }
            // Only this branch expects a Comment. The others cast to CommentMenuItem, so the
            // runtime type of the argument must follow the selector or a ClassCastException is
            // thrown.
            case 1: {
                com.yy.myuko.shared.presentation.screen.episode.domain.Comment it = (com.yy.myuko.shared.presentation.screen.episode.domain.Comment) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.showCommentOrInput(state, callback, it);
            }
            case 0: {
                com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem menuItem = (com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.handleCommentMenuItem(state, callback, menuItem);
            }
        }
    }
}
