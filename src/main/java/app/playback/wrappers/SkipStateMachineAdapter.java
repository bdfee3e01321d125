/*
 * Passes a flowredux builder into one of three configuration steps of a captured SkipStateMachine,
 * so each step can be handed to the builder API as a plain Function1. The index fixed at
 * construction decides which builder type the argument must be.
 */
package app.playback.wrappers;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipStateMachine;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback that forwards a flowredux builder to the SkipStateMachine step selected by
 * caseIndex.
 */
public final class SkipStateMachineAdapter implements Function1 {
    /**
     * 0 expects a FlowReduxBuilder, 1 an InStateBuilder and any other value a ConditionBuilder. A
     * builder of the wrong type throws ClassCastException.
     */
    public final int caseIndex;
    public final SkipStateMachine machine;

    public SkipStateMachineAdapter(SkipStateMachine machine, int caseIndex) {
        this.caseIndex = caseIndex;
        this.machine = machine;
    }

    @Override
    public final Object invoke(Object builder) {
        switch (this.caseIndex) {
            case 0:
                return SkipStateMachine.configureSpec(machine, (FlowReduxBuilder) builder);
            case 1:
                return SkipStateMachine.configureInState(machine, (InStateBuilder) builder);
            default:
                return SkipStateMachine.configureCondition(machine, (ConditionBuilder) builder);
        }
    }
}
