/*
 * Composes a skin store grid item, either the header or the footer. Both use the same enabled and
 * selected flags, store state and selection callback. The constructor stores these values with an
 * id. The lazy grid invokes the instance with an item scope, a Composer and an Integer, and the id
 * picks which item function gets them.
 */
package ui.references;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreScreenKt;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class GridItemComposable implements Function3 {
    // Selects which grid item is composed.
    public final int id;
    public final boolean enabled;
    public final boolean selected;
    public final SkinStoreState state;
    public final Function1 onSelect;

    /**
     * The caller supplies the id. 0 composes the header, and any other value composes the footer.
     */
    public GridItemComposable(boolean enabled, boolean selected, SkinStoreState state, Function1 onSelect, int id) {
        this.id = id;
        this.enabled = enabled;
        this.selected = selected;
        this.state = state;
        this.onSelect = onSelect;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.id;
        // All three casts run before the switch, so a wrong scope, Composer or null flag value
        // fails for every id.
        LazyGridItemScope itemScope = (LazyGridItemScope) obj;
        Composer composer = (Composer) obj2;
        int flags = ((Integer) obj3).intValue();
        switch (kind) {
            case 0: {
                boolean enabled = this.enabled;
                boolean selected = this.selected;
                SkinStoreState state = this.state;
                Function1 onSelect = this.onSelect;
                return SkinStoreScreenKt.skinStoreHeaderItem(enabled, selected, state, onSelect, itemScope, composer, flags);
            }
            // Ids other than 0 reach the footer, which takes the same argument order as the
            // header, with the item scope after the stored values.
            default: {
                boolean enabled = this.enabled;
                boolean selected = this.selected;
                SkinStoreState state = this.state;
                Function1 onSelect = this.onSelect;
                return SkinStoreScreenKt.skinStoreFooterItem(enabled, selected, state, onSelect, itemScope, composer, flags);
            }
        }
    }
}
