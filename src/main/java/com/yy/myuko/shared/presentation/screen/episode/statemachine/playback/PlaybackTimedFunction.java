/*
 * Captures an object and a long so that three Playing-state updates can share one Function1 class.
 * invoke casts its input to Playing up front, then passes the captured pair and that state to the
 * branch's helper. Branches 0 and 1 need a quality selection outcome as the argument; any other
 * branch needs a VideoQualityUi.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback;

import com.yy.myuko.shared.presentation.screen.episode.PlaybackQualitySelectionOutcome;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi;

import kotlin.jvm.functions.Function1;

// Shared playing-state transition bound to an argument and a long value; the branch index selects the transition.
public final class PlaybackTimedFunction implements Function1 {
    public final int branch;
    public final Object argument;
    public final long value;

    /**
     * The long comes before the branch number here, unlike the field order, so a swapped call
     * still compiles only if the types happen to line up.
     */
    public PlaybackTimedFunction(Object obj, long j, int i) {
        this.branch = i;
        this.argument = obj;
        this.value = j;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.branch;
        // The cast runs before the switch, so a non-Playing input fails for every branch.
        PlaybackState.Playing playing = (PlaybackState.Playing) obj;
        switch (i) {
            case 0:
                return PlaybackStateMachine$14$6$14$2$1.setAdRequiredResumeAt((PlaybackQualitySelectionOutcome) this.argument, this.value, playing);
            case 1:
                return PlaybackStateMachine$14$6$14$2$1.setSuccessResumeAt((PlaybackQualitySelectionOutcome) this.argument, this.value, playing);
            default:
                return PlaybackStateMachine$14$6$4.applyQualityAt((VideoQualityUi) this.argument, this.value, playing);
        }
    }
}
