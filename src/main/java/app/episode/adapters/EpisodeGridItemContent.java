/*
 * Supplies the body of one item in a lazy episode grid or lazy episode list as a four-argument
 * function. It forwards the captured selection, colour, enabled and click settings together with
 * the scope, item, Composer and int taken from the call. Variant 0 uses the grid item and any
 * other value the list item; the two paths differ only in the scope type p1 is cast to.
 */
package app.episode.adapters;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeGridContentKt;
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class EpisodeGridItemContent implements Function4 {
    // Selects the grid (0) or list item body.
    public final int variant;
    public final int selectedIndex;
    /**
     * Colours are kept as raw long values and passed through untouched to the item body.
     */
    public final long selectedColor;
    public final long containerColor;
    public final long contentColor;
    public final boolean enabled;
    public final Function1 onEpisodeClick;

    public EpisodeGridItemContent(int selectedIndex, long selectedColor, long containerColor, long contentColor, boolean enabled, Function1 onEpisodeClick, int variant) {
        this.variant = variant;
        this.selectedIndex = selectedIndex;
        this.selectedColor = selectedColor;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.onEpisodeClick = onEpisodeClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.variant) {
            case 0:
                // p4 is unboxed, so it must be a non-null Integer. A LazyItemScope passed to
                // variant 0 fails the LazyGridItemScope cast.
                return EpisodeGridContentKt.gridItemContent(this.selectedIndex, this.selectedColor, this.containerColor, this.contentColor, this.enabled, this.onEpisodeClick, (LazyGridItemScope) p1, (EpisodeUiItem) p2, (Composer) p3, ((Integer) p4).intValue());
            default:
                return EpisodeGridContentKt.listItemContent(this.selectedIndex, this.selectedColor, this.containerColor, this.contentColor, this.enabled, this.onEpisodeClick, (LazyItemScope) p1, (EpisodeUiItem) p2, (Composer) p3, ((Integer) p4).intValue());
        }
    }
}
