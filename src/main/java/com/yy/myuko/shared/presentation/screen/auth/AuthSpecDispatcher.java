/*
 * A one-argument function that applies a stored argument to the incoming state. Both are captured
 * when the object is built, and the selector picks which transform pairs them. Selectors 0 to 5
 * each pair a different argument type with an AuthUiState. Any other selector treats the argument
 * as a SendVerifyCodeResult and the value as a Sending state.
 */
package com.yy.myuko.shared.presentation.screen.auth;

import com.yy.myuko.shared.domain.auth.model.AuthTitleConfig;
import com.yy.myuko.shared.domain.auth.model.SendVerifyCodeResult;

import kotlin.jvm.functions.Function1;

public final class AuthSpecDispatcher implements Function1 {
    public final int selector;
    /**
     * Its runtime type has to match the cast in the branch chosen by selector; a mismatch only
     * shows up as a ClassCastException when invoke runs.
     */
    public final Object argument;

    public AuthSpecDispatcher(Object argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        // Each case casts both the stored argument and the incoming value before delegating, so
        // one class serves seven differently typed reducers.
        switch (this.selector) {
            case 0:
                return AuthViewModel$spec$1$1$2.a((AuthTitleConfig) this.argument, (AuthUiState) value);
            case 1:
                return AuthViewModel$spec$1$1$3.a((AuthAction.SelectTab) this.argument, (AuthUiState) value);
            case 2:
                return AuthViewModel$spec$1$1$5$1.a((AuthAction.ChangeEmailSuffixIndex) this.argument, (AuthUiState) value);
            case 3:
                return AuthViewModel$spec$1$1$5$2.a((String) this.argument, (AuthUiState) value);
            case 4:
                return AuthViewModel$spec$1$1$7$1.a((AuthAction.SubmitLogin) this.argument, (AuthUiState) value);
            case 5:
                return AuthViewModel$spec$1$1$7$2.a((AuthAction.SubmitRegister) this.argument, (AuthUiState) value);
            // This covers selector 6 and also any unexpected selector, including negative values.
            default:
                return SendCodeStateStateMachine$1$2$1.a((SendVerifyCodeResult) this.argument, (SendCodeUiState.Sending) value);
        }
    }
}
