/*
 * Creates a media player inside composition and keeps it across recompositions, building a new one
 * only when the Android Context from the composition local changes. The caller's coroutine-context
 * provider is used only when a player is built.
 */
package org.tallator.mediamp.compose;

import android.content.Context;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import app.ui.adapter.PlatformValueSupplier;

import org.tallator.mediamp.MediampPlayer;
import org.tallator.mediamp.MediampPlayerFactory_jvmKt;

public abstract class MediampPlayerSurface_androidKt {
    /**
     * Returns the same empty context as the private helper below.
     */
    public static EmptyCoroutineContext defaultCoroutineContext() {
        return rememberMediampPlayer$lambda$1$lambda$0();
    }

    @Composable
    public static final MediampPlayer rememberMediampPlayer(Function0<? extends CoroutineContext> contextProvider, Composer composer, int changed, int defaults) {
        composer.startReplaceGroup(-721330466);
        // Bit 0 of defaults marks the provider argument as omitted; for example, defaults 1 gives
        // 1 & 1 = 1, so the default is used, while defaults 2 gives 0, so the caller's provider is
        // kept.
        int defaultContext = defaults & 1;
        // No provider given: fall back to a remembered one yielding the empty context
        if (defaultContext != 0) {
            composer.startReplaceGroup(1849434622);
            Object rememberedProvider = composer.rememberedValue();
            // The default provider is built once and stored in the slot table, so later
            // recompositions reuse the same instance.
            if (rememberedProvider == Composer.Companion.getEmpty()) {
                rememberedProvider = new PlatformValueSupplier(5);
                composer.updateRememberedValue(rememberedProvider);
            }
            contextProvider = (Function0) rememberedProvider;
            composer.endReplaceGroup();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-721330466, changed, -1, "org.tallator.mediamp.compose.rememberMediampPlayer (MediampPlayerSurface.android.kt:16)");
        }
        Object localContext = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        composer.startReplaceGroup(5004770);
        // The Context is the only key: a new provider passed on recomposition does not cause a new
        // player, because contextProvider is invoked only inside this branch.
        boolean contextChanged = composer.changed(localContext);
        Object rememberedPlayer = composer.rememberedValue();
        Object value = rememberedPlayer;
        if (contextChanged || rememberedPlayer == Composer.Companion.getEmpty()) {
            value = new RememberedMediampPlayer(MediampPlayerFactory_jvmKt.MediampPlayer((Context) localContext, contextProvider.invoke()));
            composer.updateRememberedValue(value);
        }
        RememberedMediampPlayer rememberedMediampPlayer = (RememberedMediampPlayer) value;
        // Each startReplaceGroup is matched by an endReplaceGroup in reverse order; this one
        // closes the player group, and the last one closes the outer group, after tracing ends.
        composer.endReplaceGroup();
        MediampPlayer player = rememberedMediampPlayer.getPlayer();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
        return player;
    }

    private static final EmptyCoroutineContext rememberMediampPlayer$lambda$1$lambda$0() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
