/*
 * Returns a value on demand as a no-argument function selected by a variant number. Variants 0 to
 * 9 call the create methods of MoreSettingsPanelHostKt, PausePlaybackWhileVisibleKt and
 * PlayerCenterOverlayKt. Variants 10 and above return getters of
 * ComposableSingletons$SignInDialogKt. No arguments or captured state are involved, so each result
 * depends only on the variant and on what the target returns, which is passed back unchanged.
 */
package app.episode.adapters;

import com.yy.myuko.shared.presentation.screen.episode.component.MoreSettingsPanelHostKt;
import com.yy.myuko.shared.presentation.screen.episode.component.PausePlaybackWhileVisibleKt;
import com.yy.myuko.shared.presentation.screen.episode.component.PlayerCenterOverlayKt;
import com.yy.myuko.shared.presentation.screen.welfare.component.ComposableSingletons$SignInDialogKt;

import kotlin.jvm.functions.Function0;

public final class SettingsSingletonSupplier implements Function0 {
    // Selects which supplier body this instance runs.
    public final int variant;

    /**
     * The variant is the only state, so two instances built with the same number behave
     * identically.
     */
    public SettingsSingletonSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Any value outside 0 to 28, negatives included, reaches the default branch rather than
        // throwing.
        switch (this.variant) {
            case 0:
                // Nothing is kept between calls, so any reuse of the returned object depends on
                // the target alone.
                return MoreSettingsPanelHostKt.createPanelState();
            case 1:
                return MoreSettingsPanelHostKt.createTimerPickerState();
            case 2:
                return PausePlaybackWhileVisibleKt.createPausedState();
            case 3:
                return PlayerCenterOverlayKt.createIndicatorState();
            case 4:
                return PlayerCenterOverlayKt.createIconState();
            case 5:
                return PlayerCenterOverlayKt.createLabelState();
            case 6:
                return PlayerCenterOverlayKt.createProgressState();
            case 7:
                return PlayerCenterOverlayKt.createVisibilityState();
            case 8:
                return PlayerCenterOverlayKt.createAlphaState();
            case 9:
                return PlayerCenterOverlayKt.createScaleState();
            case 10:
                // From here on, each branch reads one getter chosen only by its variant number.
                // Keep this mapping unchanged, since callers select the getter by number alone.
                return ComposableSingletons$SignInDialogKt.getLambda$748225624$app_release();
            case 11:
                return ComposableSingletons$SignInDialogKt.getLambda$661298957$app_release();
            case 12:
                return ComposableSingletons$SignInDialogKt.getLambda$1116849668$app_release();
            case 13:
                return ComposableSingletons$SignInDialogKt.getLambda$2010649951$app_release();
            case 14:
                return ComposableSingletons$SignInDialogKt.getLambda$387619204$app_release();
            case 15:
                return ComposableSingletons$SignInDialogKt.getLambda$1256369911$app_release();
            case 16:
                return ComposableSingletons$SignInDialogKt.getLambda$1522451618$app_release();
            case 17:
                return ComposableSingletons$SignInDialogKt.getLambda$1607328755$app_release();
            case 18:
                return ComposableSingletons$SignInDialogKt.getLambda$536805977$app_release();
            case 19:
                return ComposableSingletons$SignInDialogKt.getLambda$1246599400$app_release();
            case 20:
                return ComposableSingletons$SignInDialogKt.getLambda$142799013$app_release();
            case 21:
                return ComposableSingletons$SignInDialogKt.getLambda$1290577942$app_release();
            case 22:
                return ComposableSingletons$SignInDialogKt.getLambda$723243495$app_release();
            case 23:
                return ComposableSingletons$SignInDialogKt.getLambda$395500272$app_release();
            case 24:
                return ComposableSingletons$SignInDialogKt.getLambda$1939706867$app_release();
            case 25:
                return ComposableSingletons$SignInDialogKt.getLambda$1598174766$app_release();
            case 26:
                return ComposableSingletons$SignInDialogKt.getLambda$255305415$app_release();
            case 27:
                return ComposableSingletons$SignInDialogKt.getLambda$1704229392$app_release();
            case 28:
                return ComposableSingletons$SignInDialogKt.getLambda$212668792$app_release();
            default:
                return ComposableSingletons$SignInDialogKt.getLambda$340369045$app_release();
        }
    }
}
