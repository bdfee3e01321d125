/*
 * Collects many unrelated single-argument lambdas behind one Function1 class selected by an int
 * kind, so each call site needs only this class and a number. The argument type is fixed per kind.
 * Binding-email view-model predicates and state extraction take BindingEmailUiState, web view
 * hooks take WebView, DisposableEffectScope or Map, time helpers take Long or a date-time format
 * builder, and module setup takes a Koin Module. Passing the wrong type for a kind throws
 * ClassCastException, and the class holds no state besides kind.
 */
package bindingemail;

import android.webkit.WebView;

import androidx.compose.runtime.DisposableEffectScope;

import com.freeletics.flowredux2.ConditionBuilder;
import com.multiplatform.webview.web.AccompanistWebViewKt;
import com.multiplatform.webview.web.WebViewKt;
import com.multiplatform.webview.web.WebViewStateKt;
import com.multiplatform.webview.web.WebView_androidKt;
import com.yy.myuko.core.platform.TimeKt;
import com.yy.myuko.shared.domain.cardredeem.di.CardRedeemDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailAction;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailUiState;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailViewModel;
import com.yy.myuko.shared.presentation.screen.bindingemail.ComposableSingletons$BindEmailDialogKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.di.BindingEmailUiModuleKt;
import com.yy.myuko.shared.presentation.screen.msg.MsgCenterScreenKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.format.DateTimeFormatBuilder;

import org.koin.core.module.Module;

public final class BindingEmailLambdaDispatcher implements Function1 {
    /**
     * Set once at construction, so a given instance always routes to the same target.
     */
    public final int kind;

    public BindingEmailLambdaDispatcher(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Cases group by owner: 0 to 5 cover the binding-email state machine and dialog, 6 to 16
        // the web view, 17 to 26 time formatting, and 27 and 28 module setup. 29 and every
        // unlisted value, including negatives, go to the message click handler.
        switch (this.kind) {
            case 0:
                return BindingEmailViewModel.extractSendCodeState((BindingEmailUiState) obj);
            case 1:
                return BindingEmailViewModel.isSendCodeReady((BindingEmailUiState) obj);
            case 2:
                // Takes a flowredux ConditionBuilder, unlike its neighbours, which take
                // BindingEmailUiState.
                return BindingEmailViewModel.configureSendCaptcha((ConditionBuilder) obj);
            case 3:
                return BindingEmailViewModel.isSendCodeNotReady((BindingEmailUiState) obj);
            case 4:
                return BindingEmailViewModel.isSubmittingState((BindingEmailUiState) obj);
            case 5:
                return ComposableSingletons$BindEmailDialogKt.ignoreAction((BindingEmailAction) obj);
            case 6:
                return AccompanistWebViewKt.j((WebView) obj);
            case 7:
                return AccompanistWebViewKt.h((WebView) obj);
            case 8:
                return AccompanistWebViewKt.e((WebView) obj);
            case 9:
                return AccompanistWebViewKt.g((WebView) obj);
            case 10:
                return AccompanistWebViewKt.c((WebView) obj);
            case 11:
                return WebViewKt.a((WebView) obj);
            case 12:
                return WebViewKt.d((WebView) obj);
            case 13:
                return WebViewKt.f((DisposableEffectScope) obj);
            case 14:
                return WebViewStateKt.b((Map) obj);
            case 15:
                return WebView_androidKt.a((WebView) obj);
            case 16:
                return WebView_androidKt.c((WebView) obj);
            case 17:
                // Only case 17 takes a format builder; cases 18 to 26 cast to a boxed Long without
                // unboxing, so a null argument reaches the TimeKt function as is.
                return TimeKt.buildDateTimeFormat((DateTimeFormatBuilder.WithDateTime) obj);
            case 18:
                return TimeKt.formatDate((Long) obj);
            case 19:
                return TimeKt.formatTime((Long) obj);
            case 20:
                return TimeKt.formatDateTime((Long) obj);
            case 21:
                return TimeKt.formatMonthDay((Long) obj);
            case 22:
                return TimeKt.formatYearMonth((Long) obj);
            case 23:
                return TimeKt.formatHourMinute((Long) obj);
            case 24:
                return TimeKt.formatFullDateTime((Long) obj);
            case 25:
                return TimeKt.formatRelativeTime((Long) obj);
            case 26:
                return TimeKt.formatDuration((Long) obj);
            case 27:
                // Cases 27 and 28 each fill a Koin Module, one for card redeem and one for the
                // binding-email UI.
                return CardRedeemDomainModuleKt.configureModule((Module) obj);
            case 28:
                return BindingEmailUiModuleKt.configureModule((Module) obj);
            default:
                // Because this is the default branch, a mistyped kind calls the message handler
                // when the argument is a String and throws ClassCastException otherwise.
                return MsgCenterScreenKt.onMessageClick((String) obj);
        }
    }
}
