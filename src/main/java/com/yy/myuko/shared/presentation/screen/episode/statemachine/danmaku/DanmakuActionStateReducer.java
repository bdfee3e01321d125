/*
 * A one-argument state transformer built around one captured object, with variant choosing the
 * reducer. Variants 0 to 6 cast the argument to a danmaku state. They pair it with a captured
 * danmaku action, or, for variant 4, with the state machine itself. Any other variant treats the
 * capture as a danmaku state and the argument as an active episode state.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;

import kotlin.jvm.functions.Function1;

public final class DanmakuActionStateReducer implements Function1 {
    public final int variant;
    public final Object captured;

    public DanmakuActionStateReducer(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast applied to captured differs per branch, so each construction site must pass the
        // object type its variant expects, or invoke throws ClassCastException.
        switch (this.variant) {
            case 0:
                return DanmakuStateMachine$2$2$11.setBlockedWordsEnabledState((DanmakuAction.SetBlockedWordsEnabled) this.captured, (DanmakuState) obj);
            case 1:
                return DanmakuStateMachine$2$2$12.appendSentDanmaku((DanmakuAction.AddSentDanmaku) this.captured, (DanmakuState) obj);
            case 2:
                return DanmakuStateMachine$2$2$14.invalidateSession((DanmakuAction.AccountSessionChanged) this.captured, (DanmakuState) obj);
            case 3:
                return DanmakuStateMachine$2$2$15.removeDanmakuState((DanmakuAction.RemoveDanmaku) this.captured, (DanmakuState) obj);
            case 4:
                // The only branch that captures the machine rather than an action.
                return DanmakuStateMachine$2$2$2.toggleEnabledState((DanmakuStateMachine) this.captured, (DanmakuState) obj);
            case 5:
                return DanmakuStateMachine$2$2$4.loadDanmakuState((DanmakuAction.LoadDanmaku) this.captured, (DanmakuState) obj);
            case 6:
                return DanmakuStateMachine$2$2$7.updateConfigState((DanmakuAction.UpdateConfig) this.captured, (DanmakuState) obj);
            default:
                // Here the roles flip: captured is the danmaku state and the argument is the
                // episode state. Such an instance maps episode states, not danmaku states.
                return DanmakuStateMachineKt$startDanmakuStateMachineForActive$3.withDanmakuState((DanmakuState) this.captured, (EpisodeState.Active) obj);
        }
    }
}
