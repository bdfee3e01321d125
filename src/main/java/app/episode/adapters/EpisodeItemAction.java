/*
 * Binds one episode item and a click callback into a no-argument action, so the handler can run
 * later without being handed the item. Variant 0 forwards to onGridItemClick, 1 to
 * onListItemClick, and any other value to NarrowFullLayoutKt.onEpisodeClick.
 */
package app.episode.adapters;

import com.yy.myuko.shared.presentation.screen.episode.component.EpisodeGridContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.NarrowFullLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EpisodeItemAction implements Function0 {
    // Selects which click handler this instance runs.
    public final int variant;
    public final Function1 onClick;
    /**
     * Captured once at construction; every invoke passes this same item.
     */
    public final EpisodeUiItem item;

    public EpisodeItemAction(Function1 onClick, EpisodeUiItem item, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EpisodeGridContentKt.onGridItemClick(this.onClick, this.item);
            case 1:
                return EpisodeGridContentKt.onListItemClick(this.onClick, this.item);
            default:
                return NarrowFullLayoutKt.onEpisodeClick(this.onClick, this.item);
        }
    }
}
