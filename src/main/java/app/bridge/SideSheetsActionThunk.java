/*
 * Holds a VideoSideSheetsController as a no-argument Function0. invoke passes it to one of seven
 * player-content targets chosen by the selector and returns that target's result.
 */
package app.bridge;

import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetsController;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import kotlin.jvm.functions.Function0;

// Zero-argument callbacks that capture a VideoSideSheetsController; the selector picks the target.
public final class SideSheetsActionThunk implements Function0 {
    public final int selector;
    public final VideoSideSheetsController controller;

    public SideSheetsActionThunk(VideoSideSheetsController controller, int selector) {
        this.selector = selector;
        this.controller = controller;
    }

    @Override
    public Object invoke() {
        // Selectors 0–5 map in order to playerContentLambda10 through playerContentLambda15; for
        // example, 3 calls playerContentLambda13. Selector 6 and any other value, negative ones
        // included, call playerContentLambda16.
        switch (selector) {
            case 0:
                return PlayerContentKt.playerContentLambda10(controller);
            case 1:
                return PlayerContentKt.playerContentLambda11(controller);
            case 2:
                return PlayerContentKt.playerContentLambda12(controller);
            case 3:
                return PlayerContentKt.playerContentLambda13(controller);
            case 4:
                return PlayerContentKt.playerContentLambda14(controller);
            case 5:
                return PlayerContentKt.playerContentLambda15(controller);
            default:
                return PlayerContentKt.playerContentLambda16(controller);
        }
    }
}
