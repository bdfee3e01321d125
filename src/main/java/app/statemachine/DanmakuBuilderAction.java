/*
 * Binds a DanmakuStateMachine to a one-argument callback that configures one builder stage of a
 * flow-redux state machine, with kind choosing which stage. invoke casts its argument to the
 * builder type for that kind and passes it, after the machine, to a static configure helper.
 */
package app.statemachine;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.IdentityBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuStateMachine;

import kotlin.jvm.functions.Function1;

public final class DanmakuBuilderAction implements Function1 {
    public final int kind;
    public final DanmakuStateMachine machine;

    public DanmakuBuilderAction(DanmakuStateMachine machine, int kind) {
        this.kind = kind;
        this.machine = machine;
    }

    @Override
    public final Object invoke(Object builder) {
        // Kind 0 expects a FlowReduxBuilder, 1 an InStateBuilder, 2 a ConditionBuilder and any
        // other value an IdentityBuilder; a mismatched argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                return DanmakuStateMachine.configureSpec(machine, (FlowReduxBuilder) builder);
            case 1:
                return DanmakuStateMachine.configureInState(machine, (InStateBuilder) builder);
            case 2:
                return DanmakuStateMachine.configureIdentityCondition(machine, (ConditionBuilder) builder);
            default:
                return DanmakuStateMachine.configureIdentityOnEnter(machine, (IdentityBuilder) builder);
        }
    }
}
