/*
 * Puts three ways of applying one captured SkipPlaybackConsumption to a SkipPlaybackState behind a
 * single Function1, chosen by kind when the object is built. invoke casts its argument to
 * SkipPlaybackState and passes it, with the consumption, to the matching static method.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.skip;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; {@code kind} selects how the captured consumption is applied.
 */
public final class SkipConsumptionFunction implements Function1 {
    public final int kind;
    public final SkipPlaybackConsumption consumption;

    public SkipConsumptionFunction(SkipPlaybackConsumption consumption, int kind) {
        this.kind = kind;
        this.consumption = consumption;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 selects consumeOpening and kind 1 selects consumeReminder. Every other value,
        // including negatives, falls through to consumeFinish.
        switch (kind) {
            case 0:
                return SkipStateMachine$1$2$4.consumeOpening(consumption, (SkipPlaybackState) obj);
            case 1:
                return SkipStateMachine$1$2$4.consumeReminder(consumption, (SkipPlaybackState) obj);
            default:
                return SkipStateMachine$1$2$4.consumeFinish(consumption, (SkipPlaybackState) obj);
        }
    }
}
