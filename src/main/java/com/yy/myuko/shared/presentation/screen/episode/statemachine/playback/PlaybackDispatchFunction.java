/*
 * Groups seven state updates that need no captured value. Each instance stores only a branch
 * number. invoke casts its input to that branch's state type and returns the static helper's
 * result. Branches 0 and 1 take an EpisodeState.Active, 2 and 3 a Playing state, 4 and 5 an Error
 * state, and the rest a VipRequired error.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;

import kotlin.jvm.functions.Function1;

// Shared state-transition function; the branch index selects which transition invoke applies.
public final class PlaybackDispatchFunction implements Function1 {
    public final int branch;

    public PlaybackDispatchFunction(int i) {
        this.branch = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                return PlaybackLoginRecoveryStateMachineKt$installPlaybackLoginRecovery$1.cancelPlaybackLoginRecovery((EpisodeState.Active) obj);
            case 1:
                return PlaybackLoginRecoveryStateMachineKt$installPlaybackLoginRecovery$6$1.prepareAutomaticRetry((EpisodeState.Active) obj);
            case 2:
                return PlaybackStateMachine$14$6$15.applyToPlaying((PlaybackState.Playing) obj);
            case 3:
                return PlaybackStateMachine$14$6$16.applyToPlaying((PlaybackState.Playing) obj);
            case 4:
                return PlaybackStateMachine$14$7$2.clearErrorToIdle((PlaybackState.Error) obj);
            case 5:
                return PlaybackStateMachine$14$7$3.errorToIdle((PlaybackState.Error) obj);
            // Reached by any branch other than 0 to 5. The input must then be a VipRequired error,
            // or the cast throws.
            default:
                return PlaybackStateMachine$14$8$1.mapVipRequiredToState((PlaybackState.Error.VipRequired) obj);
        }
    }
}
