/*
 * Captures seven values and, when invoked with four arguments, forwards them to the ad SDK content
 * renderer (flags 0) or to the animated search content renderer (any other flags; the search
 * constructor sets 1). The first two invoke arguments depend on the branch. The ad branch gets an
 * AdConfig and a Function1, and the search branch gets an AnimatedContentScope and a
 * SearchUiState. Both then receive the Composer and the boxed changed flags.
 */
package app.compose.adapters;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.yy.myuko.shared.domain.ad.AdConfig;
import com.yy.myuko.shared.domain.ad.AdRepository;
import com.yy.myuko.shared.domain.ad.AdRequest;
import com.yy.myuko.shared.presentation.ad.AdSdkRenderHostKt;
import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.screen.search.SearchUiState;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/** Four-argument composable lambda: ad SDK content (flags 0) or animated search content (flags 1). */
public final class ComposeAdapterFunction4 implements Function4 {
    public final int flags;
    public final Object arg0;
    /**
     * Typed as Function because it holds a Function1 in the search case and a Function0 in the ad
     * case, and each branch casts it accordingly.
     */
    public final Function arg1;
    public final Object arg2;
    public final Function0 arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;

    public ComposeAdapterFunction4(SoftwareKeyboardController keyboardController, Function1 function1,
            LazyListState listState, Function0 function0, Function1 function12, Function1 function13,
            MutableState mutableState) {
        this.flags = 1;
        this.arg0 = keyboardController;
        this.arg1 = function1;
        this.arg2 = listState;
        this.arg3 = function0;
        this.arg4 = function12;
        this.arg5 = function13;
        this.arg6 = mutableState;
    }

    /**
     * Parameters are stored out of order: the first callback goes to arg3, the second to arg1, the
     * third to arg2 and the flow to arg4. Case 0 reads arg0, arg3, arg1, arg4, arg2, so each value
     * reaches the renderer in its parameter position.
     */
    public ComposeAdapterFunction4(AdRequest adRequest, Function0 function0, Function0 function02,
            StateFlow stateFlow, Function0 function03, AdRepository adRepository, CoroutineScope coroutineScope) {
        this.flags = 0;
        this.arg0 = adRequest;
        this.arg3 = function0;
        this.arg1 = function02;
        this.arg4 = stateFlow;
        this.arg2 = function03;
        this.arg5 = adRepository;
        this.arg6 = coroutineScope;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.flags) {
            case 0:
                // The fourth invoke argument is cast to Integer and passed on boxed, unlike the
                // two-argument adapters, which unbox it first.
                return AdSdkRenderHostKt.renderAdSdkContent((AdRequest) this.arg0, this.arg3, (Function0) this.arg1,
                        (StateFlow) this.arg4, (Function0) this.arg2, (AdRepository) this.arg5,
                        (CoroutineScope) this.arg6, (AdConfig) obj, (Function1) obj2, (Composer) obj3,
                        (Integer) obj4);
            default:
                return SearchScreenKt.animatedSearchContent((SoftwareKeyboardController) this.arg0,
                        (Function1) this.arg1, (LazyListState) this.arg2, this.arg3, (Function1) this.arg4,
                        (Function1) this.arg5, (MutableState) this.arg6, (AnimatedContentScope) obj,
                        (SearchUiState) obj2, (Composer) obj3, (Integer) obj4);
        }
    }
}
