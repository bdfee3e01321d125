/*
 * Builds the contents of a lazy episode grid or list as a one-argument function over the
 * container's scope. The captured episode list, selected index, colours, enabled flag and click
 * callback are passed through unchanged. Variant 0 casts p1 to LazyGridScope and calls
 * gridContent. Every other value casts to LazyListScope and calls listContent, so the variant must
 * match the container that invokes it.
 */
package app.episode.adapters;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;

import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeGridContentKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EpisodeListContent implements Function1 {
    // Selects the grid (0) or list body.
    public final int variant;
    /**
     * Raw List held by reference, so the target receives this same object on every call.
     */
    public final List episodes;
    public final int selectedIndex;
    public final long selectedColor;
    public final long containerColor;
    public final long contentColor;
    public final boolean enabled;
    public final Function1 onEpisodeClick;

    public EpisodeListContent(List episodes, int selectedIndex, long selectedColor, long containerColor, long contentColor, boolean enabled, Function1 onEpisodeClick, int variant) {
        this.variant = variant;
        this.episodes = episodes;
        this.selectedIndex = selectedIndex;
        this.selectedColor = selectedColor;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.onEpisodeClick = onEpisodeClick;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.variant) {
            case 0:
                return EpisodeGridContentKt.gridContent(this.episodes, this.selectedIndex, this.selectedColor, this.containerColor, this.contentColor, this.enabled, this.onEpisodeClick, (LazyGridScope) p1);
            default:
                return EpisodeGridContentKt.listContent(this.episodes, this.selectedIndex, this.selectedColor, this.containerColor, this.contentColor, this.enabled, this.onEpisodeClick, (LazyListScope) p1);
        }
    }
}
