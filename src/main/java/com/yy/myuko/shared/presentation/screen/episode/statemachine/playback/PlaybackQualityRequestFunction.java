/*
 * Wraps a quality selection outcome and a request for two Playing-state updates. invoke hands both
 * values, plus the Playing input, to the helper that the branch selects.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback;

import com.yy.myuko.shared.presentation.screen.episode.PlaybackQualitySelectionOutcome;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackQualitySelectionRequest;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;

import kotlin.jvm.functions.Function1;

// The constructor's argument order decides which quality transition invoke applies.
public final class PlaybackQualityRequestFunction implements Function1 {
    public final int branch;
    public final PlaybackQualitySelectionOutcome outcome;
    public final PlaybackQualitySelectionRequest request;

    /**
     * Outcome-first argument order sets branch 1, which routes invoke to applyRequestedQuality.
     */
    public PlaybackQualityRequestFunction(PlaybackQualitySelectionOutcome playbackQualitySelectionOutcome, PlaybackQualitySelectionRequest playbackQualitySelectionRequest) {
        this.branch = 1;
        this.outcome = playbackQualitySelectionOutcome;
        this.request = playbackQualitySelectionRequest;
    }

    /**
     * Request-first argument order sets branch 0, which routes invoke to applyQualityOutcome. Both
     * constructors fill the same two fields, so the branch is the only difference between the
     * resulting instances.
     */
    public PlaybackQualityRequestFunction(PlaybackQualitySelectionRequest playbackQualitySelectionRequest, PlaybackQualitySelectionOutcome playbackQualitySelectionOutcome) {
        this.branch = 0;
        this.request = playbackQualitySelectionRequest;
        this.outcome = playbackQualitySelectionOutcome;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                return PlaybackStateMachine$14$6$12.applyQualityOutcome(this.outcome, this.request, (PlaybackState.Playing) obj);
            // Only branch 1 reaches this case, because neither constructor sets any other value.
            default:
                return PlaybackStateMachine$14$6$14$2$1.applyRequestedQuality(this.outcome, this.request, (PlaybackState.Playing) obj);
        }
    }
}
