/*
 * Captures every argument of a description sheet composable. When called with a Composer and an
 * Integer, it passes them in the same order to one of two recompose functions. Both functions take
 * an identical argument list, so mode is the only thing that differs between the branches.
 */
package app.compose.lambda3;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel;
import com.yy.myuko.shared.presentation.screen.episode.widget.DescriptionSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose callback for the two description sheet composables, selected by mode.
public final class DescriptionSheetComposable implements Function2 {
    public final int mode;
    public final boolean arg0;
    public final VideoDetailUiModel model;
    public final List items;
    public final Function1 a, b;
    public final float f;
    public final Function0 dismiss;
    public final boolean expanded;
    public final int changed, changed1;

    public DescriptionSheetComposable(boolean arg0, VideoDetailUiModel model, List items,
            Function1 a, Function1 b, float f, Function0 dismiss, boolean expanded,
            int changed, int changed1, int mode) {
        // All values are final and set only here, so repeated calls pass the same captured
        // references each time.
        this.mode = mode; this.arg0 = arg0; this.model = model; this.items = items;
        this.a = a; this.b = b; this.f = f; this.dismiss = dismiss; this.expanded = expanded;
        this.changed = changed; this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int $force = (Integer) p2;
        // Mode 0 picks the main sheet; any other value, including a negative one, selects the
        // variant function.
        if (mode == 0)
            return DescriptionSheetKt.recomposeDescriptionSheet(arg0, model, items, a, b, f, dismiss, expanded,
                    changed, changed1, composer, $force);
        return DescriptionSheetKt.recomposeDescriptionSheetVariant(arg0, model, items, a, b, f, dismiss, expanded,
                changed, changed1, composer, $force);
    }
}
