/*
 * Binds an AuthViewModel to one of four FlowRedux builder blocks, so the block can be passed where
 * a one-argument function is expected. invoke casts the builder argument and forwards it, with the
 * view model, to a static AuthViewModel helper.
 */
package app.lambdas;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.auth.AuthViewModel;

import kotlin.jvm.functions.Function1;

public final class AuthViewModelReducer implements Function1 {
    // Chooses which state machine block this instance configures
    public final int selector;
    public final AuthViewModel viewModel;

    public AuthViewModelReducer(AuthViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object input) {
        // Cases 0 and 3 both take a ConditionBuilder, so only the selector tells send-code setup
        // apart from submit-request setup. Case 1 expects the top-level FlowReduxBuilder and case
        // 2 an InStateBuilder.
        switch (selector) {
            case 0:
                return AuthViewModel.configureSendCode(viewModel, (ConditionBuilder) input);
            case 1:
                return AuthViewModel.configureSpec(viewModel, (FlowReduxBuilder) input);
            case 2:
                return AuthViewModel.configureInRegisterState(viewModel, (InStateBuilder) input);
            default:
                return AuthViewModel.configureSubmitRequests(viewModel, (ConditionBuilder) input);
        }
    }
}
