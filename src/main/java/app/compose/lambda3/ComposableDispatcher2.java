/*
 * Stores every argument of one composable call and replays that call each time it is invoked with
 * a Composer and a boxed changed-flags integer. The selector picks the target: 0 shows and 1
 * restarts the episode bottom sheet, and any other value renders the vertical resolution panel.
 * The label slot holds a String for the two sheet targets and a Modifier for the panel. The
 * constructor used must therefore match the selector, because invoke casts label to the type its
 * branch needs.
 */
package app.compose.lambda3;

/**
 * Composable restart lambda for the episode bottom sheets and the vertical resolution panel, chosen by {@code selector}.
 */
public final class ComposableDispatcher2 implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final java.util.List items;
    public final int currentIndex;
    /**
     * Holds a String when selector is 0 or 1, and a Modifier when built by the second constructor.
     * Each branch of invoke casts it, so a value of the wrong type throws ClassCastException.
     */
    public final Object label;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int isVip;
    public final int canPlay;
    public final int selector;

    public ComposableDispatcher2(boolean enabled, java.util.List items, int currentIndex, java.lang.String label, boolean expanded, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onSelect, int isVip, int canPlay, int selector) {
        this.selector = selector;
        this.enabled = enabled;
        this.items = items;
        this.currentIndex = currentIndex;
        this.label = label;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.isVip = isVip;
        this.canPlay = canPlay;
    }

    /**
     * Always sets selector to 2, which falls to the default branch of invoke and targets the
     * resolution panel. The Modifier is kept in label for that branch to cast back.
     */
    public ComposableDispatcher2(boolean enabled, java.util.List items, int currentIndex, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onSelect, androidx.compose.ui.Modifier modifier, boolean expanded, int isVip, int canPlay) {
        this.selector = 2;
        this.enabled = enabled;
        this.items = items;
        this.currentIndex = currentIndex;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.label = modifier;
        this.expanded = expanded;
        this.isVip = isVip;
        this.canPlay = canPlay;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Any selector other than 0 or 1 takes the default branch, for example the 2 set by the
        // second constructor. In every branch p1 must be a Composer and p2 a non-null Integer,
        // since p2 is unboxed.
        switch (selector) {
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                // The panel takes onDismiss and onSelect before the modifier and expanded flag, an
                // order unlike the sheet targets, where the label comes right after currentIndex.
                return com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalResolutionPanelKt.invokeVerticalResolutionPanel(enabled, items, currentIndex, onDismiss, onSelect, ((androidx.compose.ui.Modifier) label), expanded, isVip, canPlay, composer, $changed);
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.restartEpisodeBottomSheet(enabled, items, currentIndex, ((java.lang.String) label), expanded, onDismiss, onSelect, isVip, canPlay, composer, $changed);
            }
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.showEpisodeBottomSheet(enabled, items, currentIndex, ((java.lang.String) label), expanded, onDismiss, onSelect, isVip, canPlay, composer, $changed);
            }
        }
    }
}
