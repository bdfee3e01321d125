/*
 * Wraps one caching-episode-detail state and its action callback as a composable-style function of
 * (Composer, Int). A variant chosen at construction picks one of three
 * CachingEpisodeDetailScreenKt renderers. Every renderer receives the same state, callback,
 * Composer and Int, in that order.
 */
package app.dispatch6;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CachingEpisodeDetailContent implements Function2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    /**
     * Passed untouched to the renderer. This class never calls it.
     */
    public final Function1 onAction;
    public final CachingEpisodeDetailState state;

    public CachingEpisodeDetailContent(CachingEpisodeDetailState cachingEpisodeDetailState, Function1 onAction, int variant) {
        this.variant = variant;
        this.state = cachingEpisodeDetailState;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The Int is unboxed before the switch, so a null or non-Integer second argument fails
        // whatever the variant is.
        int changed = ((Integer) p2).intValue();
        Composer composer = (Composer) p1;
        switch (this.variant) {
            case 0:
                return CachingEpisodeDetailScreenKt.renderCachingDetailContent(this.state, this.onAction, composer, changed);
            case 1:
                return CachingEpisodeDetailScreenKt.renderCachingDetailList(this.state, this.onAction, composer, changed);
            // Only 0 and 1 are matched explicitly. Variant 2, and any other value such as -1 or 7,
            // ends here and renders the screen.
            default:
                return CachingEpisodeDetailScreenKt.renderCachingDetailScreen(this.state, this.onAction, composer, changed);
        }
    }
}
