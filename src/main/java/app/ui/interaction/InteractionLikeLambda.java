/*
 * Wraps the arguments of a screen scaffold composable so it can be passed where Compose expects a
 * Function2 of Composer and int. Variant 0 forwards to the interaction scaffold and every other
 * value to the like scaffold. Both receive the same four captured values in the same order.
 */
package app.ui.interaction;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.interaction.InteractionScreenKt;
import com.yy.myuko.shared.presentation.screen.interaction.LikeScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InteractionLikeLambda implements Function2 {
    // Selects which composable body this instance dispatches to.
    public final int variant;
    public final Function0 tooltip;
    public final Function2 content;
    public final Function1 value;
    public final int permanently;

    /**
     * The fields keep the constructor's order, with function0 stored in tooltip and function1 in
     * value, which is the order both targets receive them.
     */
    public InteractionLikeLambda(Function0 function0, Function2 content, Function1 function1, int permanently, int variant) {
        this.variant = variant;
        this.tooltip = function0;
        this.content = content;
        this.value = function1;
        this.permanently = permanently;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                return InteractionScreenKt.interactionScaffold(this.tooltip, this.content, this.value, this.permanently, (Composer) p1, ((Integer) p2).intValue());
            default:
                return LikeScreenKt.likeScaffold(this.tooltip, this.content, this.value, this.permanently, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
