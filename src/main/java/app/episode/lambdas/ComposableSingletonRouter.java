/*
 * Implements one two-argument Kotlin function object whose behaviour is fixed at construction by
 * the integer kind, so a single class can stand in for many different two-argument lambdas. Each
 * call to invoke casts its two untyped arguments to the types the selected target expects and
 * returns that target's result unchanged. Kinds 0 through 28 each pick one target, and any other
 * value falls to the default branch. The targets group by argument shape: (Long or String, String)
 * pairs, Koin (Scope, ParametersHolder) definitions, (SaverScope, value) savers, and (Composer,
 * Integer) composable bodies.
 */
package app.episode.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;

import com.yy.myuko.app.ComposableSingletons$MainActivityKt;
import com.yy.myuko.app.ComposableSingletons$MainActivityTinkerKt;
import com.yy.myuko.core.ui.foundation.state.SaverStateManager;
import com.yy.myuko.core.ui.foundation.widgets.ComposableSingletons$MyukoModalBottomSheetKt;
import com.yy.myuko.core.ui.foundation.widgets.EdgeState;
import com.yy.myuko.shared.data.ad.di.AdPlatformModule_androidKt;
import com.yy.myuko.shared.data.auth.di.AuthDataModuleKt;
import com.yy.myuko.shared.data.cache.di.CacheDataModuleKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.component.ComposableSingletons$PlayerCenterOverlayKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.ComposableSingletons$VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.welfare.component.ComposableSingletons$SignInDialogKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.ComposableSingletons$WelfareHubScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.invite.ComposableSingletons$InviteScreenKt;
import com.yy.myuko.shared.presentation.widget.ComposableSingletons$EmailTextFieldKt;
import com.yy.myuko.shared.presentation.widget.ComposableSingletons$SliderCaptchaDialogKt;
import com.yy.myuko.shared.presentation.widget.ComposableSingletons$StatusPlaceholderKt;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Two-argument lambda that dispatches to one of several lambda bodies (callbacks, Koin definitions,
 * savers and composable singletons) chosen by kind.
 */
public final class ComposableSingletonRouter implements Function2 {
    /**
     * Selects the branch in invoke. It is final and set once, so an instance routes to the same
     * target for its whole life.
     */
    public final int kind;

    public ComposableSingletonRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // Arguments are cast without checks. If the types do not match the selected kind, the cast
        // throws ClassCastException before the target runs. A null argument passes any of these
        // casts and reaches the target as null.
        switch (kind) {
            case 0:
                return EpisodeScreenKt.ignoreLongString((Long) p0, (String) p1);
            case 1:
                return EpisodeScreenKt.ignoreStringChange((String) p0, (String) p1);
            case 2:
                return EpisodeScreenKt.ignoreEpisodeId((Long) p0, (String) p1);
            case 3:
                return EpisodeScreenKt.ignoreTitleChangeImpl((String) p0, (String) p1);
            case 4:
                return EpisodeScreenKt.ignoreTextChange((String) p0, (String) p1);
            case 5:
                return EpisodeScreenKt.ignoreTitleChange((String) p0, (String) p1);
            case 6:
                // Koin definition kinds receive (Scope, ParametersHolder) as (p0, p1), but the
                // target takes them in reverse order, so p1 goes first. Kinds 6, 8, 9 and 25 all
                // rely on this swap.
                return AdPlatformModule_androidKt.createAndroidAdvertisingInitializer((ParametersHolder) p1, (Scope) p0);
            case 7:
                // Saver kinds 7 and 22 receive the SaverScope first and the value to save second,
                // which matches the receiver-then-value order of a Compose Saver save call.
                return SaverStateManager.Companion.save((SaverScope) p0, (SaverStateManager) p1);
            case 8:
                return AuthDataModuleKt.createBlockedAuthorStore((ParametersHolder) p1, (Scope) p0);
            case 9:
                return AuthDataModuleKt.createBearerAuthProvider((ParametersHolder) p1, (Scope) p0);
            case 10:
                // Composable kinds receive the Composer and the changed value. The Integer is
                // passed boxed, not unboxed, so a null reaches the target instead of failing here.
                return ComposableSingletons$PlayerCenterOverlayKt.loadingIndicator((Composer) p0, (Integer) p1);
            case 11:
                return ComposableSingletons$PlayerCenterOverlayKt.playIcon((Composer) p0, (Integer) p1);
            case 12:
                return ComposableSingletons$SignInDialogKt.renderGoldCoinFillIcon((Composer) p0, (Integer) p1);
            case 13:
                return ComposableSingletons$SignInDialogKt.renderCheckIcon((Composer) p0, (Integer) p1);
            case 14:
                return ComposableSingletons$SignInDialogKt.renderGoldCoinIcon((Composer) p0, (Integer) p1);
            case 15:
                return ComposableSingletons$WelfareHubScreenKt.headerContent((Composer) p0, (Integer) p1);
            case 16:
                return ComposableSingletons$WelfareHubScreenKt.rewardIconContent((Composer) p0, (Integer) p1);
            case 17:
                return ComposableSingletons$WelfareHubScreenKt.taskIconContent((Composer) p0, (Integer) p1);
            case 18:
                return ComposableSingletons$WelfareHubScreenKt.footerContent((Composer) p0, (Integer) p1);
            case 19:
                return ComposableSingletons$InviteScreenKt.inviteHeaderContent((Composer) p0, (Integer) p1);
            case 20:
                return ComposableSingletons$InviteScreenKt.inviteIconContent((Composer) p0, (Integer) p1);
            case 21:
                return ComposableSingletons$MyukoModalBottomSheetKt.dragHandleContent((Composer) p0, (Integer) p1);
            case 22:
                return EdgeState.Companion.save((SaverScope) p0, (EdgeState) p1);
            case 23:
                return ComposableSingletons$MainActivityKt.appContent((Composer) p0, (Integer) p1);
            case 24:
                // Kinds 23 and 24 call a method with the same name on two different holders, so
                // the kind, not the method name, decides which app content runs.
                return ComposableSingletons$MainActivityTinkerKt.appContent((Composer) p0, (Integer) p1);
            case 25:
                return CacheDataModuleKt.createCacheStore((ParametersHolder) p1, (Scope) p0);
            case 26:
                return ComposableSingletons$VerticalPlayerContentKt.invokeLandscapeFullscreenIcon((Composer) p0, (Integer) p1);
            case 27:
                return ComposableSingletons$EmailTextFieldKt.leadingIconContent((Composer) p0, (Integer) p1);
            case 28:
                return ComposableSingletons$SliderCaptchaDialogKt.captchaContent((Composer) p0, (Integer) p1);
            // Every kind outside 0 to 28 lands here, including negative values, so no kind is
            // rejected for being out of range.
            default:
                return ComposableSingletons$StatusPlaceholderKt.placeholderContent((Composer) p0, (Integer) p1);
        }
    }
}
