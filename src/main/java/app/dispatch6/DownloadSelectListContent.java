/*
 * Builds the item content of a lazy list or lazy grid. It acts as the one-argument builder
 * function that receives the scope. The same episode list and the same two callbacks are
 * forwarded, followed by the scope, to buildEpisodeList or buildEpisodeGrid.
 */
package app.dispatch6;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.grid.LazyGridScope;

import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DownloadSelectListContent implements Function1 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    /**
     * Kept as given, not copied. Whatever the caller later does to this List is what the builder
     * sees.
     */
    public final List episodes;
    public final Function1 primaryCallback;
    public final Function1 secondaryCallback;

    public DownloadSelectListContent(List list, Function1 primaryCallback, Function1 secondaryCallback, int variant) {
        this.variant = variant;
        this.episodes = list;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int i = this.variant;
        // The scope is cast only inside the chosen branch. Variant 0 needs a LazyListScope, and
        // any other variant needs a LazyGridScope. A mismatch throws ClassCastException.
        switch (i) {
            case 0:
                return DownloadSelectScreenKt.buildEpisodeList(this.episodes, this.primaryCallback, this.secondaryCallback, (LazyListScope) p1);
            default:
                return DownloadSelectScreenKt.buildEpisodeGrid(this.episodes, this.primaryCallback, this.secondaryCallback, (LazyGridScope) p1);
        }
    }
}
