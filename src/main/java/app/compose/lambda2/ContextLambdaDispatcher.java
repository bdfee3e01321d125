/*
 * Implements a Function1 that captures an Android Context and, depending on kind, either installs
 * a rescue patch or applies the dark status bar effect. Kind 0 installs the patch, and every other
 * value runs the status bar effect. The result of the chosen call is returned unchanged.
 */
package app.compose.lambda2;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectScope;

import com.yy.myuko.business.hotplug.core.usecase.RescueHotplugUseCase;
import com.yy.myuko.business.hotplug.core.usecase.RescuePatchPackageDto;
import com.yy.myuko.core.ui.foundation.effect.DarkStatusBarAppearance_androidKt;

import kotlin.jvm.functions.Function1;

/**
 * Shared one-argument lambda capturing a {@link Context}; {@code kind} selects the body.
 */
public final class ContextLambdaDispatcher implements Function1 {
    public final int kind;
    /**
     * The Context is held as a strong reference for as long as this object lives.
     */
    public final Context context;

    public ContextLambdaDispatcher(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                // With kind 0 the argument must be a RescuePatchPackageDto; anything else throws
                // ClassCastException.
                RescuePatchPackageDto patch = (RescuePatchPackageDto) arg;
                return RescueHotplugUseCase.installRescuePatch(context, patch);
            }
            // Any kind other than 0 comes here. The argument must then be a DisposableEffectScope,
            // and it is passed after the context.
            default: {
                DisposableEffectScope $this$DisposableEffect = (DisposableEffectScope) arg;
                return DarkStatusBarAppearance_androidKt.darkStatusBarEffect(context, $this$DisposableEffect);
            }
        }
    }
}
