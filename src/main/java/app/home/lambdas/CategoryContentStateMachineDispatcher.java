/*
 * Adapts a single-argument Kotlin function to several CategoryContentStateMachine setup routines.
 * The selector fixed at construction picks which static routine invoke calls, passing the stored
 * machine and the cast argument. Selector 0 expects a FlowReduxBuilder, and every other value
 * expects an InStateBuilder.
 */
package app.home.lambdas;

import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentStateMachine;

import kotlin.jvm.functions.Function1;

// === Lambda dispatcher ===
public final class CategoryContentStateMachineDispatcher implements Function1 {
    public final int selector;
    public final CategoryContentStateMachine machine;

    public CategoryContentStateMachineDispatcher(CategoryContentStateMachine machine, int selector) {
        this.selector = selector;
        this.machine = machine;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any selector outside 0 to 5, negatives included, falls to the default branch and
        // configures the empty state. A non-null argument of the wrong builder type for the chosen
        // branch throws ClassCastException.
        switch (selector) {
            case 0: return CategoryContentStateMachine.configureSpec(machine, (FlowReduxBuilder) obj);
            case 1: return CategoryContentStateMachine.configureLoadingState(machine, (InStateBuilder) obj);
            case 2: return CategoryContentStateMachine.configureContentState(machine, (InStateBuilder) obj);
            case 3: return CategoryContentStateMachine.configureErrorState(machine, (InStateBuilder) obj);
            case 4: return CategoryContentStateMachine.configureLoadingMoreState(machine, (InStateBuilder) obj);
            case 5: return CategoryContentStateMachine.configureRefreshingState(machine, (InStateBuilder) obj);
            default: return CategoryContentStateMachine.configureEmptyState(machine, (InStateBuilder) obj);
        }
    }
}
