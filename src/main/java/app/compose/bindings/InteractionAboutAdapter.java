/*
 * Wraps two composables that each take two strings and a change mask as one two-argument lambda
 * taking a Composer and an int; selector 0 calls the text pair widget and every other value calls
 * the about-us item, both with the same captured arguments in the same order.
 */
package app.compose.bindings;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.aboutus.AboutUsKt;
import com.yy.myuko.shared.presentation.screen.interaction.component.InteractionWidgetsKt;

import kotlin.jvm.functions.Function2;

public final class InteractionAboutAdapter implements Function2 {
    public final int selector;
    public final String firstText;
    public final String secondText;
    public final int changed;

    public InteractionAboutAdapter(String firstText, String secondText, int changed, int selector) {
        this.selector = selector;
        this.firstText = firstText;
        this.secondText = secondText;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.selector) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return InteractionWidgetsKt.textPairWidget(this.firstText, this.secondText, this.changed, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return AboutUsKt.aboutUsItem(this.firstText, this.secondText, this.changed, composer, intValue);
            }
        }
    }
}
