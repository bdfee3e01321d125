/*
 * A one-argument function that takes an active episode state and returns the result of one of four
 * loaders chosen by variant. Each loader also receives the captured key, payload and extra value.
 * Variant 0 combines a play catalog with a playback state. Variants 1, 2 and 3 apply a
 * remote-only, local-only or local-first detail outcome, each with a string extra.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine;

import com.yy.myuko.shared.domain.video.usecase.DetailLoadOutcome;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel;

import kotlin.jvm.functions.Function1;

public final class ActiveEpisodeLoadingHandler implements Function1 {
    public final int variant;
    public final String key;
    public final Object payload;
    public final Object extra;

    public ActiveEpisodeLoadingHandler(int variant, String key, Object payload, Object extra) {
        this.variant = variant;
        this.key = key;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Variant fixes both the delegate and how payload and extra are cast. Any value other than
        // 0, 1 or 2, negatives included, takes the local-first branch, so a payload of another
        // outcome type fails there with ClassCastException.
        switch (this.variant) {
            case 0:
                // Only this branch reads extra as a PlaybackState; every other branch reads it as
                // a String. The key is passed unchanged in all four.
                return PlayCatalogStateMachineKt$startPlayCatalogLoadingForActive$2.withLoadedCatalogAndPlayback((PlayCatalogUiModel) this.payload, this.key, (PlaybackState) this.extra, (EpisodeState.Active) obj);
            case 1:
                return VideoDetailStateMachineKt$startVideoDetailLoadingForActive$1.withRemoteOnlyDetail((DetailLoadOutcome.RemoteOnly) this.payload, this.key, (String) this.extra, (EpisodeState.Active) obj);
            case 2:
                return VideoDetailStateMachineKt$startVideoDetailLoadingForActive$1.withLocalOnlyDetail((DetailLoadOutcome.LocalOnly) this.payload, this.key, (String) this.extra, (EpisodeState.Active) obj);
            default:
                return VideoDetailStateMachineKt$startVideoDetailLoadingForActive$1.withLocalFirstDetail((DetailLoadOutcome.LocalFirst) this.payload, this.key, (String) this.extra, (EpisodeState.Active) obj);
        }
    }
}
