/*
 * Holds one composable lambda taking an animated content scope, a navigation back stack entry, the
 * composer and a change mask. The lambda is created once in a static field, handed out by its
 * getter, and forwards through a public bridge to a private body that ignores the scope and entry.
 */
package com.yy.myuko.feature.videoplayer.ui.sheet;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Singleton composable lambdas used by VideoSideSheets.
 */
public final class ComposableSingletons$VideoSideSheetsKt {
    public static final ComposableSingletons$VideoSideSheetsKt INSTANCE = new ComposableSingletons$VideoSideSheetsKt();
    /**
     * Created once at class load with key -1875896750 and tracking off, so every getter call
     * returns the same instance.
     */
    private static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> videoSideSheetLambda = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1875896750, false, (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) ComposableSingletons$VideoSideSheetsKt::renderVideoSideSheet);

    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getLambda$_1875896750$video_player_release() {
        return videoSideSheetLambda;
    }

    public static Unit renderVideoSideSheet(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, int i) {
        return renderVideoSideSheetContent(animatedContentScope, navBackStackEntry, composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1693, key = -1875896750, startOffset = 1654)
    private static final Unit renderVideoSideSheetContent(AnimatedContentScope sideSheet, NavBackStackEntry backStackEntry, Composer composer, int i) {
        // Unlike the side sheet layout bodies, this one never asks the composer whether to skip;
        // it only emits trace start and end while tracing is active and returns Unit.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1875896750, i, -1, "com.yy.myuko.feature.videoplayer.ui.sheet.ComposableSingletons$VideoSideSheetsKt.lambda$-1875896750.<anonymous> (VideoSideSheets.kt:54)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
