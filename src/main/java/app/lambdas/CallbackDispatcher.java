/*
 * Adapts one stored callback into thirty different one-argument handlers, with the handler chosen
 * by a selector fixed at construction. invoke casts or unboxes its input to the type the chosen
 * handler needs, passes it with the callback to a static helper and returns that helper's result.
 * The handlers cover auth and registration pickers, the message center, calendar, profile editing,
 * and Ktor client, SSE and WebSocket setup. They also cover the vertical progress bar, search,
 * coin records, downloads, splash, comments and danmaku settings. The callback field is final, so
 * every call on an instance shares it.
 */
package app.lambdas;

import android.content.Context;
import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.multiplatform.webview.web.AccompanistWebViewKt;
import com.multiplatform.webview.web.WebView_androidKt;
import com.yy.myuko.feature.videoplayer.ui.vertical.VerticalDraggableProgressBarKt;
import com.yy.myuko.shared.domain.coin.model.CoinRecordFilter;
import com.yy.myuko.shared.domain.notification.model.SessionOverview;
import com.yy.myuko.shared.domain.playback.model.VideoQuality;
import com.yy.myuko.shared.presentation.screen.auth.AuthScreenKt;
import com.yy.myuko.shared.presentation.screen.auth.component.RegisterPageKt;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarScreenKt;
import com.yy.myuko.shared.presentation.screen.coin.GoldCoinDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentItemCardKt;
import com.yy.myuko.shared.presentation.screen.episode.component.MoreSettingsPanelHostKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.PanelCardItemsScope;
import com.yy.myuko.shared.presentation.screen.msg.MsgCenterScreenKt;
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditScreenKt;
import com.yy.myuko.shared.presentation.screen.search.SearchResultUiItem;
import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashButtonEvent;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashMediaKt;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.api.MonitoringEvent;
import io.ktor.client.plugins.sse.BuildersKt;
import io.ktor.client.plugins.sse.SSEConfig;
import io.ktor.client.plugins.websocket.WebSockets;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.CodecsKt;

import kotlin.jvm.functions.Function1;

import kotlinx.io.Buffer;

public final class CallbackDispatcher implements Function1 {
    // Chooses which of the bundled lambda bodies runs
    public final int selector;
    /**
     * The one function every case hands to its helper. It is never invoked directly in this class,
     * and the argument type it expects depends on the selected helper.
     */
    public final Function1 callback;

    public CallbackDispatcher(Function1 callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object input) {
        // Argument order differs by case: some helpers take the converted input first and the
        // callback second, others the reverse. A new case must follow the helper's signature
        // rather than copy a neighbouring case.
        switch (selector) {
            case 0:
                // Cases 0, 1 and 6 unbox an Integer. A null input throws NullPointerException at
                // intValue, and a non-Integer throws ClassCastException.
                return AuthScreenKt.changeEmailSuffixIndex(((Integer) input).intValue(), this.callback);
            case 1:
                return RegisterPageKt.dispatchSelectedIndex(((Integer) input).intValue(), this.callback);
            case 2:
                return AccompanistWebViewKt.f(this.callback, (WebView) input);
            case 3:
                return WebView_androidKt.b(this.callback, (Context) input);
            case 4:
                // Message sessions here, like search results in cases 19 and 20, have a click
                // handler and an action handler that take the same input type. The selector alone
                // decides which one fires.
                return MsgCenterScreenKt.dispatchSessionClick(this.callback, (SessionOverview) input);
            case 5:
                return MsgCenterScreenKt.dispatchSessionAction(this.callback, (SessionOverview) input);
            case 6:
                return CalendarScreenKt.dispatchCalendarIndex(((Integer) input).intValue(), this.callback);
            case 7: {
                // The local copy reads the same final field, so behaviour matches the cases that
                // pass this.callback directly.
                Function1 callback = this.callback;
                return ProfileEditScreenKt.onProfileTextChanged((String) input, callback);
            }
            case 8: {
                Function1 callback = this.callback;
                return ProfileEditScreenKt.onProfileTextConfirmed((String) input, callback);
            }
            case 9:
                // Cases 9 and 10 pass the input uncast, so any object, null included, reaches the
                // helper unchanged.
                return HttpClientConfig.b(this.callback, input);
            case 10:
                return MonitoringEvent.a(this.callback, input);
            case 11:
                return BuildersKt.w(this.callback, (SSEConfig) input);
            case 12:
                // The fully qualified name keeps the WebSocket BuildersKt apart from the SSE
                // BuildersKt imported for case 11, since both share a simple name.
                return io.ktor.client.plugins.websocket.BuildersKt.l(this.callback, (WebSockets.Config) input);
            case 13:
                return io.ktor.client.plugins.websocket.BuildersKt.o(this.callback, (HttpRequestBuilder) input);
            case 14:
                return CodecsKt.a(this.callback, (Buffer) input);
            case 15:
                return VerticalDraggableProgressBarKt.createDisposeCallback(this.callback, (DisposableEffectScope) input);
            case 16:
                return VerticalDraggableProgressBarKt.reportRootPosition(this.callback, (LayoutCoordinates) input);
            case 17: {
                Function1 callback = this.callback;
                return SearchScreenKt.dispatchQueryChange((String) input, callback);
            }
            case 18: {
                Function1 callback = this.callback;
                return SearchScreenKt.dispatchQuerySubmit((String) input, callback);
            }
            case 19:
                return SearchScreenKt.dispatchResultClick(this.callback, (SearchResultUiItem) input);
            case 20:
                return SearchScreenKt.dispatchResultAction(this.callback, (SearchResultUiItem) input);
            case 21: {
                Function1 callback = this.callback;
                return SearchScreenKt.dispatchKeywordSelect((String) input, callback);
            }
            case 22:
                return GoldCoinDetailScreenKt.dispatchFilterSelect(this.callback, (CoinRecordFilter) input);
            case 23:
                return DownloadSelectScreenKt.confirmQualityInSheet(this.callback, (VideoQuality) input);
            case 24: {
                Function1 callback = this.callback;
                return DownloadSelectScreenKt.selectPlaySource((String) input, callback);
            }
            case 25:
                return SplashMediaKt.dispatchSplashButtonEvent(this.callback, (SplashButtonEvent) input);
            case 26:
                return CommentItemCardKt.buildPanelCardItems(this.callback, (PanelCardItemsScope) input);
            case 27: {
                // Unboxing happens before the call, so a null input throws NullPointerException
                // here rather than inside the danmaku settings helper.
                boolean booleanValue = ((Boolean) input).booleanValue();
                return MoreSettingsPanelHostKt.dispatchDanmakuBlockedWordsEnabled(this.callback, booleanValue);
            }
            case 28: {
                Function1 callback = this.callback;
                return MoreSettingsPanelHostKt.dispatchAddDanmakuBlockedWord((String) input, callback);
            }
            default: {
                Function1 callback = this.callback;
                // Selectors above 28 or below 0 end here and require a String input. An
                // out-of-range selector therefore fails only when the input is not a String.
                return MoreSettingsPanelHostKt.dispatchRemoveDanmakuBlockedWord((String) input, callback);
            }
        }
    }
}
