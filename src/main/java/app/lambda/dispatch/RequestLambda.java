/*
 * Bundles eleven one-argument callbacks, chosen by an index, that each close over a String and a
 * Function1. Two are M3u8 rewrite steps that receive a line or a regex match. Seven are Ktor
 * request-builder blocks from the server-sent-events and WebSocket builders. Two are
 * player-setting dispatchers that receive a selected string. Every branch forwards the captured
 * text and function together with the cast argument.
 */
package app.lambda.dispatch;

import com.yy.myuko.feature.cast.proxy.M3u8RewriterKt;
import com.yy.myuko.shared.presentation.screen.episode.component.MoreSettingsPanelHostKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;

import io.ktor.client.plugins.sse.BuildersKt;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class RequestLambda implements Function1 {
    public final int index;
    public final Function1 function;
    public final String text;

    /**
     * Both constructors set the same three fields and differ only in parameter order, so a call
     * site can pass either the string or the function first.
     */
    public RequestLambda(String str, Function1 Function1, int index) {
        this.index = index;
        this.text = str;
        this.function = Function1;
    }

    public RequestLambda(Function1 Function1, String str, int index) {
        this.index = index;
        this.function = Function1;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // Indexes 10 and above, and negatives, fall to the default branch. Branches 0 and 9 and
        // the default cast the argument to String, branch 1 casts to MatchResult, and branches 2
        // to 8 cast to HttpRequestBuilder. A mismatched argument throws ClassCastException.
        switch (index) {
            case 0: {
                String str = (String) obj;
                // Argument order differs per target. Here the captured text comes first and the
                // function last, while the match branch below puts the function first.
                return M3u8RewriterKt.rewriteLine(text, str, function);
            }
            case 1: {
                MatchResult MatchResult = (MatchResult) obj;
                return M3u8RewriterKt.rewriteUriMatch(function, text, MatchResult);
            }
            case 2: {
                // The seven builder branches each pass text, then function, then the request
                // builder being configured.
                HttpRequestBuilder builder = (HttpRequestBuilder) obj;
                return BuildersKt.m(text, function, builder);
            }
            case 3: {
                HttpRequestBuilder builder = (HttpRequestBuilder) obj;
                return BuildersKt.k(text, function, builder);
            }
            case 4: {
                HttpRequestBuilder builder = (HttpRequestBuilder) obj;
                return BuildersKt.a(text, function, builder);
            }
            case 5: {
                HttpRequestBuilder builder = (HttpRequestBuilder) obj;
                return BuildersKt.t(text, function, builder);
            }
            case 6: {
                HttpRequestBuilder builder = (HttpRequestBuilder) obj;
                return io.ktor.client.plugins.websocket.BuildersKt.k(text, function, builder);
            }
            case 7: {
                HttpRequestBuilder builder = (HttpRequestBuilder) obj;
                return io.ktor.client.plugins.websocket.BuildersKt.n(text, function, builder);
            }
            case 8: {
                HttpRequestBuilder builder = (HttpRequestBuilder) obj;
                return io.ktor.client.plugins.websocket.BuildersKt.d(text, function, builder);
            }
            case 9: {
                String str = (String) obj;
                return MoreSettingsPanelHostKt.dispatchPlayerSelection(text, str, function);
            }
            default: {
                String str = (String) obj;
                return VerticalPlayerContentKt.dispatchWithPlayerCode(text, str, function);
            }
        }
    }
}
