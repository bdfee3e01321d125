/*
 * Stores the arguments of either a bubble tooltip call or a button widget call so that a later
 * two-argument invoke, given a Composer and an integer, can make that call. Each constructor sets
 * the variant itself, so callers never pass it. The Object and Function fields take different
 * types per variant, and invoke casts them back according to the same variant. The two targets
 * take their shared values in different orders, which invoke reproduces.
 */
package widgets;

import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.yy.myuko.core.ui.foundation.widgets.ArrowConfig;
import com.yy.myuko.core.ui.foundation.widgets.BubbleTooltipKt;
import com.yy.myuko.shared.presentation.widget.ButtonWidgetsKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/* Shared lambda class: variant 0 calls the bubble tooltip, variant 1 the button widget. */
public final class TooltipOrButtonContent implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Holds a Shape for variant 1 and an ArrowConfig for variant 0.
     */
    public final Object shapeOrArrow;
    public final float dimension;
    /**
     * Holds PaddingValues for variant 1 and an EnterTransition for variant 0.
     */
    public final Object paddingOrEnter;
    public final long color;
    /**
     * Holds a Function0 click handler for variant 1 and an ExitTransition for variant 0.
     */
    public final Object onClickOrExit;
    /**
     * Holds a Function3 for the button and a Function2 for the tooltip; it is typed as the common
     * Function so either one fits.
     */
    public final Function content;
    public final int changed;
    public final int defaults;

    public TooltipOrButtonContent(Modifier modifier, boolean enabled, Shape shape, float dimension, PaddingValues paddingValues, long color, Function0 onClick, Function3 content, int changed, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shapeOrArrow = shape;
        this.dimension = dimension;
        this.paddingOrEnter = paddingValues;
        this.color = color;
        this.onClickOrExit = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets variant 0. Its parameter order puts enabled before modifier and color before dimension,
     * matching BubbleTooltipKt.a, whereas the button constructor and ButtonWidgetsKt.c take
     * modifier first and dimension before color.
     */
    public TooltipOrButtonContent(boolean enabled, Modifier modifier, ArrowConfig arrowConfig, long color, float dimension, EnterTransition enterTransition, ExitTransition exitTransition, Function2 content, int changed, int defaults) {
        this.variant = 0;
        this.enabled = enabled;
        this.modifier = modifier;
        this.shapeOrArrow = arrowConfig;
        this.color = color;
        this.dimension = dimension;
        this.paddingOrEnter = enterTransition;
        this.onClickOrExit = exitTransition;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return BubbleTooltipKt.a(this.enabled, this.modifier, (ArrowConfig) this.shapeOrArrow, this.color, this.dimension, (EnterTransition) this.paddingOrEnter, (ExitTransition) this.onClickOrExit, (Function2) this.content, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                return ButtonWidgetsKt.c(this.modifier, this.enabled, (Shape) this.shapeOrArrow, this.dimension, (PaddingValues) this.paddingOrEnter, this.color, (Function0) this.onClickOrExit, (Function3) this.content, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
