/*
 * Binds a BindingEmailViewModel into single-argument callbacks. Kinds 0 to 2 serve the Compose
 * screens: a dispose effect, and action dispatch for the dialog and for the screen. Kinds 3 to 6
 * pass the view model into flowredux builder steps that configure its binding state, actions,
 * send-code machine and submitting entry. Every branch uses the one captured view model, so all
 * callbacks from an instance act on the same view model.
 */
package bindingemail;

import androidx.compose.runtime.DisposableEffectScope;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailDialogKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailAction;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailViewModel;

import kotlin.jvm.functions.Function1;

public final class BindingEmailModelCallback implements Function1 {
    public final int kind;
    public final BindingEmailViewModel viewModel;

    public BindingEmailModelCallback(BindingEmailViewModel bindingEmailViewModel, int i) {
        this.kind = i;
        this.viewModel = bindingEmailViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 6 is reached through default, so any value outside 0 to 5 configures the submitting
        // entry and requires a ConditionBuilder argument.
        switch (this.kind) {
            case 0:
                return BindEmailDialogKt.onDisposeEffect(this.viewModel, (DisposableEffectScope) obj);
            case 1:
                // Kinds 1 and 2 both take a BindingEmailAction and differ only in which screen's
                // dispatch function receives it.
                return BindEmailDialogKt.dispatchAction(this.viewModel, (BindingEmailAction) obj);
            case 2:
                return BindingEmailKt.dispatchAction(this.viewModel, (BindingEmailAction) obj);
            case 3:
                return BindingEmailViewModel.configureBindingState(this.viewModel, (FlowReduxBuilder) obj);
            case 4:
                return BindingEmailViewModel.configureActions(this.viewModel, (InStateBuilder) obj);
            case 5:
                return BindingEmailViewModel.configureSendCodeMachine(this.viewModel, (ConditionBuilder) obj);
            default:
                return BindingEmailViewModel.configureSubmittingEnter(this.viewModel, (ConditionBuilder) obj);
        }
    }
}
