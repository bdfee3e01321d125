/*
 * Wraps an ad-free incentive view model in a no-argument Kotlin function, so one class can stand
 * for three different dialog callbacks. The variant fixed at construction picks the callback on
 * each invoke, and the captured model is handed to whichever helper runs.
 */
package app.ui.composables2;

import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveDialogKt;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveViewModel;

import kotlin.jvm.functions.Function0;

public final class AdFreeIncentiveAction implements Function0 {
    // Selects which dialog callback this instance dispatches to.
    public final int variant;
    public final AdFreeIncentiveViewModel model;

    public AdFreeIncentiveAction(AdFreeIncentiveViewModel adFreeIncentiveViewModel, int variant) {
        this.variant = variant;
        this.model = adFreeIncentiveViewModel;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 have their own branches. Every other value, including negatives, falls
        // to the default action.
        switch (this.variant) {
            case 0:
                return AdFreeIncentiveDialogKt.handleModelAction(this.model);
            case 1:
                return AdFreeIncentiveDialogKt.handleModelSecondaryAction(this.model);
            default:
                return AdFreeIncentiveDialogKt.handleModelDefaultAction(this.model);
        }
    }
}
