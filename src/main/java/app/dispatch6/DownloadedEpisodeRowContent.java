/*
 * Adapts two row-scoped composable bodies for a single DownloadedEpisodeUi to Kotlin's
 * three-argument function type. The captured episode goes first, then the RowScope, the Composer
 * and the Int. Variant 0 forwards to renderDownloadedEpisodeRow, and any other value to
 * renderDownloadedEpisodeActions.
 */
package app.dispatch6;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeUi;

import kotlin.jvm.functions.Function3;

public final class DownloadedEpisodeRowContent implements Function3 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final DownloadedEpisodeUi episode;

    public DownloadedEpisodeRowContent(DownloadedEpisodeUi downloadedEpisodeUi, int variant) {
        this.variant = variant;
        this.episode = downloadedEpisodeUi;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int i = this.variant;
        Composer composer = (Composer) p2;
        // A null or non-Integer third argument fails here, before any branch is taken.
        int changed = ((Integer) p3).intValue();
        switch (i) {
            case 0:
                // The RowScope cast is repeated in each branch. Both branches need the same scope
                // type, unlike the grid/list adapters.
                return DownloadedEpisodeDetailScreenKt.renderDownloadedEpisodeRow(this.episode, (RowScope) p1, composer, changed);
            default:
                return DownloadedEpisodeDetailScreenKt.renderDownloadedEpisodeActions(this.episode, (RowScope) p1, composer, changed);
        }
    }
}
