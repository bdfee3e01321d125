/*
 * Binds a SplashViewModel to a no-argument function, so splash UI callbacks and state-machine
 * hooks can be passed as plain lambdas. kind picks which screen handler or view model function
 * invoke calls with the stored model.
 */
package app.drasatix;

import com.yy.myuko.shared.presentation.screen.splash.SplashScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.SplashViewModel;

import kotlin.jvm.functions.Function0;

public final class SplashCallRouter implements Function0 {
    public final int kind;
    public final SplashViewModel model;

    /**
     * The view model is held for the router's whole life, and every branch reuses the same
     * instance.
     */
    public SplashCallRouter(SplashViewModel splashViewModel, int i) {
        this.kind = i;
        this.model = splashViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SplashScreenKt.onSplashSkip(this.model);
            case 1:
                return SplashScreenKt.onSplashContentClick(this.model);
            case 2:
                return SplashScreenKt.onSplashDismiss(this.model);
            case 3:
                return SplashViewModel.provideInitialState(this.model);
            case 4:
                return SplashViewModel.provideStateMachine(this.model);
            case 5:
                return SplashViewModel.onTimerTick(this.model);
            case 6:
                return SplashViewModel.onSkipRequested(this.model);
            // Handles kind 7 and any other value not matched above.
            default:
                return SplashViewModel.onFinishRequested(this.model);
        }
    }
}
