/*
 * Runs a stored no-argument callback by passing it to one of three static helpers chosen by kind;
 * run never calls the callback itself.
 */
package app.compat;

import androidx.compose.ui.Actual_androidKt;

import com.yy.myuko.core.ui.foundation.widgets.toast.ToastPlatformWindow_androidKt;
import com.yy.myuko.shared.presentation.screen.episode.network.AndroidPlayerNetworkSource;

import kotlin.jvm.functions.Function0;

// Shared runnable; kind selects which helper receives the callback.
public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Function0 callback;

    public ActionRunnable(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only 0 and 1 match exactly; every other kind, negatives included, goes to the default
        // helper.
        switch (kind) {
            case 0: AndroidPlayerNetworkSource.invokeOnMainThread(callback); break;
            case 1: Actual_androidKt.a(callback); break;
            default: ToastPlatformWindow_androidKt.invokeCallback(callback); break;
        }
    }
}
