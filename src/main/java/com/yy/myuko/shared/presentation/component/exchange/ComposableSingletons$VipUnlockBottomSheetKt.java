/*
 * Holds one cached composable lambda that draws a single line of text styled from MyukoTheme. It
 * uses body-medium typography, medium font weight and the theme's getTextAndIconColorAnti colour.
 * The lambda is created once at class initialisation with key 1820037483 and is exposed by
 * getLambda$1820037483$shared_release. invokeLambda runs the drawing body directly, and the body
 * returns Unit whether it draws or skips.
 */
package com.yy.myuko.shared.presentation.component.exchange;

import app.compose.lambda3.LibraryLambdaDispatcher;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.yy.myuko.core.ui.foundation.theme.MyukoTheme;
import com.yy.myuko.shared.presentation.widget.TextWidgetsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$VipUnlockBottomSheetKt {
    public static final ComposableSingletons$VipUnlockBottomSheetKt INSTANCE = new ComposableSingletons$VipUnlockBottomSheetKt();

    /**
     * Built once when the class loads and then reused on every access. Its key, 1820037483, is the
     * same one used for tracing and FunctionKeyMeta, so the group is identified consistently.
     */
    private static Function2<Composer, Integer, Unit> lambda$1820037483 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1820037483,
            false, new LibraryLambdaDispatcher(24));

    public static Unit invokeLambda(Composer composer, int i) {
        return lambda_1820037483$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 10450, endOffset = 10705, key = 1820037483)
    private static final Unit lambda_1820037483$lambda$0(Composer $composer, int $changed) {
        // When ($changed & 3) equals 2, the first argument is false and the composer may skip the
        // body via skipToGroupEnd. For example, $changed = 0 passes true, so the text is drawn.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            // Trace start and end are each emitted only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1820037483, $changed, -1, "com.yy.myuko.shared.presentation.component.exchange.ComposableSingletons$VipUnlockBottomSheetKt.lambda$1820037483.<anonymous> (VipUnlockBottomSheet.kt:304)");
            }
            MyukoTheme theme = MyukoTheme.INSTANCE;
            // The same $stable flag is passed to both theme lookups below, for typography and
            // colour scheme.
            int stable = MyukoTheme.$stable;
            TextStyle bodyMedium = theme.getTypography($composer, stable).getBodyMedium();
            FontWeight medium = FontWeight.Companion.getMedium();
            // The text is the escaped literal as given, rendered in the anti text/icon colour. The
            // trailing integer arguments are passed through unchanged and are not interpreted
            // here.
            TextWidgetsKt.SingleText__4IGK_g("\u7acb\u5373\u89c2\u770b", null, theme.getColorScheme($composer, stable).getTextAndIconColorAnti_0d7_KjU(), 0L, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, $composer, 196614, 0, 65498);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // Returning Unit in both branches lets the body fit Function2<Composer, Integer, Unit>.
        return Unit.INSTANCE;
    }

    /**
     * Returns the instance created at class load; repeated calls yield the same object.
     */
    public final Function2<Composer, Integer, Unit> getLambda$1820037483$shared_release() {
        return lambda$1820037483;
    }
}
