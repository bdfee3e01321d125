/*
 * Packs the arguments of one of two composable bodies into a two-argument Kotlin function that
 * Compose calls with a Composer and an int. Each constructor fixes the variant and fills the three
 * shared fields. Because of this, the untyped subject and payload fields only ever hold what the
 * matching branch casts them back to.
 */
package app.ui.composables2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderKt;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveDialogKt;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveViewModel;

import kotlin.jvm.functions.Function2;

public final class AdFreeIncentiveContent implements Function2 {
    // Selects which composable body this instance dispatches to.
    public final int variant;
    public final long text;
    public final Object subject;
    public final Object payload;

    /**
     * Fixes variant 0. Subject holds the view model and payload holds the State, matching the
     * casts in the first branch.
     */
    public AdFreeIncentiveContent(long text, AdFreeIncentiveViewModel adFreeIncentiveViewModel, State state) {
        this.variant = 0;
        this.text = text;
        this.subject = adFreeIncentiveViewModel;
        this.payload = state;
    }

    /**
     * Fixes variant 1, which takes the default branch. Subject holds the modifier and payload
     * holds the content function.
     */
    public AdFreeIncentiveContent(Modifier modifier, long text, Function2 content) {
        this.variant = 1;
        this.subject = modifier;
        this.text = text;
        this.payload = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // The second argument must be a boxed Integer. It is unboxed before the call, so a
                // null there throws before anything is drawn.
                return AdFreeIncentiveDialogKt.adFreeIncentiveContent(this.text, (AdFreeIncentiveViewModel) this.subject, (State) this.payload, (Composer) p1, ((Integer) p2).intValue());
            default:
                return MediaProgressSliderKt.mediaProgressSliderContent((Modifier) this.subject, this.text, (Function2) this.payload, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
