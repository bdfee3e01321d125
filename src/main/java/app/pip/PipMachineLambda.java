/*
 * Wraps one PipStateMachine instance so it can be handed to the flowredux2 builder API as a
 * Function1. Kind 0 forwards a FlowReduxBuilder to the machine's state configuration, and any
 * other kind forwards an InStateBuilder to its in-state configuration.
 */
package app.pip;

import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.PipStateMachine;

import kotlin.jvm.functions.Function1;

// Builder lambdas of the PiP state machine merged into one class; kind selects which body runs.
public final class PipMachineLambda implements Function1 {
    public final int kind;
    public final PipStateMachine machine;

    public PipMachineLambda(PipStateMachine machine, int kind) {
        this.kind = kind;
        this.machine = machine;
    }

    @Override
    public final Object invoke(Object arg) {
        // An unexpected kind is not rejected. It takes the in-state branch, and the cast throws
        // ClassCastException if the argument is not an InStateBuilder.
        switch (this.kind) {
            case 0: return PipStateMachine.configureStates(this.machine, (FlowReduxBuilder) arg);
            default: return PipStateMachine.configureInState(this.machine, (InStateBuilder) arg);
        }
    }
}
