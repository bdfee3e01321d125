/*
 * Exposes seven CalendarViewModel static builders and handlers as one Kotlin one-argument
 * function, bound to a single view model. The opcode fixed at construction picks the builder or
 * handler. invoke() casts its argument to the type that target expects: a state machine factory, a
 * CalendarState, or one of the FlowRedux builder types. It then passes the argument, with the
 * stored model, to that target.
 */
package app.calendar.bridge;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.FlowReduxStateMachineFactory;
import com.freeletics.flowredux2.IdentityBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarState;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarViewModel;

import kotlin.jvm.functions.Function1;

public final class CalendarViewModelFunction implements Function1 {
    public final CalendarViewModel model;
    // Selects which lambda body invoke() runs.
    public final int opcode;

    /**
     * The model is stored once and is passed as the first argument to every CalendarViewModel
     * call, whatever the opcode.
     */
    public CalendarViewModelFunction(CalendarViewModel calendarViewModel, int opcode) {
        this.opcode = opcode;
        this.model = calendarViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        // Opcodes 0 through 5 each name one target. Every other value, for example 6 or -1, falls
        // to buildConditionIdentity after the switch. Because the cast depends on the opcode, an
        // argument of the wrong builder type fails only at call time.
        switch (this.opcode) {
            case 0: {
                return CalendarViewModel.configureStateMachineFactory(this.model, (FlowReduxStateMachineFactory)object);
            }
            case 1: {
                return CalendarViewModel.handleCalendarState(this.model, (CalendarState)object);
            }
            case 2: {
                return CalendarViewModel.buildStateMachineSpec(this.model, (FlowReduxBuilder)object);
            }
            case 3: {
                return CalendarViewModel.buildInState(this.model, (InStateBuilder)object);
            }
            case 4: {
                return CalendarViewModel.buildInStateIdentity(this.model, (IdentityBuilder)object);
            }
            case 5: {
                return CalendarViewModel.buildCondition(this.model, (ConditionBuilder)object);
            }
            default: 
        }
        // This is reached from the default branch. It expects an IdentityBuilder, as case 4 does,
        // but calls the condition variant.
        return CalendarViewModel.buildConditionIdentity(this.model, (IdentityBuilder)object);
    }
}
