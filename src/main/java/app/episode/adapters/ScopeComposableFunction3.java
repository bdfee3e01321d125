/*
 * Renders one of four contents inside a scope lambda. The caller stores two captured values and a
 * kind, and Compose later calls invoke with the scope, a composer and an Integer flag value. Kinds
 * 0 to 2 cast the scope to AnimatedVisibilityScope, so they fit AnimatedVisibility content, while
 * the default branch casts it to BoxScope. The types held in first and second must match the casts
 * of the chosen kind.
 */
package app.episode.adapters;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastComponentsKt;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastStyle;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputBarKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.WideNormalLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalPlayerContentKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.tallator.mediamp.MediampPlayer;

// Shared scoped composable lambda; kind selects the content to render.
public final class ScopeComposableFunction3 implements Function3 {
    /**
     * Values 0, 1 and 2 pick an animated branch. Any other value shows the player, which needs a
     * BoxScope receiver rather than an AnimatedVisibilityScope.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ScopeComposableFunction3(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object force) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        // Unboxed once here and shared by every branch, so a null flag value throws before
        // anything renders.
        int flags = ((Integer)force).intValue();
        switch (kind) {
            case 0:
                return DanmakuInputBarKt.animatedSettingsPanel((MyukoColorScheme)first, (MutableState)second, (AnimatedVisibilityScope)scope, (Composer)composer, flags);
            case 1:
                return WideNormalLayoutKt.animatedSidePanel((EpisodeState)first, (Function1)second, (AnimatedVisibilityScope)scope, (Composer)composer, flags);
            case 2:
                return ToastComponentsKt.animatedToastContent((ToastStyle)first, (State)second, (AnimatedVisibilityScope)scope, (Composer)composer, flags);
            default:
                // Here first must be a MediampPlayer and second a MutableState.
                return NarrowNormalPlayerContentKt.showVideoPlayer((MediampPlayer)first, (MutableState)second, (BoxScope)scope, (Composer)composer, flags);
        }
    }
}
