/*
 * Adapts a status-display body to Kotlin's three-argument function type: a layout scope, a
 * Composer and an Int. The captured EpisodeDownloadStatus goes first. Variant 0 forwards to
 * renderGridStatusBadge inside a BoxScope. Any other variant forwards to renderListStatusIndicator
 * inside a RowScope.
 */
package app.dispatch6;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;

import kotlin.jvm.functions.Function3;

public final class EpisodeDownloadStatusContent implements Function3 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final EpisodeDownloadStatus status;

    public EpisodeDownloadStatusContent(EpisodeDownloadStatus episodeDownloadStatus, int variant) {
        this.variant = variant;
        this.status = episodeDownloadStatus;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int i = this.variant;
        // The Int and the Composer are unpacked before the switch, so they fail the same way for
        // both variants.
        int changed = ((Integer) p3).intValue();
        Composer composer = (Composer) p2;
        switch (i) {
            case 0:
                // Only variant 0 accepts a BoxScope. Giving it a RowScope throws
                // ClassCastException.
                return DownloadSelectScreenKt.renderGridStatusBadge(this.status, (BoxScope) p1, composer, changed);
            default:
                // Every non-zero variant needs a RowScope.
                return DownloadSelectScreenKt.renderListStatusIndicator(this.status, (RowScope) p1, composer, changed);
        }
    }
}
