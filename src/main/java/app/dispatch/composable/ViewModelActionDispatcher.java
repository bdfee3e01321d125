/*
 * Binds a ResetPasswordViewModel to a selector so that one single-argument function can serve
 * either as the screen's action handler or as one of three FlowRedux builder callbacks. Invoke
 * casts its input to the type the selected target needs and returns that target's result.
 */
package app.dispatch.composable;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.reset.ResetPassWordKt;
import com.yy.myuko.shared.presentation.screen.reset.ResetPasswordAction;
import com.yy.myuko.shared.presentation.screen.reset.ResetPasswordViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a state-machine or action callback, together with the captured
 * {@code ResetPasswordViewModel}, to the target selected by {@code kind}.
 */
public final class ViewModelActionDispatcher implements Function1 {
    public final ResetPasswordViewModel model;
    public final int kind;

    public ViewModelActionDispatcher(ResetPasswordViewModel model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            // Only kind 0 takes an action. Kinds 1, 2 and any other value expect FlowRedux
            // builders, and an input of the wrong type throws ClassCastException.
            case 0: return ResetPassWordKt.dispatchAction(model, (ResetPasswordAction) input);
            case 1: return ResetPasswordViewModel.configureSpec(model, (FlowReduxBuilder) input);
            case 2: return ResetPasswordViewModel.configureInState(model, (InStateBuilder) input);
            default: return ResetPasswordViewModel.configureCondition(model, (ConditionBuilder) input);
        }
    }
}
