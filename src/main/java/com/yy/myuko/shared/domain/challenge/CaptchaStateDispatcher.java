/*
 * Lets one class serve as three different one-argument callbacks. The constructor fixes a stored
 * challenge state and an integer selector, and each invoke call routes the argument and that
 * stored state together to the matching update function.
 */
package com.yy.myuko.shared.domain.challenge;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a state update to the state-machine lambda selected by {@code variant}.
 */
public final class CaptchaStateDispatcher implements Function1 {
    public final int variant;
    public final CaptchaUiState.ShowingChallenge state;

    public CaptchaStateDispatcher(CaptchaUiState.ShowingChallenge challenge, int variant) {
        this.variant = variant;
        this.state = challenge;
    }

    @Override
    public final Object invoke(Object o) {
        // 0 routes to updateVerifying and 1 to updateFail; every other value, negative ones
        // included, falls to updateSucceed. Each branch casts both the stored state and the
        // argument to that branch's state type.
        switch (variant) {
            case 0:
                return CaptchaStateMachine$1$5$1.updateVerifying((CaptchaUiState.Verifying) state, (CaptchaUiState.Verifying) o);
            case 1:
                return CaptchaStateMachine$1$6$1.updateFail((CaptchaUiState.ShowingFail) state, (CaptchaUiState.ShowingFail) o);
            default:
                return CaptchaStateMachine$1$8$1.updateSucceed((CaptchaUiState.ShowingSucceed) state, (CaptchaUiState.ShowingSucceed) o);
        }
    }
}
