/*
 * Wraps one Function2 callback and, depending on the selector, either renders a composable body
 * with it or forwards a pair of values together with it. Most selectors treat the two arguments as
 * a Composer and a boxed changed-flags integer and pass them, followed by the callback, to a
 * content function. Selectors 0, 8, 9 and 10 instead take value pairs: a String with a
 * DanmakuSendConfig, a String with a Boolean, or a String key with a List of values. Selectors 0
 * to 19 are listed, and any other value renders the title bar.
 */
package app.compose.lambda3;

/**
 * Two-argument lambda wrapping a {@code Function2}; forwards to one of several bodies, chosen by {@code selector}.
 */
public final class FunctionDispatcher2 implements kotlin.jvm.functions.Function2 {
    /**
     * Handed unchanged to every target. Composable branches pass it last, while the value-pair
     * branches pass it first.
     */
    public final kotlin.jvm.functions.Function2 callback;
    public final int selector;

    public FunctionDispatcher2(int selector, kotlin.jvm.functions.Function2 callback) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Each branch casts and unboxes without checks. A composable selector invoked with a
        // non-Composer first argument throws ClassCastException, and a null second argument throws
        // NullPointerException on unboxing.
        switch (selector) {
            case 19: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.widget.DialogWidgetsKt.dialogButtonsContent($composer, $changed, callback);
            }
            case 18: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.widget.DialogWidgetsKt.dialogContent($composer, $changed, callback);
            }
            case 17: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.widget.ButtonWidgetsKt.buttonContent($composer, $changed, callback);
            }
            case 16: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.core.ui.foundation.widgets.toast.ToastComponentsKt.toastContent($composer, $changed, callback);
            }
            case 15: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.core.ui.foundation.widgets.AnimatedDialogKt.animatedDialogContent($composer, $changed, callback);
            }
            case 14: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.core.ui.foundation.theme.AppThemeKt.themedSurfaceContent($composer, $changed, callback);
            }
            case 13: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.core.ui.foundation.theme.AppThemeKt.themedContent($composer, $changed, callback);
            }
            case 12: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.feature.videoplayer.ui.sheet.SideSheetLayoutKt.sideSheetContainer($composer, $changed, callback);
            }
            case 11: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.feature.videoplayer.ui.sheet.SideSheetLayoutKt.sideSheetContent($composer, $changed, callback);
            }
            // Selectors 9 and 10 take a String key and a List of values and hand them, with the
            // callback, to functions in Ktor's util and client engine packages.
            case 10: {
                java.lang.String key = (java.lang.String) p1;
                java.util.List value = (java.util.List) p2;
                return io.ktor.util.StringValuesKt.b(callback, key, value);
            }
            case 9: {
                java.lang.String key = (java.lang.String) p1;
                java.util.List value = (java.util.List) p2;
                return io.ktor.client.engine.UtilsKt.b(callback, key, value);
            }
            // The Boolean is unboxed before the call, so a null second argument fails here rather
            // than inside the target.
            case 8: {
                java.lang.String instruction = (java.lang.String) p1;
                boolean instructionAllowed = ((java.lang.Boolean) p2).booleanValue();
                return com.yy.myuko.shared.presentation.screen.auth.SendCodeStateMachineKt.invokePoseMessage(callback, instruction, instructionAllowed);
            }
            case 7: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.screen.main.home.component.ranking.LoadMoreButtonKt.loadMoreButtonContent($composer, $changed, callback);
            }
            case 6: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.navigation.ProvideAppNavigatorKt.contentGroup($composer, $changed, callback);
            }
            case 5: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.screen.main.MainScreenKt.navigationBarContent($composer, $changed, callback);
            }
            case 4: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.screen.film.component.FilmFlowKt.filmFlowContent($composer, $changed, callback);
            }
            case 3: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.app.MyukoAppKt.overlayScopeContent($composer, $changed, callback);
            }
            case 2: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.app.MyukoAppKt.toastHostContent($composer, $changed, callback);
            }
            case 1: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.app.MyukoAppKt.appThemeWrapper($composer, $changed, callback);
            }
            // Selector 0 is a send action, not a composable. The callback goes ahead of the String
            // and the DanmakuSendConfig in the target's parameters.
            case 0: {
                java.lang.String cta = (java.lang.String) p1;
                com.yy.myuko.shared.presentation.screen.episode.component.DanmakuSendConfig it = (com.yy.myuko.shared.presentation.screen.episode.component.DanmakuSendConfig) p2;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.sendDanmaku(callback, cta, it);
            }
            // Reached for any selector above 19 or below 0.
            default: {
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p1;
                int $changed = ((java.lang.Integer) p2).intValue();
                return com.yy.myuko.shared.presentation.widget.TitleBarKt.titleBarContent($composer, $changed, callback);
            }
        }
    }
}
