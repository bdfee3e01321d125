/*
 * Recomposes one of three toggle-style composables: the device manage action, the playback toggle
 * or the episode grid toggle. All three take a boolean flag, a click callback and change bits. The
 * constructor stores these with an id. invoke receives a Composer and an Integer, and the id picks
 * which recompose function gets the stored values.
 */
package ui.bridges;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.device.DeviceManageScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackControllerKt;
import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeGridContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableAction implements Function2 {
    // Selects which composable is recomposed.
    public final int id;
    public final boolean flag;
    public final Function0 onClick;
    public final int changedBits;

    public ScreenComposableAction(boolean flag, Function0 onClick, int changedBits, int id) {
        this.id = id;
        this.flag = flag;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.id;
        // Both casts run before the switch, so a wrong argument type or a null Integer fails for
        // every id, not just one branch.
        Composer composer = (Composer) obj;
        int flags = ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                boolean flag = this.flag;
                Function0 onClick = this.onClick;
                int changedBits = this.changedBits;
                return DeviceManageScreenKt.recomposeDeviceAction(flag, onClick, changedBits, composer, flags);
            }
            // Id 1 routes to the playback toggle, which takes the same flag, callback and
            // change-bit arguments as the other two branches.
            case 1: {
                boolean flag = this.flag;
                Function0 onClick = this.onClick;
                int changedBits = this.changedBits;
                return DanmakuInputPlaybackControllerKt.recomposePlaybackToggle(flag, onClick, changedBits, composer, flags);
            }
            // Any id other than 0 or 1 recomposes the grid toggle, so id 5 behaves like id 2.
            default: {
                boolean flag = this.flag;
                Function0 onClick = this.onClick;
                int changedBits = this.changedBits;
                return EpisodeGridContentKt.recomposeGridToggle(flag, onClick, changedBits, composer, flags);
            }
        }
    }
}
