/*
 * Wraps one captured value and a kind in a Function1 so that one class serves three state updates.
 * Kinds 0 and 1 treat the captured value as a SkipConfiguration and apply it to the incoming
 * SkipPlaybackState through two different static helpers. Any other kind treats the captured value
 * as a SkipPlaybackState and applies it to an EpisodeState.Active.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.skip;

import com.yy.myuko.shared.domain.playback.model.SkipConfiguration;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; {@code kind} selects which state update runs on the captured value.
 */
public final class SkipStateMachineFunction implements Function1 {
    public final int kind;
    public final Object captured;

    public SkipStateMachineFunction(Object captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        // captured is typed Object, so a kind paired with the wrong captured type fails here with
        // ClassCastException rather than at construction.
        switch (kind) {
            case 0:
                return SkipStateMachine$1$2$2$1.applyConfiguration((SkipConfiguration) captured, (SkipPlaybackState) obj);
            case 1:
                return SkipStateMachine$1$2$3.applyConfiguration((SkipConfiguration) captured, (SkipPlaybackState) obj);
            default:
                return SkipStateMachineKt$startSkipStateMachineForActive$3.applySkipState((SkipPlaybackState) captured,
                        (EpisodeState.Active) obj);
        }
    }
}
