/*
 * Binds one quality selection outcome to four Playing-state updates, all on the same helper class.
 * invoke passes the stored outcome and the Playing input to the helper method that the branch
 * picks.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback;

import com.yy.myuko.shared.presentation.screen.episode.PlaybackQualitySelectionOutcome;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;

import kotlin.jvm.functions.Function1;

// Shared quality-outcome transition; the branch index selects the transition.
public final class PlaybackOutcomeFunction implements Function1 {
    public final int branch;
    public final PlaybackQualitySelectionOutcome outcome;

    public PlaybackOutcomeFunction(PlaybackQualitySelectionOutcome playbackQualitySelectionOutcome, int i) {
        this.branch = i;
        this.outcome = playbackQualitySelectionOutcome;
    }

    /**
     * Every branch casts the input to PlaybackState.Playing, so passing any other state type
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                return PlaybackStateMachine$14$6$14$2$1.clearOutcomeState(this.outcome, (PlaybackState.Playing) obj);
            case 1:
                return PlaybackStateMachine$14$6$14$2$1.keepOutcomeAfterRetry(this.outcome, (PlaybackState.Playing) obj);
            case 2:
                return PlaybackStateMachine$14$6$14$2$1.resetQualityOutcome(this.outcome, (PlaybackState.Playing) obj);
            // Any branch besides 0, 1 and 2 ends here, including negative values.
            default:
                return PlaybackStateMachine$14$6$14$2$1.applySuccessQuality(this.outcome, (PlaybackState.Playing) obj);
        }
    }
}
