/*
 * Binds one PlayerControllerState into a three-argument function that Compose calls with a scope,
 * a Composer and an Integer. invoke forwards all three, plus the captured state, to one of three
 * player content renderers chosen by kind.
 */
package app.bridge;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import kotlin.jvm.functions.Function3;

/** Bridge lambda for player controller content rendered inside a Compose scope. */
public final class PlayerControllerLambda implements Function3 {
    public final int kind;
    public final PlayerControllerState state;
    public PlayerControllerLambda(PlayerControllerState state, int which) { this.kind = which; this.state = state; }
    @Override public final Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (kind) {
            case 0: return PlayerContentKt.renderTopBar(state, (RowScope) arg0, (Composer) arg1, ((Integer) arg2));
            // Kind 1 and the default case both expect an AnimatedVisibilityScope and differ only
            // in the target, so a wrong kind between them still casts cleanly and renders the
            // other content.
            case 1: return PlayerContentKt.renderPlayerControls(state, (AnimatedVisibilityScope) arg0, (Composer) arg1, ((Integer) arg2));
            default: return PlayerContentKt.renderControllerPanel(state, (AnimatedVisibilityScope) arg0, (Composer) arg1, ((Integer) arg2));
        }
    }
}
