/*
 * Three-argument Kotlin function that captures seven values and passes them, with the three call
 * arguments, to one of two composable functions. The constructor used fixes kind: the first always
 * sets 0 and renders the player's action row, the second always sets 1 and renders the episode
 * screen content. Two fields are typed Object because they hold different types per kind, and
 * invoke casts them back before the call. Building an instance through the wrong path therefore
 * cannot happen, since kind is never passed in by the caller.
 */
package app.bridge;

public final class SwitchedFunction3 implements kotlin.jvm.functions.Function3 {
    /**
     * For kind 0 this is a MutableState; for kind 1 it is a Function0.
     */
    public final Object menuState;
    public final kotlin.jvm.functions.Function0 onClick;
    public final com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel viewModel;
    public final androidx.compose.runtime.State secondaryState;
    public final androidx.compose.runtime.State primaryState;
    /**
     * For kind 0 this is a VideoSideSheetsController; for kind 1 it is a Function1.
     */
    public final Object sheetsController;
    public final java.lang.String screenKey;
    public final int kind;

    public SwitchedFunction3(final String screenKey, final kotlin.jvm.functions.Function0 onClick, final com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel viewModel, final androidx.compose.runtime.State primaryState, final androidx.compose.runtime.State secondaryState, final com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetsController sheetsController, final androidx.compose.runtime.MutableState menuState) {
        this.kind = 0;
        this.screenKey = screenKey;
        this.onClick = onClick;
        this.viewModel = viewModel;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
        this.sheetsController = sheetsController;
        this.menuState = menuState;
    }

    /**
     * Parameter order differs from the first constructor, and the callbacks arrive in the slots
     * named sheetsController and menuState, which invoke casts back to Function1 and Function0.
     */
    public SwitchedFunction3(final com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel viewModel, final java.lang.String screenKey, final kotlin.jvm.functions.Function1 sheetsController, final kotlin.jvm.functions.Function0 onClick, final kotlin.jvm.functions.Function0 menuState, final androidx.compose.runtime.State primaryState, final androidx.compose.runtime.State secondaryState) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.screenKey = screenKey;
        this.sheetsController = sheetsController;
        this.onClick = onClick;
        this.menuState = menuState;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2, final Object obj3) {
        switch (this.kind) {
            case 0: {
                // obj must be the RowScope the action row is placed in, and obj3 stays a boxed
                // Integer.
                return com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt.PlayerActionsRow(this.screenKey, this.onClick, this.viewModel, this.primaryState, this.secondaryState, (com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetsController)this.sheetsController, (androidx.compose.runtime.MutableState)this.menuState, (androidx.compose.foundation.layout.RowScope)obj, (androidx.compose.runtime.Composer)obj2, (java.lang.Integer)obj3);
            }
            default: {
                // Only kind 1 can reach this branch, and obj must be the Modifier applied to the
                // screen content.
                return com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt.EpisodeScreenContent(this.viewModel, this.screenKey, (kotlin.jvm.functions.Function1)this.sheetsController, this.onClick, (kotlin.jvm.functions.Function0)this.menuState, this.primaryState, this.secondaryState, (androidx.compose.ui.Modifier)obj, (androidx.compose.runtime.Composer)obj2, (java.lang.Integer)obj3);
            }
        }
    }
}
