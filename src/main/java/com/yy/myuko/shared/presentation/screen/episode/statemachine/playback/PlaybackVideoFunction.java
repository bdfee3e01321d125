/*
 * Captures an episode selection, a video quality, a float scale and an aspect ratio mode so that
 * two Playing-state updates can share one Function1 class. invoke casts its input to Playing and
 * passes all four values plus that state to one of two helpers on different helper classes, chosen
 * by branch.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.playback;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi;

import kotlin.jvm.functions.Function1;

import org.tallator.mediamp.features.AspectRatioMode;

// Shared playing-state transition bound to the video settings; the branch index selects the transition.
public final class PlaybackVideoFunction implements Function1 {
    public final int branch;
    public final AspectRatioMode aspectMode;
    public final float scale;
    public final VideoQualityUi quality;
    public final EpisodeSelection selection;

    /**
     * The parameter order differs from the field order, and the branch number comes last.
     */
    public PlaybackVideoFunction(EpisodeSelection episodeSelection, VideoQualityUi videoQualityUi, float f, AspectRatioMode aspectRatioMode, int i) {
        this.branch = i;
        this.selection = episodeSelection;
        this.quality = videoQualityUi;
        this.scale = f;
        this.aspectMode = aspectRatioMode;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.branch;
        PlaybackState.Playing playing = (PlaybackState.Playing) obj;
        switch (i) {
            case 0:
                return PlaybackStateMachine$14$6$17.applyVideoSettings(this.selection, this.quality, this.scale, this.aspectMode, playing);
            // Any branch other than 0 uses this helper. Both helpers take the same parameters in
            // the same order, so only the branch tells them apart.
            default:
                return PlaybackStateMachine$14$6$2.applyVideoSettings(this.selection, this.quality, this.scale, this.aspectMode, playing);
        }
    }
}
