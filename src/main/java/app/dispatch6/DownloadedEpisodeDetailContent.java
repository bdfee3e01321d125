/*
 * Wraps the downloaded-episode-detail state and its action callback as a composable-style function
 * of (Composer, Int). The variant picks one of four DownloadedEpisodeDetailScreenKt renderers:
 * screen, content, top bar or bottom bar. Every renderer receives the same state, callback,
 * Composer and Int, in that order.
 */
package app.dispatch6;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadedEpisodeDetailContent implements Function2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final Function1 onAction;
    public final DownloadedEpisodeDetailState state;

    public DownloadedEpisodeDetailContent(DownloadedEpisodeDetailState downloadedEpisodeDetailState, Function1 onAction, int variant) {
        this.variant = variant;
        this.state = downloadedEpisodeDetailState;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Both arguments are unpacked before the switch, so invalid arguments fail for every
        // variant.
        int changed = ((Integer) p2).intValue();
        Composer composer = (Composer) p1;
        switch (this.variant) {
            // Variant 0 is the screen, 1 the content and 2 the top bar.
            case 0:
                return DownloadedEpisodeDetailScreenKt.renderDownloadedDetailScreen(this.state, this.onAction, composer, changed);
            case 1:
                return DownloadedEpisodeDetailScreenKt.renderDownloadedDetailContent(this.state, this.onAction, composer, changed);
            case 2:
                return DownloadedEpisodeDetailScreenKt.renderDownloadedDetailTopBar(this.state, this.onAction, composer, changed);
            default:
                // Variant 3, and any value outside 0 to 2, reaches the bottom bar. A variant of 9
                // would therefore render a bottom bar rather than fail.
                return DownloadedEpisodeDetailScreenKt.renderDownloadedDetailBottomBar(this.state, this.onAction, composer, changed);
        }
    }
}
