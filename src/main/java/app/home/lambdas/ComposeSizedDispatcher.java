/*
 * Captures a size, a content function, a Modifier and two ints, then forwards them along with the
 * Composer and int passed to invoke. The constructor that is used sets the selector. The Function0
 * form calls HomePageKt.restartSizedActionButton and the Function2 form calls TimePickerKt.w, with
 * the argument order matched to each target.
 */
package app.home.lambdas;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.main.home.HomePageKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// === Lambda dispatcher ===
public final class ComposeSizedDispatcher implements Function2 {
    public final int selector;
    public final float size;
    /**
     * Typed as kotlin.Function so it can hold either a Function0 or a Function2; each branch in
     * invoke casts it back to the type its constructor accepted.
     */
    public final Function content;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public ComposeSizedDispatcher(float size, Function0 content, Modifier modifier, int changed, int defaults) {
        this.selector = 0;
        this.size = size;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ComposeSizedDispatcher(Modifier modifier, float size, Function2 content, int changed, int defaults) {
        this.selector = 1;
        this.modifier = modifier;
        this.size = size;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (selector) {
            case 0: {
                Composer composer = (Composer)obj;
                int i = (Integer)obj2;
                // changed and defaults are final and come from construction, while the Composer
                // and the int come from each caller and can differ per call.
                int l = changed;
                int m = defaults;
                return HomePageKt.restartSizedActionButton(size, (Function0)content, modifier, l, m, composer, i);
            }
            default: {
                Composer composer = (Composer)obj;
                int i = (Integer)obj2;
                int l = changed;
                int m = defaults;
                return TimePickerKt.w(modifier, size, (Function2)content, l, m, composer, i);
            }
        }
    }
}
