/*
 * Stores one flag and two objects. When invoked, it casts them to the types one of eight
 * composable content builders expects and calls that builder with its own three arguments. A mode
 * fixed at construction picks the builder. Modes 4 to 7 share one argument shape: an item, the
 * flag and a color scheme. Modes 0 to 3 pair a state or flag with functions. The objects are cast
 * only inside invoke(), so a mode paired with mismatched values fails there with
 * ClassCastException, not at construction.
 */
package app.bridge;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState;
import com.yy.myuko.feature.videoplayer.ui.VideoScaffoldKt;
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState;
import com.yy.myuko.shared.domain.welfare.model.WelfareActivity;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.SleepTimerOption;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelItem;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalResolutionPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSleepTimerPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSpeedPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.model.QualityOptionUiModel;
import com.yy.myuko.shared.presentation.screen.episode.model.SpeedUiModel;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerBottomBarKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubScreenKt;
import com.yy.myuko.shared.presentation.widget.UpdateDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * The raw Function3 interface lets invoke() accept any objects, so all type checking happens
 * through the casts in each branch.
 */
public final class PanelScopeDispatcher implements Function3 {
    // Selects which lambda body invoke() forwards to.
    public final int $arity;
    public final boolean flag;
    /**
     * Cast per mode: a state or item in most modes, but the confirm callback in mode 3.
     */
    public final Object target;
    /**
     * Cast per mode: a content function in modes 0 and 1, a callback in modes 2 and 3, or a color
     * scheme in modes 4 and up.
     */
    public final Object extra;

    /**
     * The parameter names fit modes 4 to 7. For modes 0 to 2 the same slots carry a state, the
     * flag and a function, and the caller must match them to the mode.
     */
    public PanelScopeDispatcher(Object item, boolean isCurrent, Object colors, int mode) {
        this.$arity = mode;
        this.target = item;
        this.flag = isCurrent;
        this.extra = colors;
    }

    /**
     * Fixes mode 3, so both callbacks reach updateDialogColumnContent with onConfirm before
     * onClick.
     */
    public PanelScopeDispatcher(boolean enabled, Function0 onConfirm, Function0 onClick) {
        this.$arity = 3;
        this.flag = enabled;
        this.target = onConfirm;
        this.extra = onClick;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int mode = this.$arity;
        boolean flag = this.flag;
        Object extra = this.extra;
        Object target = this.target;
        switch (mode) {
            case 0:
                // In every branch p1 is the receiving scope and p2 the Composer, and p3 is
                // unboxed, so a null p3 throws NullPointerException.
                return PlayerBottomBarKt.progressSliderRowContent((PlayerProgressSliderState) target, flag, (Function3) extra, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                return VideoScaffoldKt.controllerVisibilityContent((PlayerControllerState) target, flag, (Function3) extra, (AnimatedVisibilityScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 2:
                return WelfareHubScreenKt.welfareActivityColumnContent((WelfareActivity) target, flag, (Function0) extra, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                return UpdateDialogKt.updateDialogColumnContent(flag, (Function0) target, (Function0) extra, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 4:
                return VerticalPlaySourcePanelKt.playSourceItemRowContent((VerticalPlaySourcePanelItem) target, flag, (MyukoColorScheme) extra, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 5:
                return VerticalResolutionPanelKt.qualityOptionRowContent((QualityOptionUiModel) target, flag, (MyukoColorScheme) extra, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 6:
                return VerticalSleepTimerPanelKt.sleepTimerOptionRowContent((SleepTimerOption) target, flag, (MyukoColorScheme) extra, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            // Mode 7 lands here, as does any value outside 0 to 6, such as 9 or -1, so an
            // unexpected mode calls speedOptionRowContent rather than failing.
            default:
                return VerticalSpeedPanelKt.speedOptionRowContent((SpeedUiModel) target, flag, (MyukoColorScheme) extra, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
