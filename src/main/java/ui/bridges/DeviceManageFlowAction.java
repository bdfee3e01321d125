/*
 * Sets up the device management view model's state machine through FlowRedux builder callbacks.
 * Each instance holds the view model and an id. When the builder invokes it with a builder object,
 * the id picks the view-model configuration method that receives that builder. The builder's type
 * depends on the id, so the caller must pair each id with the builder kind its case casts to.
 */
package ui.bridges;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.device.DeviceManageViewModel;

import kotlin.jvm.functions.Function1;

public final class DeviceManageFlowAction implements Function1 {
    // Selects which state machine block is configured.
    public final int id;
    public final DeviceManageViewModel viewModel;

    public DeviceManageFlowAction(DeviceManageViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return DeviceManageViewModel.configureLoadCondition(this.viewModel, (ConditionBuilder) obj);
            case 1:
                return DeviceManageViewModel.configureRefreshCondition(this.viewModel, (ConditionBuilder) obj);
            case 2:
                return DeviceManageViewModel.configureRemoveCondition(this.viewModel, (ConditionBuilder) obj);
            case 3:
                return DeviceManageViewModel.configureVerifyCondition(this.viewModel, (ConditionBuilder) obj);
            case 4:
                return DeviceManageViewModel.configurePrimaryChangeCondition(this.viewModel, (ConditionBuilder) obj);
            // Id 5 alone expects the top-level FlowReduxBuilder. It is the entry point where the
            // state specification is built.
            case 5:
                return DeviceManageViewModel.buildStateSpec(this.viewModel, (FlowReduxBuilder) obj);
            // Id 6 expects an InStateBuilder. Passing a ConditionBuilder here, or the other way
            // round, throws ClassCastException.
            case 6:
                return DeviceManageViewModel.configureInState(this.viewModel, (InStateBuilder) obj);
            // Ids 7 and above, and negatives, configure the error condition, so id 10 behaves like
            // id 7.
            default:
                return DeviceManageViewModel.configureErrorCondition(this.viewModel, (ConditionBuilder) obj);
        }
    }
}
