/*
 * Selects, by an integer fixed at construction, one of thirty two-argument targets and casts both
 * arguments to that target's parameter types. Sixteen kinds are Koin definition factories, ten are
 * composable bodies taking a composer and change flags, and four take plain data values. No state
 * is kept besides the selector, so one instance can be invoked repeatedly, and the target's result
 * is returned as is.
 */
package app.dispatch.pair;

import androidx.compose.runtime.Composer;

import com.yy.myuko.api.KtorApiAutoConfigurationKt;
import com.yy.myuko.core.ui.foundation.layout.PlatformWindowKt;
import com.yy.myuko.feature.videoplayer.ui.vertical.ComposableSingletons$VerticalTopBarKt;
import com.yy.myuko.feature.videoplayer.ui.vertical.ComposableSingletons$VerticalVideoScaffoldKt;
import com.yy.myuko.shared.data.home.model.HomeFeedEntity;
import com.yy.myuko.shared.data.home.repository.HomeRepositoryImpl;
import com.yy.myuko.shared.data.media.di.MediaDataModuleKt;
import com.yy.myuko.shared.domain.download.di.DownloadDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.auth.SendCodeUiState;
import com.yy.myuko.shared.presentation.screen.cast.ComposableSingletons$CastScreenKt;
import com.yy.myuko.shared.presentation.screen.device.ComposableSingletons$DeviceManageScreenKt;
import com.yy.myuko.shared.presentation.screen.device.DeviceManageState;
import com.yy.myuko.shared.presentation.screen.device.DeviceManageViewModel;
import com.yy.myuko.shared.presentation.screen.download.ComposableSingletons$CachingEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.search.SuggestUiItem;
import com.yy.myuko.shared.presentation.screen.search.component.ComposableSingletons$SearchResultKt;
import com.yy.myuko.shared.presentation.screen.search.component.SuggestedWordsKt;
import com.yy.myuko.shared.presentation.screen.skinstore.ComposableSingletons$SkinStoreScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Two-argument sibling of {@code SingleArgDispatcher}. Koin definitions receive
 * the scope first and the parameters second, and forward them swapped.
 */
public final class PairArgDispatcher implements Function2 {
    /**
     * Chooses the branch on every call. Values 0 through 28 are listed, and anything else,
     * negatives included, falls to the legacy import use case factory.
     */
    public final int kind;

    public PairArgDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            // Raw List cast, so the element types are not checked at this point.
            case 0: return HomeRepositoryImpl.combineFeed((HomeFeedEntity) first, (List) second);
            // Composable bodies such as this receive the composer first and the change flags
            // second, in the order Function2 delivered them.
            case 1: return ComposableSingletons$VerticalTopBarKt.topBarContent((Composer) first, (Integer) second);
            case 2: return ComposableSingletons$VerticalTopBarKt.topBarSecondaryContent((Composer) first, (Integer) second);
            case 3: return ComposableSingletons$VerticalVideoScaffoldKt.scaffoldContent((Composer) first, (Integer) second);
            // For kind 4, a call invoke(scope, params) becomes encryptionSdkManager(params,
            // scope). Arguments arriving in the other order would throw ClassCastException on the
            // Scope cast.
            case 4: return KtorApiAutoConfigurationKt.encryptionSdkManager((ParametersHolder) second, (Scope) first);
            case 5: return KtorApiAutoConfigurationKt.renegotiateScheduler((ParametersHolder) second, (Scope) first);
            case 6: return KtorApiAutoConfigurationKt.apiResponsePluginFactory((ParametersHolder) second, (Scope) first);
            case 7: return KtorApiAutoConfigurationKt.apiAuthPluginFactory((ParametersHolder) second, (Scope) first);
            case 8: return KtorApiAutoConfigurationKt.globalInterceptorPluginFactory((ParametersHolder) second, (Scope) first);
            case 9: return KtorApiAutoConfigurationKt.bootstrapDecoder((ParametersHolder) second, (Scope) first);
            case 10: return KtorApiAutoConfigurationKt.bootstrapInitializer((ParametersHolder) second, (Scope) first);
            case 11: return KtorApiAutoConfigurationKt.apiValidatorConfig((ParametersHolder) second, (Scope) first);
            case 12: return KtorApiAutoConfigurationKt.deviceFingerprintSigner((ParametersHolder) second, (Scope) first);
            case 13: return KtorApiAutoConfigurationKt.deviceFingerprintComposer((ParametersHolder) second, (Scope) first);
            case 14: return KtorApiAutoConfigurationKt.negotiateClient((ParametersHolder) second, (Scope) first);
            case 15: return ComposableSingletons$CastScreenKt.castScreenScaffold((Composer) first, (Integer) second);
            case 16: return ComposableSingletons$SearchResultKt.searchResultContent((Composer) first, (Integer) second);
            case 17: return ComposableSingletons$SearchResultKt.searchResultSecondaryContent((Composer) first, (Integer) second);
            // Takes an Integer and then a SuggestUiItem, unlike the Koin cases, so the arguments
            // keep their order.
            case 18: return SuggestedWordsKt.suggestionKey((Integer) first, (SuggestUiItem) second);
            case 19: return MediaDataModuleKt.provideMediaLibraryRepository((ParametersHolder) second, (Scope) first);
            case 20: return MediaDataModuleKt.provideEpisodeWatchStateRepository((ParametersHolder) second, (Scope) first);
            // Both arguments are Integers, and their order is passed to windowDimensions
            // unchanged.
            case 21: return PlatformWindowKt.windowDimensions((Integer) first, (Integer) second);
            case 22: return ComposableSingletons$DeviceManageScreenKt.invoke((Composer) first, (Integer) second);
            // Returns what mergeSendCodeState yields from the device state and the send-code
            // state, in that order.
            case 23: return DeviceManageViewModel.mergeSendCodeState((DeviceManageState) first, (SendCodeUiState) second);
            case 24: return ComposableSingletons$SkinStoreScreenKt.applyTitleContentAlt((Composer) first, (Integer) second);
            case 25: return ComposableSingletons$SkinStoreScreenKt.applyTitleContent((Composer) first, (Integer) second);
            case 26: return ComposableSingletons$CachingEpisodeDetailScreenKt.cachingEpisodeDetailContent((Composer) first, (Integer) second);
            // Kinds 27, 28 and the default share the download domain module and the same swapped
            // Koin argument order.
            case 27: return DownloadDomainModuleKt.createPaidDownloadScope((ParametersHolder) second, (Scope) first);
            case 28: return DownloadDomainModuleKt.createPaidDownloadRecoveryCoordinator((ParametersHolder) second, (Scope) first);
            // A mistyped or out-of-range kind lands here. The failure then shows up as a
            // ClassCastException unless the arguments happen to be a Scope and a ParametersHolder.
            default: return DownloadDomainModuleKt.createLegacyImportUseCase((ParametersHolder) second, (Scope) first);
        }
    }
}
