/*
 * Packs the arguments of one of two composable calls into shared fields so that a later
 * two-argument invoke, given a Composer and an integer, can replay that call. Each constructor
 * fixes the variant and stores its own argument types in the Object fields, and invoke casts those
 * fields back according to the same variant, so field contents and variant always agree.
 */
package widgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import com.yy.myuko.core.ui.foundation.widgets.EdgeDisplayState;
import com.yy.myuko.core.ui.foundation.widgets.LodeEdge;
import com.yy.myuko.core.ui.foundation.widgets.VerticalPullTLoadLayoutKt;
import com.yy.myuko.shared.presentation.widget.DialogWidgetsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* Shared lambda class: variant 0 calls the pull-load layout, variant 1 the dialog widget. */
public final class PullLoadOrDialogContent implements Function2 {
    public final int variant;
    /**
     * Holds a LodeEdge when the variant is 0 and a Function3 body when the variant is 1.
     */
    public final Object edgeOrBody;
    /**
     * Holds an EdgeDisplayState for variant 0 and a Modifier for variant 1.
     */
    public final Object stateOrModifier;
    /**
     * Holds a TextStyle for variant 0 and the second Function2 slot for variant 1.
     */
    public final Object styleOrSlot;
    public final float dimension;
    public final Function2 slot;
    public final int changed;
    public final int defaults;

    public PullLoadOrDialogContent(LodeEdge lodeEdge, EdgeDisplayState edgeDisplayState, TextStyle textStyle, float dimension, Function2 slot, int changed, int defaults) {
        this.variant = 0;
        this.edgeOrBody = lodeEdge;
        this.stateOrModifier = edgeDisplayState;
        this.styleOrSlot = textStyle;
        this.dimension = dimension;
        this.slot = slot;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets variant 1; here slot receives the first Function2 and styleOrSlot the last one, which
     * is the order in which invoke passes them to DialogWidgetsKt.a.
     */
    public PullLoadOrDialogContent(Function2 slot, Function3 body, Modifier modifier, float dimension, Function2 secondSlot, int changed, int defaults) {
        this.variant = 1;
        this.slot = slot;
        this.edgeOrBody = body;
        this.stateOrModifier = modifier;
        this.dimension = dimension;
        this.styleOrSlot = secondSlot;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return VerticalPullTLoadLayoutKt.d((LodeEdge) this.edgeOrBody, (EdgeDisplayState) this.stateOrModifier, (TextStyle) this.styleOrSlot, this.dimension, this.slot, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                return DialogWidgetsKt.a(this.slot, (Function3) this.edgeOrBody, (Modifier) this.stateOrModifier, this.dimension, (Function2) this.styleOrSlot, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
