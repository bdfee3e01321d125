/*
 * Binds the download-select state, an action callback and an Int flag set into a composable-style
 * function of (Composer, Int). The function renders either the main content or the source bar. The
 * flags are captured once at construction. The Int passed to invoke is a separate value, sent
 * after the Composer.
 */
package app.dispatch6;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadSelectContent implements Function2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final Function1 onAction;
    /**
     * A value fixed when the instance is built. It always goes to the renderer as the third
     * argument, ahead of the Composer.
     */
    public final int flags;
    public final DownloadSelectState state;

    public DownloadSelectContent(DownloadSelectState downloadSelectState, Function1 onAction, int flags, int variant) {
        this.variant = variant;
        this.state = downloadSelectState;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Integer) p2).intValue();
        switch (this.variant) {
            case 0:
                return DownloadSelectScreenKt.renderDownloadSelectContent(this.state, this.onAction, this.flags, composer, changed);
            default:
                // Every variant other than 0 renders the source bar, with the same arguments in
                // the same order.
                return DownloadSelectScreenKt.renderSourceBar(this.state, this.onAction, this.flags, composer, changed);
        }
    }
}
