/*
 * Routes a two-argument call to one of many top-level functions selected by classId, casting both
 * arguments to the types that target expects and returning its result. The targets fall into
 * groups by argument shape. Compose calls take a Composer and a boxed Integer, Koin definitions
 * take a Scope and a ParametersHolder, and a few calls take other pairs. classId is supplied by
 * the caller and is not range-checked. Values 0 to 27 have their own case, and every other value,
 * negatives included, goes to the default branch.
 */
package app.lambdas2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Dp;

import com.yy.myuko.application.ApplicationRunnerKt;
import com.yy.myuko.application.di.ChallengeModulesKt;
import com.yy.myuko.application.di.DownloadHttpClientModuleKt;
import com.yy.myuko.application.di.LoginInterceptorModulesKt;
import com.yy.myuko.application.di.MediaCryptoModuleKt;
import com.yy.myuko.application.di.MediaPathsModuleKt;
import com.yy.myuko.application.di.NavigationModulesKt;
import com.yy.myuko.application.di.PlatformModules_androidKt;
import com.yy.myuko.feature.advertising.AdPlatform;
import com.yy.myuko.shared.data.player.di.PlayerDataModuleKt;
import com.yy.myuko.shared.domain.media.di.MediaDomainModuleKt;
import com.yy.myuko.shared.domain.membership.di.MembershipDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.ComposableSingletons$VerticalCommentPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.ComposableSingletons$VerticalDanmakuReportSheetKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.ComposableSingletons$VerticalDanmakuSettingsPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.ComposableSingletons$VerticalPanelComponentsKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.ComposableSingletons$NarrowNormalPlayerContentKt;
import com.yy.myuko.shared.presentation.widget.ComposableSingletons$TitleBarKt;
import com.yy.myuko.shared.presentation.widget.ComposableSingletons$UpdateDialogKt;
import com.yy.myuko.shared.presentation.widget.GuessYouLikeListKt;
import com.yy.myuko.shared.presentation.widget.film.ComposableSingletons$FilmItemKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class LambdaDispatcher implements Function2 {
    public final int classId;

    public LambdaDispatcher(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // A first or second argument of the wrong type for the selected case fails its cast with
        // ClassCastException before the target is called.
        switch (this.classId) {
            case 0:
                // In the Composer cases the second argument is unboxed with intValue, so a null
                // there throws NullPointerException.
                return ComposableSingletons$TitleBarKt.c((Composer) first, ((Integer) second).intValue());
            case 1:
                return ComposableSingletons$TitleBarKt.e((Composer) first, ((Integer) second).intValue());
            case 2:
                return ComposableSingletons$TitleBarKt.d((Composer) first, ((Integer) second).intValue());
            case 3:
                return ComposableSingletons$UpdateDialogKt.b((Composer) first, ((Integer) second).intValue());
            case 4:
                // The LazyListScope and Dp are passed through in their given order, with neither
                // unboxed nor swapped.
                return GuessYouLikeListKt.a((LazyListScope) first, (Dp) second);
            case 5:
                // Here first stays a boxed Integer, so a null is handed on to the target rather
                // than unboxed.
                return GuessYouLikeListKt.e((Integer) first, (List) second);
            case 6:
                // In Koin definition calls, first is the Scope receiver and second the
                // ParametersHolder. The target takes them in the reverse order, so swapping the
                // casts would fail at runtime.
                return ApplicationRunnerKt.k((ParametersHolder) second, (Scope) first);
            case 7:
                return ApplicationRunnerKt.d((ParametersHolder) second, (Scope) first);
            case 8:
                return MediaDomainModuleKt.c((ParametersHolder) second, (Scope) first);
            case 9:
                return MediaDomainModuleKt.b((ParametersHolder) second, (Scope) first);
            case 10:
                return ChallengeModulesKt.a((ParametersHolder) second, (Scope) first);
            case 11:
                return DownloadHttpClientModuleKt.b((ParametersHolder) second, (Scope) first);
            case 12:
                return LoginInterceptorModulesKt.a((ParametersHolder) second, (Scope) first);
            case 13:
                return LoginInterceptorModulesKt.b((ParametersHolder) second, (Scope) first);
            case 14:
                return MediaCryptoModuleKt.c((ParametersHolder) second, (Scope) first);
            case 15:
                return MediaCryptoModuleKt.a((ParametersHolder) second, (Scope) first);
            case 16:
                return MediaPathsModuleKt.b((ParametersHolder) second, (Scope) first);
            case 17:
                return NavigationModulesKt.a((ParametersHolder) second, (Scope) first);
            case 18:
                return PlatformModules_androidKt.e((ParametersHolder) second, (Scope) first);
            case 19:
                return PlatformModules_androidKt.d((ParametersHolder) second, (Scope) first);
            case 20:
                // An Integer and a String are passed boxed and in their given order, unlike the
                // swapped Koin cases around this one.
                return AdPlatform.b((Integer) first, (String) second);
            case 21:
                return MembershipDomainModuleKt.a((ParametersHolder) second, (Scope) first);
            case 22:
                return ComposableSingletons$VerticalCommentPanelKt.e((Composer) first, ((Integer) second).intValue());
            case 23:
                return ComposableSingletons$VerticalDanmakuReportSheetKt.a((Composer) first, ((Integer) second).intValue());
            case 24:
                return ComposableSingletons$VerticalDanmakuSettingsPanelKt.a((Composer) first, ((Integer) second).intValue());
            case 25:
                return ComposableSingletons$VerticalPanelComponentsKt.b((Composer) first, ((Integer) second).intValue());
            case 26:
                return ComposableSingletons$FilmItemKt.c((Composer) first, ((Integer) second).intValue());
            case 27:
                // Case 27 is the last Koin definition case, with the same swapped order as cases 6
                // to 19 and 21.
                return PlayerDataModuleKt.c((ParametersHolder) second, (Scope) first);
            // Every classId not listed above, for example 28 or -1, lands here and is treated as a
            // Composer call.
            default:
                return ComposableSingletons$NarrowNormalPlayerContentKt.a((Composer) first, ((Integer) second).intValue());
        }
    }
}
