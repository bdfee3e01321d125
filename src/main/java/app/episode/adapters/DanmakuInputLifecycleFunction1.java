/*
 * Binds a DanmakuInputPlaybackController into a Function1 so that it can serve either as a
 * lifecycle-event handler (kind 0) or as a DisposableEffect body (any other kind).
 */
package app.episode.adapters;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.lifecycle.Lifecycle;

import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackControllerKt;

import kotlin.jvm.functions.Function1;

public final class DanmakuInputLifecycleFunction1 implements Function1 {
    public final int kind;
    /**
     * The same controller is passed through to whichever branch runs; this class only stores it.
     */
    public final DanmakuInputPlaybackController controller;

    public DanmakuInputLifecycleFunction1(DanmakuInputPlaybackController danmakuInputPlaybackController, int kind) {
        this.kind = kind;
        this.controller = danmakuInputPlaybackController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int kind = this.kind;
        DanmakuInputPlaybackController danmakuInputPlaybackController = this.controller;
        switch (kind) {
            case 0:
                // The argument is cast to Lifecycle.Event, so a kind 0 instance fits only
                // callbacks that deliver lifecycle events.
                return DanmakuInputPlaybackControllerKt.onLifecycleEvent(danmakuInputPlaybackController, (Lifecycle.Event)arg);
            default:
                // Receives the DisposableEffectScope, and whatever observeLifecycle returns is
                // handed back unchanged as the result of invoke.
                return DanmakuInputPlaybackControllerKt.observeLifecycle(danmakuInputPlaybackController, (DisposableEffectScope)arg);
        }
    }
}
