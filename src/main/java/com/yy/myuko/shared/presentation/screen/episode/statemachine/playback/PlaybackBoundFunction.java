/*
 * Packs ten state updates into one Function1 class. Each instance holds one captured argument and
 * a branch number. invoke casts the captured argument and its input to the types that branch
 * expects, then returns whatever the static helper produces. Branches 0 to 2 update an
 * EpisodeState.Active, and the rest update a PlaybackState subtype. Because argument is untyped,
 * whoever builds an instance must pair each branch with an argument and input state of the
 * matching types.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback;

import com.yy.myuko.shared.presentation.screen.episode.ContinueWatchingResolution;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;
import com.yy.myuko.shared.presentation.screen.episode.StuckLevel;

import kotlin.jvm.functions.Function1;

// Shared state-transition function bound to one captured argument; the branch index selects the transition.
public final class PlaybackBoundFunction implements Function1 {
    /**
     * Fixed at construction. It must agree with the runtime types of argument and of the value
     * passed to invoke, or the casts throw ClassCastException.
     */
    public final int branch;
    /**
     * Its expected type depends on branch; for example, branch 5 needs a StuckLevel and branch 6 a
     * SetPlaybackSpeed action.
     */
    public final Object argument;

    public PlaybackBoundFunction(Object obj, int i) {
        this.branch = i;
        this.argument = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                return PlaybackLoginRecoveryStateMachineKt$installPlaybackLoginRecovery$2.waitForLogin((EpisodeAction.InternalPlaybackLoginRequired) this.argument, (EpisodeState.Active) obj);
            case 1:
                return PlaybackLoginRecoveryStateMachineKt$installPlaybackLoginRecovery$3.markRetryDispatched((EpisodeAction.InternalPlaybackLoginRetryRequested) this.argument, (EpisodeState.Active) obj);
            case 2:
                return PlaybackLoginRecoveryStateMachineKt$installPlaybackLoginRecovery$4.finishRetry((EpisodeAction.InternalPlaybackLoginRetryFinished) this.argument, (EpisodeState.Active) obj);
            case 3:
                return PlaybackStateMachine$14$4$1.toAdPending((PlaybackState.AwaitingLogin) this.argument, (PlaybackState.AwaitingLogin) obj);
            case 4:
                return PlaybackStateMachine$14$5$2$1.mapFailToErrorState((RecoveryDecision.Fail) this.argument, (PlaybackState.Preparing) obj);
            case 5:
                return PlaybackStateMachine$14$5$2$3.withStuckLevel((StuckLevel) this.argument, (PlaybackState.Preparing) obj);
            case 6:
                return PlaybackStateMachine$14$6$5.applyPlaybackSpeed((PlaybackAction.SetPlaybackSpeed) this.argument, (PlaybackState.Playing) obj);
            case 7:
                return PlaybackStateMachine$14$6$8$1.applyContinueWatchingResolution((ContinueWatchingResolution) this.argument, (PlaybackState.Playing) obj);
            case 8:
                return PlaybackStateMachine$14$6$9.applySelectQuality((PlaybackAction.SelectQuality) this.argument, (PlaybackState.Playing) obj);
            default:
                // Every branch value outside 0 to 8 takes this case, not just 9, and it then
                // expects an EpisodeSelection argument and an Error state.
                return PlaybackStateMachine$14$7$3.retryToAdPending((EpisodeSelection) this.argument, (PlaybackState.Error) obj);
        }
    }
}
