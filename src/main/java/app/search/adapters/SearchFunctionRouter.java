/*
 * Holds no captured data: the kind alone picks one of thirty static targets. These cover search
 * list keys, search state transitions, dependency-injection and JSON setup, cast screen actions
 * and boot configuration. Since kind is the only state, two instances with the same kind behave
 * identically and can be shared. Each branch casts the single argument to the type its target
 * expects, so an instance works only with the argument type of its kind.
 */
package app.search.adapters;

import android.content.Context;

import com.freeletics.flowredux2.FlowReduxStateMachineFactory;
import com.yy.myuko.api.KtorApiAutoConfigurationKt;
import com.yy.myuko.api.heartbeat.KeyVersionInterceptorKt;
import com.yy.myuko.component.koin.KoinBootDSL;
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope;
import com.yy.myuko.feature.zhuquedownload.internal.ZhuqueJsonParser;
import com.yy.myuko.generated.AppBootInitializerKt;
import com.yy.myuko.shared.domain.comment.di.CommentDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.cast.CastAction;
import com.yy.myuko.shared.presentation.screen.cast.CastState;
import com.yy.myuko.shared.presentation.screen.cast.CastStateMachineSpec;
import com.yy.myuko.shared.presentation.screen.cast.ComposableSingletons$CastScreenKt;
import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.screen.search.SearchUiState;
import com.yy.myuko.shared.presentation.screen.search.SearchViewModel;
import com.yy.myuko.shared.presentation.screen.search.component.RecommendFilmGridKt;
import com.yy.myuko.shared.presentation.screen.search.component.SearchResultKt;

import io.ktor.client.plugins.api.ClientPluginBuilder;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class SearchFunctionRouter implements Function1 {
    // Selects which lambda body this instance forwards to.
    public final int kind;

    /**
     * The kind is not validated; anything outside 0–28 runs the boot configuration branch.
     */
    public SearchFunctionRouter(final int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0:
                return SearchScreenKt.searchStateKey((SearchUiState.Search)(SearchUiState.Search)o);
            case 1:
                // Kinds 1 to 4 share the Integer argument type but call different targets, so a
                // wrong kind among them raises no cast error and yields a different target's
                // result.
                return SearchScreenKt.indexKey((Integer)o);
            case 2:
                return SearchScreenKt.indexContentType((Integer)o);
            case 3:
                return SearchScreenKt.indexSpan((Integer)o);
            case 4:
                return SearchScreenKt.indexHeaderKey((Integer)o);
            case 5:
                return SearchScreenKt.uiStateContentKey((SearchUiState)o);
            case 6:
                return SearchScreenKt.queryKey((String)o);
            case 7:
                // Kind 7 receives the state machine factory. Kinds 8–14 each take a Result or
                // Search state, so pairing one with the wrong state subtype throws
                // ClassCastException.
                return SearchViewModel.configureStateMachine((FlowReduxStateMachineFactory)o);
            case 8:
                return SearchViewModel.resetResult((SearchUiState.Result)(SearchUiState.Result)o);
            case 9:
                return SearchViewModel.clearSearchQuery((SearchUiState.Search)(SearchUiState.Search)o);
            case 10:
                return SearchViewModel.dismissResult((SearchUiState.Result)(SearchUiState.Result)o);
            case 11:
                return SearchViewModel.startSearchLoading((SearchUiState.Search)(SearchUiState.Search)o);
            case 12:
                return SearchViewModel.showSearchHistory((SearchUiState.Search)(SearchUiState.Search)o);
            case 13:
                return SearchViewModel.hideSearchHistory((SearchUiState.Search)(SearchUiState.Search)o);
            case 14:
                return SearchViewModel.resetSearchState((SearchUiState.Search)(SearchUiState.Search)o);
            case 15:
                // Kinds 15 to 17, 28 and the default take builder, scope or module objects used
                // during setup rather than screen values.
                return KtorApiAutoConfigurationKt.configureModules((KoinAutoConfigurationScope)o);
            case 16:
                return ZhuqueJsonParser.configureJson((JsonBuilder)o);
            case 17:
                return CommentDomainModuleKt.defineCommentModule((org.koin.core.module.Module)o);
            case 18:
                // Kinds 18–21 take a Context, a String or a CastState; kinds 22–24 each take a
                // CastAction but call different targets.
                return CastStateMachineSpec.discoverDevices((Context)o);
            case 19:
                return CastStateMachineSpec.showFailure((String)o);
            case 20:
                return CastStateMachineSpec.isSearching((CastState)o);
            case 21:
                return CastStateMachineSpec.searchSessionKey((CastState)o);
            case 22:
                return ComposableSingletons$CastScreenKt.onDevicesCastAction((CastAction)o);
            case 23:
                return ComposableSingletons$CastScreenKt.onEmptyCastAction((CastAction)o);
            case 24:
                return ComposableSingletons$CastScreenKt.onAltCastAction((CastAction)o);
            case 25:
                // Kinds 25–27 take an Integer, like kinds 1–4, so the same caution about
                // interchangeable argument types applies.
                return RecommendFilmGridKt.filmItemKey((Integer)o);
            case 26:
                return SearchResultKt.rowBeforeBannerKey((Integer)o);
            case 27:
                return SearchResultKt.rowAfterBannerKey((Integer)o);
            case 28:
                return KeyVersionInterceptorKt.installKeyVersionPlugin((ClientPluginBuilder)o);
            default:
                return AppBootInitializerKt.configureBoot((KoinBootDSL)o);
        }
    }
}
