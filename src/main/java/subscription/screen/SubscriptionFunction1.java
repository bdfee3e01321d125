/*
 * Binds a SubscriptionViewModel to a kind code as a Kotlin Function1, so the view model's
 * FlowRedux spec, in-state and on-enter blocks can be passed as lambdas to the state machine
 * builder.
 */
package subscription.screen;

import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionViewModel;

// Single-argument callback; kind selects which view model lambda body runs
public final class SubscriptionFunction1 implements kotlin.jvm.functions.Function1 {
    public final SubscriptionViewModel vm;
    public final int kind;

    public SubscriptionFunction1(SubscriptionViewModel vm, int kind) {
        this.vm = vm;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kind 2 and the default both cast to ConditionBuilder, so any kind above 2 runs
        // onEnterIdle, while kind 0 needs a FlowReduxBuilder and kind 1 an InStateBuilder.
        switch (kind) {
            case 0: return SubscriptionViewModel.buildSpec(vm, (com.freeletics.flowredux2.FlowReduxBuilder) arg);
            case 1: return SubscriptionViewModel.buildActiveState(vm, (com.freeletics.flowredux2.InStateBuilder) arg);
            case 2: return SubscriptionViewModel.onEnterLoading(vm, (com.freeletics.flowredux2.ConditionBuilder) arg);
            default: return SubscriptionViewModel.onEnterIdle(vm, (com.freeletics.flowredux2.ConditionBuilder) arg);
        }
    }
}
