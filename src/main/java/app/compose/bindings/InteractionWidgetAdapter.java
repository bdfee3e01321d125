/*
 * Wraps two interaction widgets that take a text, a boolean and a change mask as one two-argument
 * lambda taking a Composer and an int; selector 0 calls the flag text widget and any other value
 * the flag label widget, each given the same captured values.
 */
package app.compose.bindings;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.interaction.component.InteractionWidgetsKt;

import kotlin.jvm.functions.Function2;

public final class InteractionWidgetAdapter implements Function2 {
    public final int selector;
    public final String text;
    public final boolean flag;
    public final int changed;

    /**
     * Takes changed before selector; both are ints, so swapping them still compiles but picks the
     * wrong target and forwards the wrong mask.
     */
    public InteractionWidgetAdapter(int changed, int selector, String text, boolean flag) {
        this.selector = selector;
        this.text = text;
        this.flag = flag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.selector) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return InteractionWidgetsKt.flagTextWidget(this.text, this.flag, this.changed, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return InteractionWidgetsKt.flagLabelWidget(this.text, this.flag, this.changed, composer, intValue);
            }
        }
    }
}
