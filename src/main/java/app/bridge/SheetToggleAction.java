/*
 * A zero-argument action that, when invoked, passes its captured boolean and
 * VideoSideSheetsController to one of two PlayerContentKt helpers and returns that helper's
 * result.
 */
package app.bridge;

import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetsController;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import kotlin.jvm.functions.Function0;

/**
 * Side sheet actions of the player content, selected by {@code variant}.
 */
public final class SheetToggleAction implements Function0 {
    public final int variant;
    public final boolean panel;
    public final VideoSideSheetsController sheetController;

    /**
     * Variant 0 selects renderDanmakuPanelHost$updateState, and any other value selects
     * renderSideSheets$applyState.
     */
    public SheetToggleAction(boolean panel, VideoSideSheetsController sheetController, int variant) {
        this.variant = variant;
        this.panel = panel;
        this.sheetController = sheetController;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return PlayerContentKt.renderDanmakuPanelHost$updateState(panel, sheetController);
            default:
                return PlayerContentKt.renderSideSheets$applyState(panel, sheetController);
        }
    }
}
