/*
 * Implements a one-argument Kotlin function whose target is fixed by the integer kind, casting the
 * single untyped argument to what that target expects. The targets group by argument type. Kinds 0
 * to 9 take EpisodeState.Active and kind 10 a FlowRedux InStateBuilder. Kinds 11 to 19 take
 * dynamic-layout ComponentSpace or ComponentRegistry values, kind 20 a Ktor ClientPluginBuilder,
 * and kinds 21 to 23 a Koin Module. Kinds 24 and 25 take Integer keys, kinds 26 to 28 take
 * CommentState, and the default takes CreationExtras. Values outside 0 to 28 reach the default
 * branch.
 */
package app.episode.lambdas;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.api.secure.ApiSecurityKt;
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace;
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry;
import com.yy.myuko.shared.data.ad.di.AdDataModuleKt;
import com.yy.myuko.shared.data.ad.di.AdPlatformModule_androidKt;
import com.yy.myuko.shared.domain.engagement.di.EngagementDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentDetailsKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentViewModel;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashButtonComponentKt;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashContentComponentKt;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashExistingUserComponentKt;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashNewUserGuideComponentKt;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashPagerSliderComponentKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionScreenKt;

import io.ktor.client.plugins.api.ClientPluginBuilder;

import kotlin.jvm.functions.Function1;

/**
 * One-argument lambda that dispatches to one of several lambda bodies chosen by kind.
 */
public final class SwitchFunction1Module implements Function1 {
    /**
     * Each kind implies one argument type, so a caller must pass an argument that matches that
     * kind's cast or get a ClassCastException.
     */
    public final int kind;

    public SwitchFunction1Module(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0) {
        switch (kind) {
            case 0:
                // Kinds 0 to 9 all cast to EpisodeState.Active, so any value that is not an
                // EpisodeState.Active throws at the cast.
                return EpisodeViewModel.hasPendingStyleTag((EpisodeState.Active) p0);
            case 1:
                return EpisodeViewModel.isCatalogLoading((EpisodeState.Active) p0);
            case 2:
                return EpisodeViewModel.isActiveAndDetailLoaded((EpisodeState.Active) p0);
            case 3:
                return EpisodeViewModel.isInterstitialDone((EpisodeState.Active) p0);
            case 4:
                return EpisodeViewModel.isInterstitialReadyAndPending((EpisodeState.Active) p0);
            case 5:
                return EpisodeViewModel.danmakuReportIdKey((EpisodeState.Active) p0);
            case 6:
                return EpisodeViewModel.activePlayerCodeKey((EpisodeState.Active) p0);
            case 7:
                return EpisodeViewModel.playbackAttemptEpochIdentity((EpisodeState.Active) p0);
            case 8:
                return EpisodeViewModel.loadEpochAndStyleKey((EpisodeState.Active) p0);
            case 9:
                return EpisodeViewModel.requireCurrentCatalog((EpisodeState.Active) p0);
            case 10:
                // Kind 10 is the only kind that takes an InStateBuilder.
                return EpisodeViewModel.buildInterruptSpec((InStateBuilder) p0);
            case 11:
                return SplashButtonComponentKt.emptyContent((ComponentSpace) p0);
            case 12:
                return SplashContentComponentKt.noOpSpaceContent((ComponentSpace) p0);
            case 13:
                // Registry kinds 13, 14, 17 and 18 take a ComponentRegistry, while space kinds 11,
                // 12, 15, 16 and 19 take a ComponentSpace. Passing the wrong one of the two throws
                // at the cast.
                return SplashContentComponentKt.ignoreRegistryNewUserGuide((ComponentRegistry) p0);
            case 14:
                return SplashContentComponentKt.ignoreRegistryExistingUser((ComponentRegistry) p0);
            case 15:
                return SplashExistingUserComponentKt.emptyContent((ComponentSpace) p0);
            case 16:
                return SplashNewUserGuideComponentKt.emptyContent((ComponentSpace) p0);
            case 17:
                return SplashNewUserGuideComponentKt.emptyButtonRegistrar((ComponentRegistry) p0);
            case 18:
                return SplashNewUserGuideComponentKt.emptyPagerSliderRegistrar((ComponentRegistry) p0);
            case 19:
                return SplashPagerSliderComponentKt.emptyContent((ComponentSpace) p0);
            case 20:
                return ApiSecurityKt.configure((ClientPluginBuilder) p0);
            case 21:
                // Kinds 21 to 23 each pass the given Koin Module to a different target. The fully
                // qualified type is written out because no import covers it.
                return AdDataModuleKt.configureModule((org.koin.core.module.Module) p0);
            case 22:
                return AdPlatformModule_androidKt.configureModule((org.koin.core.module.Module) p0);
            case 23:
                return EngagementDomainModuleKt.defineEngagementModule((org.koin.core.module.Module) p0);
            case 24:
                // Kinds 24 and 25 pass the boxed Integer on as is, so a null reaches the target
                // rather than failing here.
                return CommentDetailsKt.commentItemKey((Integer) p0);
            case 25:
                return CommentDetailsKt.replyItemKey((Integer) p0);
            case 26:
                return CommentViewModel.hasComments((CommentState) p0);
            case 27:
                return CommentViewModel.isLoadingComments((CommentState) p0);
            case 28:
                return CommentViewModel.isPostingComment((CommentState) p0);
            // Any kind outside 0 to 28 lands here and treats p0 as CreationExtras.
            default:
                return SubscriptionScreenKt.createSubscriptionViewModel((CreationExtras) p0);
        }
    }
}
