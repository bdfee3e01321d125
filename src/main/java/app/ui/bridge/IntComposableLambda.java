/*
 * Re-invokes one of twenty-two composables, chosen by kind, passing only the stored changed value
 * with the Composer and int received by invoke. Kind and changed are the only captured state, so
 * each instance is a fixed pairing of target and changed value. The same instance can be invoked
 * again with a different Composer.
 */
package app.ui.bridge;

import androidx.compose.runtime.Composer;

import com.yy.myuko.core.ui.foundation.effect.ClearFocusOnImeHiddenEffectKt;
import com.yy.myuko.core.ui.foundation.effect.DarkStatusBarAppearance_androidKt;
import com.yy.myuko.core.ui.foundation.effect.KeepScreenOnEffect_androidKt;
import com.yy.myuko.shared.presentation.app.MyukoAppContentKt;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveDialogKt;
import com.yy.myuko.shared.presentation.screen.auth.AuthScreenKt;
import com.yy.myuko.shared.presentation.screen.cast.CastScreenKt;
import com.yy.myuko.shared.presentation.screen.device.LoginDevicePrimaryChangeConfirmDialogKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.history.HistoryScreenKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.SearchRowKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.VideoModulesListKt;
import com.yy.myuko.shared.presentation.screen.main.me.MePageKt;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashMediaKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;
import com.yy.myuko.shared.presentation.screen.welfare.component.SignInDialogKt;

import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.AndroidContextProviderKt;

public final class IntComposableLambda implements Function2 {
    /**
     * Values 0 through 20 pick a named case; anything else, including negatives, reaches the
     * default signInDialogRecompose.
     */
    public final int kind;
    public final int changed;

    /**
     * Arguments arrive as (changed, kind), the reverse of the field order. new
     * IntComposableLambda(1, 9) gives kind 9 and changed 1, so it calls mePageRecompose(1,
     * composer, flags). Swapping them would select case 1, appContentRecompose, with changed 9.
     */
    public IntComposableLambda(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        Composer composer;
        int i2 = this.kind;
        // The first argument must be a Composer and the second a non-null Integer, or a
        // ClassCastException or NullPointerException is thrown before dispatch.
        composer = (Composer) obj;
        intValue = ((Integer) obj2).intValue();
        switch (i2) {
            case 0: return FeedbackDetailScreenKt.feedbackDetailRecompose(this.changed, composer, intValue);
            case 1: return MyukoAppContentKt.appContentRecompose(this.changed, composer, intValue);
            case 2: return HistoryScreenKt.historyScreenRecompose(this.changed, composer, intValue);
            // Kinds 3 and 4 call two different functions in the same file, as do 14 and 15 further
            // down, so callers must pass the exact number for the one they want.
            case 3: return AdFreeIncentiveDialogKt.adFreeDialogRecomposeFirst(this.changed, composer, intValue);
            case 4: return AdFreeIncentiveDialogKt.adFreeDialogRecomposeSecond(this.changed, composer, intValue);
            case 5: return SearchRowKt.searchRowRecompose(this.changed, composer, intValue);
            case 6: return HomeScaffoldKt.homeScaffoldRecompose(this.changed, composer, intValue);
            case 7: return VideoModulesListKt.videoModulesRecompose(this.changed, composer, intValue);
            case 8: return AuthScreenKt.authScreenRecompose(this.changed, composer, intValue);
            case 9: return MePageKt.mePageRecompose(this.changed, composer, intValue);
            // This is the only branch whose target is outside the com.yy.myuko packages, in the
            // Compose resources library.
            case 10: return AndroidContextProviderKt.a(this.changed, composer, intValue);
            case 11: return ClearFocusOnImeHiddenEffectKt.clearFocusEffectRecompose(this.changed, composer, intValue);
            case 12: return DarkStatusBarAppearance_androidKt.darkStatusBarRecompose(this.changed, composer, intValue);
            case 13: return KeepScreenOnEffect_androidKt.keepScreenOnRecompose(this.changed, composer, intValue);
            case 14: return CastScreenKt.castScreenRecomposeFirst(this.changed, composer, intValue);
            case 15: return CastScreenKt.castScreenRecomposeSecond(this.changed, composer, intValue);
            case 16: return LoginDevicePrimaryChangeConfirmDialogKt.confirmDialogRecompose(this.changed, composer, intValue);
            case 17: return SkinStoreScreenKt.skinStoreRecompose(this.changed, composer, intValue);
            case 18: return SplashMediaKt.splashMediaRecompose(this.changed, composer, intValue);
            case 19: return SubscriptionScreenKt.subscriptionRecompose(this.changed, composer, intValue);
            case 20: return WelfareContentKt.welfareContentRecompose(this.changed, composer, intValue);
            // Reached by every kind outside 0 to 20.
            default: return SignInDialogKt.signInDialogRecompose(this.changed, composer, intValue);
        }
    }
}
