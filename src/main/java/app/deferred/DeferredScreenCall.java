/*
 * Defers a call that takes a stored Function0. Invoking the object passes that function, by
 * reference, to one static helper chosen by kind and returns whatever the helper returns. Most
 * targets are screen and widget helpers. A few are in the danmaku session API, the navigation
 * controller and okhttp's Handshake class. Nothing runs at construction; each invoke repeats the
 * helper call and keeps no result.
 */
package app.deferred;

import androidx.navigation.internal.NavControllerImpl;

import com.yy.myuko.core.ui.foundation.widgets.toast.ToastPlatformWindow_androidKt;
import com.yy.myuko.feature.danmaku.api.TimeBasedDanmakuSession;
import com.yy.myuko.shared.presentation.screen.auth.component.LoginPageKt;
import com.yy.myuko.shared.presentation.screen.auth.component.RegisterPageKt;
import com.yy.myuko.shared.presentation.screen.device.LoginDeviceEmailVerifyDialogKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentDetailContentKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentListContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalControlPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalMoreSettingsPanelKt;
import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;
import com.yy.myuko.shared.presentation.screen.film.component.FilmFlowKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomePageKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.notice.NoticeDialogKt;
import com.yy.myuko.shared.presentation.screen.reset.ResetPassWordKt;
import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.screen.search.component.SearchHistoryKt;
import com.yy.myuko.shared.presentation.widget.BottomSheetsKt;
import com.yy.myuko.shared.presentation.widget.ButtonWidgetsKt;
import com.yy.myuko.shared.presentation.widget.CaptchaTextFieldKt;
import com.yy.myuko.shared.presentation.widget.TitleBarKt;

import kotlin.jvm.functions.Function0;

import okhttp3.Handshake;

public final class DeferredScreenCall implements Function0 {
    /**
     * Chooses the helper: values 0 to 26 have their own case, and every other value, such as 27 or
     * -1, reaches moreSettingsPanel.
     */
    public final int kind;
    /**
     * Not invoked by this class; it is only handed to the selected helper, which decides whether
     * and when it runs.
     */
    public final Function0 function;

    public DeferredScreenCall(Function0 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Several classes supply more than one target. FilmFlowKt serves kinds 2 and 3,
        // LoginPageKt 7 and 8, CommentListContentKt 16 and 17, VerticalControlPanelKt 19 and 20,
        // and TitleBarKt 24 and 25. VerticalMoreSettingsPanelKt serves 26 and the default. The
        // kind must therefore match the exact helper, not just the screen.
        switch (this.kind) {
            case 0:
                return TimeBasedDanmakuSession.create(function);
            case 1:
                return AllWelteDorKt.allWelteDorContent(function);
            case 2:
                return FilmFlowKt.filmFlowContent(function);
            case 3:
                return FilmFlowKt.filmFlowState(function);
            case 4:
                return HomePageKt.homePageContent(function);
            case 5:
                return NoticeDialogKt.onConfirmClicked(function);
            // Kinds 6 and 14 reach library classes rather than screen code, yet take the stored
            // function the same way.
            case 6:
                return NavControllerImpl.h(function);
            case 7:
                return LoginPageKt.loginPageContent(function);
            case 8:
                return LoginPageKt.loginPageHeader(function);
            case 9:
                return RegisterPageKt.registerPageContent(function);
            case 10:
                return ResetPassWordKt.resetPassWordContent(function);
            case 11:
                return SearchScreenKt.searchScreenContent(function);
            case 12:
                return SearchHistoryKt.searchHistoryContent(function);
            case 13:
                return LoginDeviceEmailVerifyDialogKt.verifyDialogContent(function);
            case 14:
                return Handshake.a(function);
            case 15:
                return CommentDetailContentKt.commentDetailContent(function);
            case 16:
                return CommentListContentKt.invokeBooleanOrFalse(function);
            case 17:
                return CommentListContentKt.invokeIfPresent(function);
            case 18:
                return ToastPlatformWindow_androidKt.toastContent(function);
            case 19:
                return VerticalControlPanelKt.invokeCallback(function);
            case 20:
                return VerticalControlPanelKt.invokeClickCallback(function);
            case 21:
                return BottomSheetsKt.bottomSheetContent(function);
            case 22:
                return ButtonWidgetsKt.buttonContent(function);
            case 23:
                return CaptchaTextFieldKt.captchaFieldContent(function);
            case 24:
                return TitleBarKt.titleBarTrailing(function);
            case 25:
                return TitleBarKt.titleBarContent(function);
            case 26:
                return VerticalMoreSettingsPanelKt.moreSettingsContent(function);
            // Catch-all branch: any kind outside 0 to 26 ends up here rather than failing.
            default:
                return VerticalMoreSettingsPanelKt.moreSettingsPanel(function);
        }
    }
}
