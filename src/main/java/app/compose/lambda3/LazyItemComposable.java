/*
 * Supplies lazy list item content for the description sheet. It passes a captured Paddings
 * together with the LazyItemScope, Composer and changed int that arrive on each call.
 */
package app.compose.lambda3;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.core.ui.foundation.theme.Paddings;
import com.yy.myuko.shared.presentation.screen.episode.widget.DescriptionSheetKt;

import kotlin.jvm.functions.Function3;

// Lazy list item content of the description sheet, forwarding the captured Paddings.
public final class LazyItemComposable implements Function3 {
    public final int mode; // 0 = leading item, otherwise trailing item
    public final Paddings paddings;
    /**
     * Only the Paddings reference is stored, so the same instance reaches every call to invoke.
     */
    public LazyItemComposable(Paddings p, int mode) { this.paddings = p; this.mode = mode; }
    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        LazyItemScope $this$LazyColumn = (LazyItemScope) scope;
        Composer $composer = (Composer) composer;
        int $changed = ((Integer) changed).intValue();
        // Any nonzero mode, including a negative one, yields the trailing item.
        return mode == 0
                ? DescriptionSheetKt.leadingItemContent(paddings, $this$LazyColumn, $composer, $changed)
                : DescriptionSheetKt.trailingItemContent(paddings, $this$LazyColumn, $composer, $changed);
    }
}
