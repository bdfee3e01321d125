/*
 * Holds one Context so it can be passed around as a no-argument Function0. invoke forwards that
 * Context to one of three static targets, chosen by the selector fixed at construction, and
 * returns whatever that target returns.
 */
package app.bridge;

import android.content.Context;

import com.yy.myuko.feature.deviceinfo.DeviceProvider_androidKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import kotlin.jvm.functions.Function0;

// Zero-argument callbacks that capture an android.content.Context; the selector picks the target.
public final class ContextActionThunk implements Function0 {
    public final int selector;
    public final Context context;

    public ContextActionThunk(Context context, int selector) {
        this.selector = selector;
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Selectors 0 and 1 have their own cases. Any other value, such as 2, -1 or 50, reaches
        // deviceProviderLambda1.
        switch (selector) {
            case 0:
                return PlayerContentKt.playerContentLambda23(context);
            case 1:
                return DeviceProvider_androidKt.deviceProviderLambda0(context);
            default:
                return DeviceProvider_androidKt.deviceProviderLambda1(context);
        }
    }
}
