/*
 * Binds a SplashViewModel to a one-argument function for the splash screen's index callback and
 * its FlowRedux state-machine builder blocks. invoke passes the stored model plus the argument,
 * cast to the type that kind expects, to one static function and returns its result.
 */
package app.drasatix;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.FlowReduxStateMachineFactory;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.splash.SplashScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.SplashViewModel;

import kotlin.jvm.functions.Function1;

public final class SplashStateRouter implements Function1 {
    public final int kind;
    public final SplashViewModel model;

    public SplashStateRouter(SplashViewModel viewModel, int i) {
        this.kind = i;
        this.model = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 unboxes the argument, so the caller must supply a non-null Integer page
                // index.
                int i = ((Integer) obj).intValue();
                return SplashScreenKt.onSplashIndexChanged(this.model, i);
            case 1:
                // Kinds 1 to 6 cast the argument to the builder type each DSL step receives, so a
                // router of one kind can only be used for that step.
                return SplashViewModel.buildSplashCondition(this.model, (ConditionBuilder) obj);
            case 2:
                return SplashViewModel.configureStateMachineFactory(this.model, (FlowReduxStateMachineFactory) obj);
            case 3:
                return SplashViewModel.buildStateMachineSpec(this.model, (FlowReduxBuilder) obj);
            case 4:
                return SplashViewModel.configureInitialState(this.model, (InStateBuilder) obj);
            case 5:
                return SplashViewModel.configureShowingState(this.model, (InStateBuilder) obj);
            // Handles kind 6 and any other value not matched above.
            default:
                return SplashViewModel.configureBrandState(this.model, (InStateBuilder) obj);
        }
    }
}
