/*
 * Holds a cached composable lambda for the device management screen. The lambda renders a single
 * styled text label. The static field bodyLambda is created once through composableLambdaInstance
 * with key 1880389572, and the instance getter exposes it to the screen. The body function checks
 * whether it can skip, brackets its work with trace events when tracing is on, and reads
 * typography and colors from MyukoTheme through the passed composer. It must run inside a
 * composition.
 */
package com.yy.myuko.shared.presentation.screen.device;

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

import app.dispatch.pair.PairArgDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$DeviceManageScreenKt {
    public static final ComposableSingletons$DeviceManageScreenKt INSTANCE = new ComposableSingletons$DeviceManageScreenKt();

    /**
     * Public wrapper around the private composable body; it passes the composer and changed flags
     * through unchanged.
     */
    public static Unit bodyContent(Composer composer, int i) {
        return bodyContent$lambda$1(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(startOffset = 9073, endOffset = 9332, key = 1880389572)
    private static final Unit bodyContent$lambda$1(Composer composer, int i) {
        // When the low two bits of the changed flags equal 2, the composer may skip this body and
        // jump to the group end, leaving the previous output in place.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Tracing is paired: the traceEventEnd call below runs under the same check, so start and
        // end stay balanced.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1880389572, i, -1, "com.yy.myuko.shared.presentation.screen.device.ComposableSingletons$DeviceManageScreenKt.lambda$1880389572.<anonymous> (DeviceManageScreen.kt:236)");
        }
        TextStyle bodyMedium = MyukoTheme.INSTANCE.getTypography(composer, MyukoTheme.$stable).getBodyMedium();
        FontWeight medium = FontWeight.Companion.getMedium();
        // Draws a fixed label in medium weight with the body-medium style and the theme's anti
        // text-and-icon color. The trailing int arguments are Compose change and default bitmasks,
        // which mark which parameters take their defaults.
        TextWidgetsKt.SingleText__4IGK_g("\u5c06\u672c\u673a\u8bbe\u4e3a\u4e3b\u8bbe\u5907", null, MyukoTheme.INSTANCE.getColorScheme(composer, MyukoTheme.$stable).getTextAndIconColorAnti_0d7_KjU(), 0L, null, medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 196614, 0, 65498);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public final Function2<Composer, Integer, Unit> getLambda$1880389572$shared_release() {
        return bodyLambda;
    }

    /**
     * Created once at class load, after INSTANCE. The key matches the one used in the trace call,
     * and the body comes from PairArgDispatcher with selector 22.
     */
    private static Function2<Composer, Integer, Unit> bodyLambda = (Function2) ComposableLambdaKt.composableLambdaInstance(1880389572, false, new PairArgDispatcher(22));
}
