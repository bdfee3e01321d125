/*
 * Zero-argument Kotlin function bound to one PlayerControllerState, where the kind chosen at
 * construction decides which of five player actions invoke runs against that state. The state and
 * kind are final, so every call on an instance repeats the same action on the same state, and
 * invoke returns whatever the selected static method returns.
 */
package app.bridge;

public final class PlayerStateFunction0 implements kotlin.jvm.functions.Function0 {
    public final com.yy.myuko.feature.videoplayer.ui.PlayerControllerState state;
    public final int kind;

    public PlayerStateFunction0(final com.yy.myuko.feature.videoplayer.ui.PlayerControllerState state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt.onPlayerTap(this.state);
            }
            case 1: {
                return com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt.onPlayerDoubleTap(this.state);
            }
            case 2: {
                return com.yy.myuko.feature.videoplayer.ui.PlayerControllerState.toggleControls(this.state);
            }
            case 3: {
                return com.yy.myuko.feature.videoplayer.ui.PlayerControllerState.showControls(this.state);
            }
            // Every kind outside 0 to 3 reaches this branch, so an out-of-range kind hides the
            // controls rather than failing.
            default: {
                return com.yy.myuko.feature.videoplayer.ui.PlayerControllerState.hideControls(this.state);
            }
        }
    }
}
