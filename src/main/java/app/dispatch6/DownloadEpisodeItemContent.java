/*
 * Adapts a four-argument item-content function: a lazy item scope, a DownloadEpisode, a Composer
 * and an Int. It forwards them, after the two captured callbacks, to either the list or the grid
 * episode renderer in DownloadSelectScreenKt. The variant fixes which layout the instance serves,
 * and that also decides which scope type the first argument must have.
 */
package app.dispatch6;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.domain.download.model.DownloadEpisode;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class DownloadEpisodeItemContent implements Function4 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final Function1 primaryCallback;
    public final Function1 secondaryCallback;

    public DownloadEpisodeItemContent(Function1 primaryCallback, Function1 secondaryCallback, int variant) {
        this.variant = variant;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        int i = this.variant;
        // The Int and the Composer are unpacked before the switch, so they are checked for every
        // variant. The scope and the episode are cast only inside the chosen branch.
        int changed = ((Integer) p4).intValue();
        Composer composer = (Composer) p3;
        switch (i) {
            case 0:
                // Variant 0 needs a LazyItemScope as its first argument. Passing a grid scope here
                // throws ClassCastException.
                return DownloadSelectScreenKt.renderEpisodeListItem(this.primaryCallback, this.secondaryCallback, (LazyItemScope) p1, (DownloadEpisode) p2, composer, changed);
            default:
                // Every non-zero variant needs a LazyGridItemScope.
                return DownloadSelectScreenKt.renderEpisodeGridItem(this.primaryCallback, this.secondaryCallback, (LazyGridItemScope) p1, (DownloadEpisode) p2, composer, changed);
        }
    }
}
