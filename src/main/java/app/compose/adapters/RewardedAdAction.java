/*
 * Binds an overlay and an ad request so a no-argument callback can report one rewarded ad event.
 * The event is chosen by flags: 0 reports a load error, 1 reports shown, and any other value
 * reports closed.
 */
package app.compose.adapters;

import com.yy.myuko.shared.domain.ad.AdRequest;
import com.yy.myuko.shared.presentation.ad.RewardedAdOverlay;

import kotlin.jvm.functions.Function0;

/** Callback that forwards a rewarded ad event for a request to the overlay. */
public final class RewardedAdAction implements Function0 {
    public final int flags;
    public final RewardedAdOverlay overlay;
    public final AdRequest request;

    /**
     * The third parameter is the event selector, so every value other than 0 and 1 reports a
     * close.
     */
    public RewardedAdAction(RewardedAdOverlay rewardedAdOverlay, AdRequest adRequest, int i) {
        this.flags = i;
        this.overlay = rewardedAdOverlay;
        this.request = adRequest;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.flags) {
            case 0:
                return RewardedAdOverlay.notifyLoadError(this.overlay, this.request);
            case 1:
                return RewardedAdOverlay.notifyShowed(this.overlay, this.request);
            default:
                return RewardedAdOverlay.notifyClosed(this.overlay, this.request);
        }
    }
}
