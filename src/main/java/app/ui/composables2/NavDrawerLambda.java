/*
 * Captures a color value, a visibility flag, two no-argument callbacks and an int flag word. When
 * Compose invokes it with a Composer and an int, it forwards them unchanged to one of two
 * composable functions. Both branches take the same arguments in the same order; only the target
 * differs.
 */
package app.ui.composables2;

import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavDrawerLambda implements Function2 {
    // Selects which composable body this instance dispatches to.
    public final int variant;
    public final long color;
    public final boolean visible;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final int flags;

    /**
     * Fixes variant 0, which draws the ad-free incentive actions body.
     */
    public NavDrawerLambda(long color, boolean visible, Function0 primaryAction, Function0 secondaryAction, int flags) {
        this.variant = 0;
        this.color = color;
        this.visible = visible;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.flags = flags;
    }

    /**
     * Takes the same fields in a different parameter order and fixes variant 1, which the default
     * branch sends to NavigationDrawerKt.j.
     */
    public NavDrawerLambda(boolean visible, Function0 primaryAction, Function0 secondaryAction, long color, int flags) {
        this.variant = 1;
        this.visible = visible;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.color = color;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                return AdFreeIncentiveDialogKt.adFreeIncentiveActions(this.color, this.visible, this.primaryAction, this.secondaryAction, this.flags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return NavigationDrawerKt.j(this.color, this.visible, this.primaryAction, this.secondaryAction, this.flags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
