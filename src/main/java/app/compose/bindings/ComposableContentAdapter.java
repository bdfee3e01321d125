/*
 * Wraps three composables that take the same inputs, a text, a boolean, a no-argument action and a
 * change mask, as one two-argument lambda taking a Composer and an int. The captured values go
 * unchanged and in the same order to whichever target runs, so only the selector decides between
 * the clickable text widget, the blocked word item and the episode item.
 */
package app.compose.bindings;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSelectEpisodePanelKt;
import com.yy.myuko.shared.presentation.screen.interaction.component.InteractionWidgetsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentAdapter implements Function2 {
    public final int selector;
    public final String text;
    public final boolean flag;
    public final Function0 action;
    public final int changed;

    /**
     * The selector comes last and is not range checked; any value besides 0 and 1 selects the
     * episode item.
     */
    public ComposableContentAdapter(String text, boolean flag, Function0 action, int changed, int selector) {
        this.selector = selector;
        this.text = text;
        this.flag = flag;
        this.action = action;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.selector) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return InteractionWidgetsKt.clickableTextWidget(this.text, this.flag, this.action, this.changed, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return DanmakuBlockedWordsContentKt.blockedWordItem(this.text, this.flag, this.action, this.changed, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return VerticalSelectEpisodePanelKt.episodeItem(this.text, this.flag, this.action, this.changed, composer, intValue);
            }
        }
    }
}
