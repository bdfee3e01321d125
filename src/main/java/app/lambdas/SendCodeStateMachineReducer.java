/*
 * Binds a SendCodeStateStateMachine to one of two FlowRedux configuration blocks, so each can be
 * passed as a one-argument function. invoke casts the builder it receives and forwards it, with
 * the state machine, to a static helper.
 */
package app.lambdas;

import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.auth.SendCodeStateStateMachine;

import kotlin.jvm.functions.Function1;

public final class SendCodeStateMachineReducer implements Function1 {
    // 0 configures the spec, anything else an in-state block
    public final int selector;
    public final SendCodeStateStateMachine stateMachine;

    public SendCodeStateMachineReducer(SendCodeStateStateMachine stateMachine, int selector) {
        this.selector = selector;
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invoke(Object input) {
        switch (selector) {
            case 0:
                return SendCodeStateStateMachine.configureSpec(stateMachine, (FlowReduxBuilder) input);
            default:
                // Any selector except 0 lands here, so the builder passed must be an
                // InStateBuilder or the cast throws ClassCastException.
                return SendCodeStateStateMachine.configureInState(stateMachine, (InStateBuilder) input);
        }
    }
}
