/*
 * Stores two object slots and a function, then on invoke passes them, followed by the four call
 * arguments, to one composable body chosen by the selector. The call arguments are a scope
 * receiver, an item or click handler, a Composer and a boxed changed-flags integer. Slot types
 * depend on the selector, so each constructor must be paired with matching values. Two
 * constructors fix the selector at 3 and 4; the general one takes any selector, and values outside
 * 0 to 4 go to the play source list.
 */
package app.compose.lambda3;

/**
 * Four-argument lambda that forwards to one of several composable bodies, chosen by {@code selector}.
 */
public final class FunctionDispatcher4 implements kotlin.jvm.functions.Function4 {
    /**
     * Cast per branch: a CommentState for 0, a Function0 for 1, a List for 2 and the fallback, a
     * SoftwareKeyboardController for 3, and a Function1 for 4.
     */
    public final Object firstArg;
    /**
     * Cast per branch: a Comment for 0, a CategoryContentUiModel for 1, a NavHostController for 2,
     * a Function0 for 3, a Function1 for 4, and a String for the fallback.
     */
    public final Object secondArg;
    /**
     * Typed as the kotlin.Function marker so it can hold either the Function1 or the Function4
     * that the branches cast it to.
     */
    public final kotlin.Function callback;
    public final int selector;

    /**
     * Sets selector 3 for the search content. The keyboard controller goes into firstArg and the
     * Function0 into secondArg.
     */
    public FunctionDispatcher4(androidx.compose.ui.platform.SoftwareKeyboardController firstArg, kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function0 secondArg) {
        this.selector = 3;
        this.firstArg = firstArg;
        this.callback = callback;
        this.secondArg = secondArg;
    }

    public FunctionDispatcher4(Object firstArg, Object secondArg, kotlin.Function callback, int selector) {
        this.selector = selector;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callback = callback;
    }

    /**
     * Sets selector 4 for comment reply items. The first parameter becomes callback and the other
     * two fill firstArg and secondArg, in the order commentReplyItem takes them.
     */
    public FunctionDispatcher4(kotlin.jvm.functions.Function1 callback, kotlin.jvm.functions.Function1 firstArg, kotlin.jvm.functions.Function1 secondArg) {
        this.selector = 4;
        this.callback = callback;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Every branch unboxes p4, so a null changed value throws NullPointerException whatever
        // the selector.
        switch (selector) {
            case 0: {
                androidx.compose.foundation.layout.ColumnScope innerPadding = (androidx.compose.foundation.layout.ColumnScope) p1;
                // The second argument here is a Function1 click handler, not a data item as in
                // branches 1 to 4.
                kotlin.jvm.functions.Function1 onClickCommentItem = (kotlin.jvm.functions.Function1) p2;
                androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) p3;
                int $changed = ((java.lang.Integer) p4).intValue();
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.reportPanelContent(((com.yy.myuko.shared.presentation.screen.episode.comment.CommentState) firstArg), ((com.yy.myuko.shared.presentation.screen.episode.domain.Comment) secondArg), ((kotlin.jvm.functions.Function1) callback), innerPadding, onClickCommentItem, it, $changed);
            }
            case 1: {
                androidx.compose.animation.AnimatedContentScope $this$SharedTransitionLayout = (androidx.compose.animation.AnimatedContentScope) p1;
                com.yy.myuko.shared.presentation.screen.main.home.CategoryContentState it = (com.yy.myuko.shared.presentation.screen.main.home.CategoryContentState) p2;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p3;
                int $changed = ((java.lang.Integer) p4).intValue();
                return com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldKt.categoryAnimatedContent(((kotlin.jvm.functions.Function0) firstArg), ((com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel) secondArg), ((kotlin.jvm.functions.Function4) callback), $this$SharedTransitionLayout, it, $composer, $changed);
            }
            case 2: {
                androidx.compose.animation.AnimatedContentScope $this$SharedTransitionLayout = (androidx.compose.animation.AnimatedContentScope) p1;
                androidx.navigation.NavBackStackEntry it = (androidx.navigation.NavBackStackEntry) p2;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p3;
                int $changed = ((java.lang.Integer) p4).intValue();
                return com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetsKt.sideSheetDestinationContent(((java.util.List) firstArg), ((androidx.navigation.NavHostController) secondArg), ((kotlin.jvm.functions.Function4) callback), $this$SharedTransitionLayout, it, $composer, $changed);
            }
            case 3: {
                androidx.compose.animation.AnimatedContentScope $this$SharedTransitionLayout = (androidx.compose.animation.AnimatedContentScope) p1;
                com.yy.myuko.shared.presentation.screen.search.SearchUiState.Search state = (com.yy.myuko.shared.presentation.screen.search.SearchUiState.Search) p2;
                // Despite its name, this local holds the Composer from p3 and is passed in the
                // Composer position of searchContent.
                androidx.compose.runtime.Composer animatedVisibilityScope = (androidx.compose.runtime.Composer) p3;
                int $changed = ((java.lang.Integer) p4).intValue();
                return com.yy.myuko.shared.presentation.screen.search.SearchScreenKt.searchContent(((androidx.compose.ui.platform.SoftwareKeyboardController) firstArg), ((kotlin.jvm.functions.Function1) callback), ((kotlin.jvm.functions.Function0) secondArg), $this$SharedTransitionLayout, state, animatedVisibilityScope, $changed);
            }
            case 4: {
                androidx.compose.foundation.lazy.LazyItemScope $this$items = (androidx.compose.foundation.lazy.LazyItemScope) p1;
                com.yy.myuko.shared.presentation.screen.episode.domain.Comment item = (com.yy.myuko.shared.presentation.screen.episode.domain.Comment) p2;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p3;
                int $changed = ((java.lang.Integer) p4).intValue();
                return com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentDetailContentKt.commentReplyItem(((kotlin.jvm.functions.Function1) callback), ((kotlin.jvm.functions.Function1) firstArg), ((kotlin.jvm.functions.Function1) secondArg), $this$items, item, $composer, $changed);
            }
            default: {
                // Reached for selectors 5 and up or below 0. Like selector 0 it takes a column
                // scope and a Function1, but it reads a List and a String from the slots.
                androidx.compose.foundation.layout.ColumnScope innerPadding = (androidx.compose.foundation.layout.ColumnScope) p1;
                kotlin.jvm.functions.Function1 onClickCommentItem = (kotlin.jvm.functions.Function1) p2;
                androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) p3;
                int $changed = ((java.lang.Integer) p4).intValue();
                return com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelKt.playSourceListContent(((java.util.List) firstArg), ((java.lang.String) secondArg), ((kotlin.jvm.functions.Function1) callback), innerPadding, onClickCommentItem, it, $changed);
            }
        }
    }
}
