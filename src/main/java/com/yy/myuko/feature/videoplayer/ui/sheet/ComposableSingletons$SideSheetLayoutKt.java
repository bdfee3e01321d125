/*
 * Holds three composable lambdas, each created once in a static field from a key and a static
 * render method. A caller fetches a lambda through its getter, and invoking it runs
 * renderSideSheetPreviewNN, which forwards to the matching private renderPreviewNNContent. Each
 * content method either skips its group or runs with only trace markers, emitting no UI of its
 * own. The three paths differ only in their keys and trace labels.
 */
package com.yy.myuko.feature.videoplayer.ui.sheet;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Singleton composable lambdas used by SideSheetLayout.
 */
public final class ComposableSingletons$SideSheetLayoutKt {
    public static final ComposableSingletons$SideSheetLayoutKt INSTANCE = new ComposableSingletons$SideSheetLayoutKt();
    /**
     * composableLambdaInstance wraps the method reference under key -666675367 with tracking off;
     * the other two fields do the same under their own keys.
     */
    private static Function2<Composer, Integer, Unit> previewLambda25 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-666675367, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$SideSheetLayoutKt::renderSideSheetPreview25);
    private static Function2<Composer, Integer, Unit> previewLambda29 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(786409473, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$SideSheetLayoutKt::renderSideSheetPreview29);
    private static Function2<Composer, Integer, Unit> previewLambda30 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1039869429, false, (Function2<Composer, Integer, Unit>) ComposableSingletons$SideSheetLayoutKt::renderSideSheetPreview30);

    /**
     * Getters return the static lambdas, so every call yields the same instance.
     */
    public final Function2<Composer, Integer, Unit> getLambda$_666675367$video_player_release() {
        return previewLambda25;
    }

    public final Function2<Composer, Integer, Unit> getLambda$786409473$video_player_release() {
        return previewLambda29;
    }

    public final Function2<Composer, Integer, Unit> getLambda$_1039869429$video_player_release() {
        return previewLambda30;
    }

    /**
     * Public bridges let the method references in the static fields reach the private composable
     * bodies.
     */
    public static Unit renderSideSheetPreview29(Composer composer, int i) {
        return renderPreview29Content(composer, i);
    }

    public static Unit renderSideSheetPreview30(Composer composer, int i) {
        return renderPreview30Content(composer, i);
    }

    public static Unit renderSideSheetPreview25(Composer composer, int i) {
        return renderPreview25Content(composer, i);
    }

    @Composable
    @FunctionKeyMeta(endOffset = 1191, key = 786409473, startOffset = 1188)
    private static final Unit renderPreview29Content(Composer composer, int i) {
        // The first argument is false only when the low two bits of i equal 2, as with i = 2 or 6;
        // when shouldExecute returns false the composer skips to the group end instead of running
        // the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                // Trace start and end are emitted only while a trace is running; nothing is
                // composed between them.
                ComposerKt.traceEventStart(786409473, i, -1, "com.yy.myuko.feature.videoplayer.ui.sheet.ComposableSingletons$SideSheetLayoutKt.lambda$786409473.<anonymous> (SideSheetLayout.kt:29)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 1237, key = -1039869429, startOffset = 1235)
    private static final Unit renderPreview30Content(Composer composer, int i) {
        // Same skip rule as the other bodies: i = 3 gives a true first argument, i = 2 a false
        // one.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1039869429, i, -1, "com.yy.myuko.feature.videoplayer.ui.sheet.ComposableSingletons$SideSheetLayoutKt.lambda$-1039869429.<anonymous> (SideSheetLayout.kt:30)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 1023, key = -666675367, startOffset = 1021)
    private static final Unit renderPreview25Content(Composer composer, int i) {
        // Same skip rule; only the key and the trace label differ.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-666675367, i, -1, "com.yy.myuko.feature.videoplayer.ui.sheet.ComposableSingletons$SideSheetLayoutKt.lambda$-666675367.<anonymous> (SideSheetLayout.kt:25)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
