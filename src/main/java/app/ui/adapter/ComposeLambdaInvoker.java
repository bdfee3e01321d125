/*
 * Calls one of three composables again. Each target takes a content function and a payload, plus
 * two booleans, a changed value and a default mask. Which constructor runs fixes kind to 0, 1 or
 * 2, and each constructor's parameter order matches its target's, so callers pass values in the
 * order the composable takes them. invoke casts the Composer and int it receives and forwards
 * every stored field along with them.
 */
package app.ui.adapter;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentItemCardKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalCustomTimerPanelKt;
import com.yy.myuko.shared.presentation.screen.setting.DarkModeScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda; the constructor used decides which composable is called again.
 */
public final class ComposeLambdaInvoker implements Function2 {

    /**
     * Only the constructors assign it, and they use just 0, 1 and 2, so the default branch is
     * reached only by kind 2.
     */
    public final int kind;

    public final Function content;

    /**
     * A Modifier for kinds 0 and 1, but a Function2 for kind 2, which the default branch casts
     * accordingly.
     */
    public final Object payload;

    public final boolean first;

    public final boolean second;

    public final int changed;

    /**
     * Passed through unchanged as the argument after changed in every target call.
     */
    public final int defaultMask;

    /**
     * Kind 1: content and Modifier come first and the two flags after, the same order
     * recomposeCommentItemCard receives.
     */
    public ComposeLambdaInvoker(Function1 content, Modifier payload, boolean first, boolean second, int changed, int defaultMask) {
        this.kind = 1;
        this.content = content;
        this.payload = payload;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    public ComposeLambdaInvoker(boolean first, Function0 content, Function2 payload, boolean second, int changed, int defaultMask) {
        this.kind = 2;
        this.first = first;
        this.content = content;
        this.payload = payload;
        this.second = second;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    /**
     * Kind 0. Example: (true, false, onSelect, modifier, 0, 2) later calls
     * recomposeDarkModeOption(onSelect, modifier, true, false, 0, 2, composer, p1).
     */
    public ComposeLambdaInvoker(boolean first, boolean second, Function1 content, Modifier payload, int changed, int defaultMask) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.content = content;
        this.payload = payload;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                int changed = this.changed;
                int defaultMask = this.defaultMask;
                boolean first = this.first;
                boolean second = this.second;
                return DarkModeScreenKt.recomposeDarkModeOption((Function1) content, (Modifier) payload, first, second, changed, defaultMask, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                int changed = this.changed;
                int defaultMask = this.defaultMask;
                return CommentItemCardKt.recomposeCommentItemCard((Function1) content, (Modifier) payload, first, second, changed, defaultMask, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p0;
                int intValue = (Integer) p1;
                int changed = this.changed;
                int defaultMask = this.defaultMask;
                return VerticalCustomTimerPanelKt.recomposeVerticalCustomTimerPanel(first, (Function0) content, (Function2) payload, second, changed, defaultMask, composer, intValue);
            }
        }
    }
}
