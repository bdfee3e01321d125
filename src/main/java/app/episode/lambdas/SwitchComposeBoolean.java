/*
 * Captures a boolean, a Function1 and an int, and replays them to a composable each time it is
 * called with a Composer and a changed value. Kind 0 targets the episode screen's modal-layer
 * function, and any other kind targets the danmaku switch in the vertical settings panel.
 */
package app.episode.lambdas;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalDanmakuSettingsPanelKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable (Composer, changed) lambda that forwards a captured flag, callback and index
 * to a composable chosen by kind.
 */
public final class SwitchComposeBoolean implements Function2 {

    public final int kind;
    public final boolean flag;
    public final Function1 callback;
    public final int index;

    /**
     * The constructor order (flag, callback, index) matches the order in which the values reach
     * either target. kind only selects the branch.
     */
    public SwitchComposeBoolean(boolean flag, Function1 callback, int index, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // p1 must be a non-null Integer because it is unboxed before the call.
        switch (kind) {
            case 0:
                return EpisodeScreenKt.reportModalLayerVisibilityUpdate(flag, callback, index, (Composer) p0, ((Integer) p1).intValue());
            default:
                return VerticalDanmakuSettingsPanelKt.recomposeDanmakuSwitch(flag, callback, index, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
