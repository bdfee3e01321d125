/*
 * Binds one PlaybackStateMachine instance to a builder step so the flowredux2 DSL can call it as a
 * Function1. Kind picks which of fifteen configuration methods receives the machine together with
 * the builder passed to invoke. The builder type varies by kind among IdentityBuilder,
 * ConditionBuilder, FlowReduxBuilder and InStateBuilder.
 */
package app.screen;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.IdentityBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackStateMachine;

import kotlin.jvm.functions.Function1;

// Builder lambdas of the playback state machine merged into one class; kind selects which body runs.
public final class PlaybackMachineLambda implements Function1 {
    public final int kind;
    /**
     * Passed as the first argument in every branch, with the builder second.
     */
    public final PlaybackStateMachine machine;

    public PlaybackMachineLambda(PlaybackStateMachine machine, int kind) {
        this.kind = kind;
        this.machine = machine;
    }

    @Override
    public final Object invoke(Object arg) {
        // The caller must match kind to the builder it will pass. For example, kind 3 expects the
        // top-level FlowReduxBuilder, kinds 1, 7, 12 and 13 expect a ConditionBuilder, and kinds
        // 0, 2 and 14 expect an IdentityBuilder.
        switch (this.kind) {
            case 0: return PlaybackStateMachine.configureQualityRequestEnter(this.machine, (IdentityBuilder) arg);
            case 1: return PlaybackStateMachine.configureSelectionConditions(this.machine, (ConditionBuilder) arg);
            case 2: return PlaybackStateMachine.configureQualityOutcomeIdentity(this.machine, (IdentityBuilder) arg);
            case 3: return PlaybackStateMachine.configureStates(this.machine, (FlowReduxBuilder) arg);
            case 4: return PlaybackStateMachine.configureSelectionEnter(this.machine, (InStateBuilder) arg);
            case 5: return PlaybackStateMachine.configureIdleEnter(this.machine, (InStateBuilder) arg);
            case 6: return PlaybackStateMachine.configurePreparingState(this.machine, (InStateBuilder) arg);
            case 7: return PlaybackStateMachine.configureQualityEnter(this.machine, (ConditionBuilder) arg);
            case 8: return PlaybackStateMachine.configurePlayingState(this.machine, (InStateBuilder) arg);
            // Kinds 4 to 6 and 8 to 11 all take an InStateBuilder.
            case 9: return PlaybackStateMachine.configureResetState(this.machine, (InStateBuilder) arg);
            case 10: return PlaybackStateMachine.collectMembershipChanges(this.machine, (InStateBuilder) arg);
            case 11: return PlaybackStateMachine.configureEnterPlaying(this.machine, (InStateBuilder) arg);
            case 12: return PlaybackStateMachine.configureQualityRequestCondition(this.machine, (ConditionBuilder) arg);
            case 13: return PlaybackStateMachine.configureQualityOutcome(this.machine, (ConditionBuilder) arg);
            // Any kind outside 0 to 13 lands here and must be given an IdentityBuilder.
            default: return PlaybackStateMachine.configurePreparingIdentity(this.machine, (IdentityBuilder) arg);
        }
    }
}
