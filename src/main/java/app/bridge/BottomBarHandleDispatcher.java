/*
 * Holds a boolean and a zero-argument callback and, when invoked with three arguments, passes both
 * plus those arguments to one of two composable helpers. The constructor chosen fixes which helper
 * runs, since the two constructors differ only in parameter order.
 */
package app.bridge;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.episode.player.PlayerBottomBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class BottomBarHandleDispatcher implements Function3 {
    // Selects which lambda body invoke() forwards to.
    public final int $arity;
    public final boolean enabled;
    public final Function0 action;

    /**
     * Boolean-first parameter order yields mode 0, the toggleButtonRowContent path.
     */
    public BottomBarHandleDispatcher(boolean enabled, Function0 onClick) {
        this.$arity = 0;
        this.enabled = enabled;
        this.action = onClick;
    }

    /**
     * Callback-first parameter order yields mode 1, which reaches the default branch.
     */
    public BottomBarHandleDispatcher(Function0 onClick, boolean enabled) {
        this.$arity = 1;
        this.action = onClick;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int mode = this.$arity;
        boolean enabled = this.enabled;
        Function0 action = this.action;
        switch (mode) {
            case 0:
                // The third argument is unboxed here, so a null there throws NullPointerException.
                return PlayerBottomBarKt.toggleButtonRowContent(enabled, action, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            default:
                return AndroidSelectionHandles_androidKt.f(action, enabled, (Modifier) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
