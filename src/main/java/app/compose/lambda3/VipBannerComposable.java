/*
 * Captures a click action, modifier, two strings, padding and shape for a VIP banner. On each call
 * with a Composer and an Integer, it passes them unchanged to one of two banner recompose
 * functions. Both functions take the same ordered argument list.
 */
package app.compose.lambda3;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.yy.myuko.shared.presentation.screen.episode.widget.VipBannerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose callback for the two VIP banner composables, selected by mode.
public final class VipBannerComposable implements Function2 {
    public final int mode;
    public final Function0 onClick;
    public final Modifier modifier;
    public final String root, sub;
    public final PaddingValues padding;
    public final Shape shape;
    public final int changed1, changed2;

    public VipBannerComposable(Function0 onClick, Modifier modifier, String root, String sub,
            PaddingValues padding, Shape shape, int changed1, int changed2, int mode) {
        this.mode = mode; this.onClick = onClick; this.modifier = modifier;
        this.root = root; this.sub = sub; this.padding = padding; this.shape = shape;
        this.changed1 = changed1; this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // This Integer is read on each call, while changed1 and changed2 stay as captured at
        // construction.
        int $force = (Integer) p2;
        // Mode 0 selects the standard banner; every other value, including a negative one, selects
        // the variant.
        if (mode == 0)
            return VipBannerKt.recomposeVipBanner(onClick, modifier, root, sub, padding, shape,
                    changed1, changed2, composer, $force);
        return VipBannerKt.recomposeVipBannerVariant(onClick, modifier, root, sub, padding, shape,
                changed1, changed2, composer, $force);
    }
}
