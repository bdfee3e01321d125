/*
 * Packages everything needed to render the episode collection as a composable-style function of
 * (Composer, Int). That covers the episode list, two callbacks, a Modifier and two captured Int
 * flag sets. Variant 0 forwards to renderEpisodeList, and any other value to renderEpisodeGrid.
 * The Int passed at invoke time is a third, separate value, appended after the Composer.
 */
package app.dispatch6;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadSelectScreenContent implements Function2 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final List episodes;
    public final Function1 primaryCallback;
    public final Function1 secondaryCallback;
    public final Modifier modifier;
    /**
     * This value and defaultFlags are fixed at construction and reused unchanged on every invoke.
     * Only the trailing Int changes from call to call.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public DownloadSelectScreenContent(List list, Function1 primaryCallback, Function1 secondaryCallback, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.episodes = list;
        this.primaryCallback = primaryCallback;
        this.secondaryCallback = secondaryCallback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.variant;
        Composer composer = (Composer) p1;
        // Both arguments are unpacked before the switch, so a wrong Composer or a null Int fails
        // for either variant.
        int changed = ((Integer) p2).intValue();
        switch (i) {
            case 0:
                // The argument order is episodes, primary callback, secondary callback, modifier,
                // changedFlags, defaultFlags, composer, then the invoke-time Int. Reordering the
                // fields in this call would feed the wrong values to the renderer.
                return DownloadSelectScreenKt.renderEpisodeList(this.episodes, this.primaryCallback, this.secondaryCallback, this.modifier, this.changedFlags, this.defaultFlags, composer, changed);
            default:
                return DownloadSelectScreenKt.renderEpisodeGrid(this.episodes, this.primaryCallback, this.secondaryCallback, this.modifier, this.changedFlags, this.defaultFlags, composer, changed);
        }
    }
}
