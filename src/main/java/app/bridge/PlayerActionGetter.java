/*
 * Binds one player to one of ten zero-argument actions and runs that action when invoked,
 * returning whatever the chosen helper returns. The mode given at construction selects the helper.
 * Every branch receives the same player instance and nothing else.
 */
package app.bridge;

import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackControllerKt;
import com.yy.myuko.shared.presentation.screen.episode.component.PausePlaybackWhileVisibleKt;
import com.yy.myuko.shared.presentation.screen.episode.diagnostic.PlaybackDiagnosticPlatform_androidKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerBottomBarKt;

import kotlin.jvm.functions.Function0;

import org.tallator.mediamp.MediampPlayer;

public final class PlayerActionGetter implements Function0 {
    // Selects which lambda body invoke() forwards to.
    public final int $arity;
    /**
     * The only input any branch receives, since invoke() takes no arguments.
     */
    public final MediampPlayer player;

    /**
     * The mode is not checked here; it only matters inside invoke().
     */
    public PlayerActionGetter(MediampPlayer player, int mode) {
        this.$arity = mode;
        this.player = player;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int mode = this.$arity;
        MediampPlayer mediampPlayer = this.player;
        // Each helper's return value is passed back unchanged, so the caller sees exactly what
        // that helper yields.
        switch (mode) {
            case 0:
                return PlayerBottomBarKt.bottomBarPlayerAction(mediampPlayer);
            case 1:
                return DanmakuInputPlaybackControllerKt.pausePlayerForInput(mediampPlayer);
            case 2:
                return DanmakuInputPlaybackControllerKt.resumePlayerAfterInput(mediampPlayer);
            case 3:
                return DanmakuInputPlaybackControllerKt.playerStateForInput(mediampPlayer);
            case 4:
                return PausePlaybackWhileVisibleKt.pauseWhenShown(mediampPlayer);
            case 5:
                return PausePlaybackWhileVisibleKt.resumeWhenHidden(mediampPlayer);
            case 6:
                return PausePlaybackWhileVisibleKt.readPlayingState(mediampPlayer);
            case 7:
                return PausePlaybackWhileVisibleKt.disposePauseEffect(mediampPlayer);
            case 8:
                return PlaybackDiagnosticPlatform_androidKt.collectPlayerDiagnostics(mediampPlayer);
            // Mode 9 lands here, as does any value outside 0 to 8, so a mode of 10 or -1 also runs
            // verticalPlayerAction.
            default:
                return VerticalPlayerContentKt.verticalPlayerAction(mediampPlayer);
        }
    }
}
