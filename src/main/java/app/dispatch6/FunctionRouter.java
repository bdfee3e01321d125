/*
 * Gives one stateless one-argument function type for many unrelated single-argument operations,
 * such as view model factories, DI module setup, lazy-list keys and episode state selectors. The
 * kind passed in picks the target once, and each invoke casts its argument to that target's
 * parameter type and returns its result. An argument of the wrong type makes the cast fail with
 * ClassCastException.
 */
package app.dispatch6;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.yy.myuko.api.response.ApiValidatorConfig;
import com.yy.myuko.core.ui.foundation.lazy.DistinctItemsKt;
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry;
import com.yy.myuko.shared.data.membership.di.MembershipDataModuleKt;
import com.yy.myuko.shared.domain.download.di.DownloadDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailState;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailViewModel;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.ScreenMode;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.PipEffect;
import com.yy.myuko.shared.presentation.screen.splash.SplashScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.SplashState;
import com.yy.myuko.shared.presentation.screen.splash.SplashViewModel;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonBuilder;

import okio.internal.ResourceFileSystem;
import okio.internal.ZipEntry;
import okio.internal.ZipFilesKt;

import org.koin.core.module.Module;

public final class FunctionRouter implements Function1 {
    /**
     * Selects the target; cases 0 to 28 are explicit and every other value, negative ones
     * included, goes to the default branch.
     */
    public final int kind;

    /**
     * kind is not checked for range here, so an unknown value quietly selects the default target
     * instead of failing.
     */
    public FunctionRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Cases 0, 2, 15 and 18 all take CreationExtras, which lets one router instance
                // act as a view model initializer for different screens.
                return DownloadedEpisodeDetailScreenKt.createDownloadedEpisodeDetailViewModel((CreationExtras) obj);
            case 1:
                return DownloadedEpisodeDetailViewModel.resetState((DownloadedEpisodeDetailState) obj);
            case 2:
                return SplashScreenKt.createSplashViewModel((CreationExtras) obj);
            case 3:
                return SplashScreenKt.registerSplashComponents((ComponentRegistry) obj);
            case 4:
                return SplashViewModel.mapBrandState((SplashState.Showing.Brand) obj);
            // Cases 5 and 6 both take a ZipEntry and return what the named member returns, with no
            // further handling.
            case 5:
                return ResourceFileSystem.a((ZipEntry) obj);
            case 6:
                return ZipFilesKt.b((ZipEntry) obj);
            case 7:
                return ApiValidatorConfig.configureJson((JsonBuilder) obj);
            // Cases 8 and 9 pass the argument on uncast, so any object, including null, reaches
            // the callee.
            case 8:
                return DistinctItemsKt.defaultItemKey(obj);
            case 9:
                return DistinctItemsKt.defaultItemContentType(obj);
            case 10:
                // Cases 10 and 11 receive a Module, so instances of these kinds act as module
                // definition blocks.
                return MembershipDataModuleKt.configureMembershipDataModule((Module) obj);
            case 11:
                return DownloadDomainModuleKt.configureDownloadDomainModule((Module) obj);
            case 12:
                return DownloadDomainModuleKt.cancelDownloadScope((CoroutineScope) obj);
            case 13:
                return EpisodeScreenKt.ignoreTextInput((String) obj);
            case 14:
                return EpisodeScreenKt.ignoreTextChange((String) obj);
            case 15:
                return EpisodeScreenKt.createCommentViewModel((CreationExtras) obj);
            case 16:
                return EpisodeScreenKt.createScreenModeTransition((AnimatedContentTransitionScope) obj);
            case 17:
                return EpisodeScreenKt.isFullScreenMode((ScreenMode) obj);
            case 18:
                return EpisodeScreenKt.createEpisodeViewModel((CreationExtras) obj);
            // Cases 19 to 21 and 23 to 29 each read one value from an EpisodeState.Active.
            case 19:
                return EpisodeViewModel.playbackEpochForDetection((EpisodeState.Active) obj);
            case 20:
                return EpisodeViewModel.hasCurrentCatalog((EpisodeState.Active) obj);
            case 21:
                return EpisodeViewModel.videoIdKey((EpisodeState.Active) obj);
            case 22:
                return EpisodeViewModel.ignorePipEffect((PipEffect) obj);
            case 23:
                return EpisodeViewModel.isPlaybackStarted((EpisodeState.Active) obj);
            case 24:
                return EpisodeViewModel.playbackEpochForSession((EpisodeState.Active) obj);
            case 25:
                return EpisodeViewModel.episodeTagKey((EpisodeState.Active) obj);
            case 26:
                return EpisodeViewModel.playbackIdentityTriple((EpisodeState.Active) obj);
            case 27:
                return EpisodeViewModel.isDanmakuSubmitting((EpisodeState.Active) obj);
            case 28:
                return EpisodeViewModel.isPlayingScreenActive((EpisodeState.Active) obj);
            // Handles kind 29 as well as every value outside 0 to 28, so a wrong kind here still
            // expects an EpisodeState.Active argument.
            default:
                return EpisodeViewModel.isVideoDetailLoading((EpisodeState.Active) obj);
        }
    }
}
