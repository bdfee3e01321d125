/*
 * A one-argument function that sends its input to one of three auth state transforms, picked by
 * the selector fixed at construction. Selector 0 takes an AuthUiState, selector 1 takes a Sending
 * state, and any other value falls through to the Cooldown transform.
 */
package com.yy.myuko.shared.presentation.screen.auth;

import kotlin.jvm.functions.Function1;

public final class AuthActionDispatcher implements Function1 {
    public final int selector;

    public AuthActionDispatcher(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // The value's runtime type must match the branch chosen, or the cast throws
        // ClassCastException.
        switch (this.selector) {
            case 0:
                return AuthViewModel$handleSubmitRequests$2$1.a((AuthUiState) value);
            case 1:
                return SendCodeStateStateMachine$1$2$1.b((SendCodeUiState.Sending) value);
            default:
                return SendCodeStateStateMachine$1$3$2.a((SendCodeUiState.Cooldown) value);
        }
    }
}
