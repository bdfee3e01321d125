/*
 * Holds two captured values and a branch number so six state updates can share one Function1
 * class. invoke casts both captured values and its input to the chosen branch's types and passes
 * all three to a static helper. Branches 0 to 2 take an Idle state as input, 3 an AwaitingLogin, 4
 * a Playing, and the rest an AdPending. Because first and second are untyped, the caller must
 * match each branch with values of the right types.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback;

import com.yy.myuko.shared.domain.playback.error.PlaybackError;
import com.yy.myuko.shared.domain.playback.model.InitialSelectionResult;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi;

import kotlin.jvm.functions.Function1;

// Shared state-transition function bound to two captured arguments; the branch index selects the transition.
public final class PlaybackPairFunction implements Function1 {
    public final int branch;
    public final Object first;
    public final Object second;

    public PlaybackPairFunction(int i, Object obj, Object obj2) {
        this.branch = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Shortcut for branch 2. Its parameters arrive in the opposite order to the fields they fill:
     * the selection goes into second and the Idle state into first.
     */
    public PlaybackPairFunction(EpisodeSelection episodeSelection, PlaybackState.Idle idle) {
        this.branch = 2;
        this.second = episodeSelection;
        this.first = idle;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.branch) {
            case 0:
                PlaybackState.Idle idle = (PlaybackState.Idle) obj;
                return PlaybackStateMachine$14$3$1.withInitialSelection((PlaybackState.Idle) this.first, (InitialSelectionResult) this.second, idle);
            case 1:
                PlaybackState.Idle idle2 = (PlaybackState.Idle) obj;
                return PlaybackStateMachine$14$3$1.toSourceError((EpisodeSelection) this.first, (PlaybackError) this.second, idle2);
            case 2:
                // Two Idle values reach the helper here, the captured one from first and the
                // incoming one from invoke, and they are passed as separate arguments.
                PlaybackState.Idle idle3 = (PlaybackState.Idle) this.first;
                PlaybackState.Idle idle4 = (PlaybackState.Idle) obj;
                return PlaybackStateMachine$14$3$3$1.toAdPending((EpisodeSelection) this.second, idle3, idle4);
            case 3:
                PlaybackState.AwaitingLogin awaitingLogin = (PlaybackState.AwaitingLogin) obj;
                return PlaybackStateMachine$14$4$2.toAdPendingWithRetry((PlaybackState.AwaitingLogin) this.first, (PlaybackAction.RetryStartPlayback) this.second, awaitingLogin);
            case 4:
                PlaybackState.Playing playing = (PlaybackState.Playing) obj;
                return PlaybackStateMachine$14$6$17.applyRecoveryFailure((RecoveryDecision.Fail) this.first, (VideoQualityUi) this.second, playing);
            // Every branch above 4, and any negative branch, lands here and expects an AdPending
            // input.
            default:
                PlaybackState.AdPending adPending = (PlaybackState.AdPending) obj;
                return PlaybackStateMachine$14$9$1.toPreparing((PlaybackState.AdPending) this.first, (PlaybackStateMachine.GateResult) this.second, adPending);
        }
    }
}
