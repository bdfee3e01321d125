/*
 * Pairs one captured Function0 with one of ten helpers, each of which receives that callback first
 * and the invoke argument second. The argument types include a ConditionBuilder, home UI events
 * and actions, a SQLite connection, a WebView, focus state, keyboard actions, a Throwable and an
 * uncast value.
 */
package app.screen;

import android.webkit.WebView;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusState;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;

import com.freeletics.flowredux2.ConditionBuilder;
import com.multiplatform.webview.web.WebViewKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackLoginRecoveryStateMachineKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomeAction;
import com.yy.myuko.shared.presentation.screen.main.home.HomePageKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomeUiEvent;
import com.yy.myuko.shared.presentation.screen.search.component.SearchBarKt;

import io.ktor.util.collections.ConcurrentMap;
import io.ktor.utils.io.ByteWriteChannelOperationsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Function1 lambdas capturing a single Function0, merged into one class; kind selects which body runs.
public final class ScreenActionLambda implements Function1 {
    public final int kind;
    /**
     * Read only as the first argument of the selected helper. This class never calls it directly.
     */
    public final Function0 callback;

    public ScreenActionLambda(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kind must agree with the argument's runtime type: kinds 4 and 5 expect a WebView, kind 7
        // a Throwable, and kind 6 accepts any object because arg is passed uncast.
        switch (this.kind) {
            case 0: return PlaybackLoginRecoveryStateMachineKt.collectLoginState(this.callback, (ConditionBuilder) arg);
            case 1: return HomePageKt.onHomeUiEvent(this.callback, (HomeUiEvent) arg);
            case 2: return HomePageKt.onHomeAction(this.callback, (HomeAction) arg);
            case 3: return RoomDatabase.a(this.callback, (SQLiteConnection) arg);
            case 4: return WebViewKt.g(this.callback, (WebView) arg);
            case 5: return WebViewKt.i(this.callback, (WebView) arg);
            case 6: return ConcurrentMap.b(this.callback, arg);
            case 7: return ByteWriteChannelOperationsKt.a(this.callback, (Throwable) arg);
            case 8: return SearchBarKt.onFocusChanged(this.callback, (FocusState) arg);
            // Any kind other than 0 to 8 reaches this branch and needs a KeyboardActionScope.
            default: return DanmakuBlockedWordsContentKt.onKeyboardAction(this.callback, (KeyboardActionScope) arg);
        }
    }
}
