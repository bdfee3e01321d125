/*
 * Bundles many unrelated two-argument functions behind one Function2, with the integer variant
 * choosing the target. Koin definitions cast the first argument to Scope and the second to
 * ParametersHolder, then call the module function with the two swapped. Composable singletons take
 * a Composer and an Integer, and the rest cast both arguments to library types. The object holds
 * no state but variant. Callers must pass argument types that fit the variant, or a
 * ClassCastException follows.
 */
package app.compose.lambda3;

import androidx.compose.runtime.Composer;

import com.fleeksoft.ksoup.nodes.Entities;
import com.fleeksoft.ksoup.select.CombiningEvaluator;
import com.fleeksoft.ksoup.select.Evaluator;
import com.yy.myuko.business.skins.di.SkinsModuleKt;
import com.yy.myuko.business.videodownload.di.VideoDownloaderModuleKt;
import com.yy.myuko.component.datastore.DataStoreAutoConfigurationKt;
import com.yy.myuko.component.datastore.DataStoreAutoConfiguration_androidKt;
import com.yy.myuko.shared.data.danmaku.di.DanmakuDataModuleKt;
import com.yy.myuko.shared.domain.welfare.di.WelfareDomainModuleKt;
import com.yy.myuko.shared.presentation.ad.di.AdUiModuleKt;
import com.yy.myuko.shared.presentation.component.exchange.ComposableSingletons$VipUnlockBottomSheetKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuSendConfig;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;
import com.yy.myuko.shared.presentation.screen.film.component.ComposableSingletons$FilmFlowKt;
import com.yy.myuko.shared.presentation.screen.interaction.ComposableSingletons$InteractionScreenKt;
import com.yy.myuko.shared.presentation.screen.main.MainScreenKt;
import com.yy.myuko.shared.presentation.screen.main.home.ComposableSingletons$HomePageKt;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.serialization.SerializersCacheKt;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

// Two-argument lambdas selected by variant: Koin definitions (Scope, ParametersHolder),
// composable singletons (Composer, changed) and library callbacks.
public final class LibraryLambdaDispatcher implements Function2 {
    /**
     * Cases cover 0 to 28; 29, and any value outside that range, falls to the default home page
     * branch.
     */
    public final int variant;

    public LibraryLambdaDispatcher(int variant) { this.variant = variant; }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            // Forwards a String and a DanmakuSendConfig in the order they arrive.
            case 0: return EpisodeContentKt.sendDanmaku((String) p1, (DanmakuSendConfig) p2);
            case 1: return SafeCollector.a((Integer) p1, (CoroutineContext.Element) p2);
            case 2: {
                // Koin invokes a definition with the Scope first and the ParametersHolder second;
                // the module functions take them the other way round, hence the swap.
                Scope scope = (Scope) p1;
                return SkinsModuleKt.firstSkinsDefinition((ParametersHolder) p2, scope);
            }
            case 3: {
                Scope scope = (Scope) p1;
                // Cases 2 to 5 differ only in which skins definition runs; each gets the same
                // Scope and parameters.
                return SkinsModuleKt.secondSkinsDefinition((ParametersHolder) p2, scope);
            }
            case 4: {
                Scope scope = (Scope) p1;
                return SkinsModuleKt.thirdSkinsDefinition((ParametersHolder) p2, scope);
            }
            case 5: {
                Scope scope = (Scope) p1;
                return SkinsModuleKt.fourthSkinsDefinition((ParametersHolder) p2, scope);
            }
            // Case 6 passes the first argument uncast, while case 7 casts it to
            // ThreadContextElement; both cast the second to CoroutineContext.Element.
            case 6: return ThreadContextKt.b(p1, (CoroutineContext.Element) p2);
            case 7: return ThreadContextKt.a((ThreadContextElement) p1, (CoroutineContext.Element) p2);
            case 8: {
                Scope scope = (Scope) p1;
                // Cases 8 to 12 are the five video downloader definitions, wired the same way as
                // the skins ones.
                return VideoDownloaderModuleKt.firstVideoDownloaderDefinition((ParametersHolder) p2, scope);
            }
            case 9: {
                Scope scope = (Scope) p1;
                return VideoDownloaderModuleKt.secondVideoDownloaderDefinition((ParametersHolder) p2, scope);
            }
            case 10: {
                Scope scope = (Scope) p1;
                return VideoDownloaderModuleKt.thirdVideoDownloaderDefinition((ParametersHolder) p2, scope);
            }
            case 11: {
                Scope scope = (Scope) p1;
                return VideoDownloaderModuleKt.fourthVideoDownloaderDefinition((ParametersHolder) p2, scope);
            }
            case 12: {
                Scope scope = (Scope) p1;
                return VideoDownloaderModuleKt.fifthVideoDownloaderDefinition((ParametersHolder) p2, scope);
            }
            case 13: {
                Scope scope = (Scope) p1;
                // The only welfare domain definition in this dispatcher.
                return WelfareDomainModuleKt.createPrivilegeSupplyConfigUseCase((ParametersHolder) p2, scope);
            }
            // Both arguments must be Strings; null passes the casts.
            case 14: return Entities.EscapeMode.b((String) p1, (String) p2);
            case 15: {
                Scope scope = (Scope) p1;
                return AdUiModuleKt.firstAdUiDefinition((ParametersHolder) p2, scope);
            }
            case 16: {
                Scope scope = (Scope) p1;
                return AdUiModuleKt.secondAdUiDefinition((ParametersHolder) p2, scope);
            }
            // Both arguments must be ksoup Evaluators.
            case 17: return CombiningEvaluator.a((Evaluator) p1, (Evaluator) p2);
            case 18: {
                Scope scope = (Scope) p1;
                return DanmakuDataModuleKt.danmakuDataDefinition((ParametersHolder) p2, scope);
            }
            // Cases 19, 23, 24 and 28, and the default, render composable singleton content from
            // the Composer and Integer given on each call.
            case 19: return ComposableSingletons$FilmFlowKt.filmFlowContent((Composer) p1, (Integer) p2);
            case 20: {
                Scope scope = (Scope) p1;
                // Cases 20 and 21 come from the common data store configuration, and case 22 from
                // the Android one; all use the same Scope and parameters swap.
                return DataStoreAutoConfigurationKt.createFileSystem((ParametersHolder) p2, scope);
            }
            case 21: {
                Scope scope = (Scope) p1;
                return DataStoreAutoConfigurationKt.createDataStoreFactory((ParametersHolder) p2, scope);
            }
            case 22: {
                Scope scope = (Scope) p1;
                return DataStoreAutoConfiguration_androidKt.createDataStorePath((ParametersHolder) p2, scope);
            }
            case 23: return ComposableSingletons$InteractionScreenKt.interactionContent((Composer) p1, (Integer) p2);
            case 24: return ComposableSingletons$VipUnlockBottomSheetKt.vipUnlockContent((Composer) p1, (Integer) p2);
            // Cases 25 and 26 take a KClass and a List; any other types raise ClassCastException.
            case 25: return SerializersCacheKt.e((KClass) p1, (List) p2);
            case 26: return SerializersCacheKt.f((KClass) p1, (List) p2);
            // Hands two Strings to the main screen in arrival order.
            case 27: return MainScreenKt.handleStringPair((String) p1, (String) p2);
            case 28: return ComposableSingletons$HomePageKt.homePageContent((Composer) p1, (Integer) p2);
            // Reached for 29 and for every value without a case.
            default: return ComposableSingletons$HomePageKt.homePageExtraContent((Composer) p1, (Integer) p2);
        }
    }
}
