/*
 * Wraps one DanmakuInputPlaybackController in a no-argument function so that a caller holding only
 * a Function0 can trigger one of four danmaku input handlers. The handler is chosen once by the
 * integer passed at construction, and invoke returns whatever that handler returns.
 */
package app.bridge;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;

import kotlin.jvm.functions.Function0;

/** Bridge lambda that passes a danmaku input playback controller to the selected function. */
public final class ControllerSelectorLambda implements Function0 {
    public final int kind;
    public final DanmakuInputPlaybackController controller;
    public ControllerSelectorLambda(DanmakuInputPlaybackController controller, int which) { this.kind = which; this.controller = controller; }
    @Override public final Object invoke() {
        switch (kind) {
            case 0: return PlayerContentKt.onDanmakuInputClosed(controller);
            case 1: return EpisodeContentKt.closeDanmakuInput(controller);
            case 2: return EpisodeScreenKt.showDanmakuInput(controller);
            // Any kind other than 0, 1 or 2, including a negative value, falls through to the
            // vertical player's close handler rather than failing.
            default: return VerticalPlayerContentKt.onDanmakuInputClosed(controller);
        }
    }
}
