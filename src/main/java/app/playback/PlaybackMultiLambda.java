/*
 * Captures up to seven values and passes them, followed by the invoke argument, to one of three
 * calls. Kind 0 resolves a play URL with a LuaRuntime, kind 1 runs a navigation transition helper
 * with an AnimatedContentTransitionScope, and any other kind runs a web view helper with a
 * Context. The field names fit only the last use, and each branch casts the slots back to the
 * types it needs.
 */
package app.playback;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.collection.MutableObjectFloatMap;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.NavHostKt;

import com.multiplatform.webview.web.AccompanistWebChromeClient;
import com.multiplatform.webview.web.AccompanistWebViewClient;
import com.multiplatform.webview.web.AccompanistWebViewKt;
import com.multiplatform.webview.web.WebViewState;
import com.yy.myuko.feature.luaparser.LuaRuntime;
import com.yy.myuko.shared.domain.playback.usecase.PlayUrlResolveUseCase;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

// Several Function1 lambdas merged into one class; kind selects which body runs.
public final class PlaybackMultiLambda implements Function1 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    /**
     * For kinds 0 and 1 these slots hold values unrelated to their names. For example, kind 0
     * keeps episodeId in url and the Integer params in scope.
     */
    public final Object url;
    public final Object state;
    public final Object chromeClient;
    public final Object scope;
    public final Object viewClient;

    /**
     * Fixes kind to 0 and assigns the slots in order, so the sixth value, params, goes to scope
     * and the seventh, requestKey, goes to viewClient.
     */
    public PlaybackMultiLambda(PlayUrlResolveUseCase useCase, Map resolveInput, String episodeId, String sourceIndex, String path, Integer params, String requestKey) {
        this.kind = 0;
        this.primary = useCase;
        this.secondary = resolveInput;
        this.url = episodeId;
        this.state = sourceIndex;
        this.chromeClient = path;
        this.scope = params;
        this.viewClient = requestKey;
    }

    /**
     * Unlike the kind-0 constructor, this one puts the sixth argument in viewClient and the
     * seventh in scope. Kind 1 relies on that order when it reads a State from viewClient and a
     * MutableState from scope.
     */
    public PlaybackMultiLambda(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int kind) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
        this.url = third;
        this.state = fourth;
        this.chromeClient = fifth;
        this.viewClient = sixth;
        this.scope = seventh;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                LuaRuntime luaRuntime = (LuaRuntime) arg;
                // The use case instance is passed first, the six captured request values follow,
                // and the LuaRuntime argument comes last.
                return PlayUrlResolveUseCase.resolveWithRuntime((PlayUrlResolveUseCase) this.primary, (Map) this.secondary, (String) this.url, (String) this.state, (String) this.chromeClient, (Integer) this.scope, (String) this.viewClient, luaRuntime);
            }
            case 1: {
                AnimatedContentTransitionScope from = (AnimatedContentTransitionScope) arg;
                return NavHostKt.d((MutableObjectFloatMap) this.primary, (ComposeNavigator) this.secondary, (Function1) this.url, (Function1) this.state, (Function1) this.chromeClient, (State) this.viewClient, (MutableState) this.scope, from);
            }
            default: {
                Context context = (Context) arg;
                // Reached for every kind other than 0 and 1, including any general-constructor
                // kind other than 1.
                return AccompanistWebViewKt.i((Function1) this.primary, (Function1) this.secondary, (FrameLayout.LayoutParams) this.url, (WebViewState) this.state, (AccompanistWebChromeClient) this.chromeClient, (AccompanistWebViewClient) this.viewClient, (CoroutineScope) this.scope, context);
            }
        }
    }
}
