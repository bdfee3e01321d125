/*
 * A one-argument function that applies a captured result to an active episode state, together with
 * the captured key. Variant 0 applies a loaded play catalog, 1 a playback error, and any other
 * value a video error.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine;

import com.yy.myuko.shared.domain.playback.error.PlaybackError;
import com.yy.myuko.shared.domain.video.error.VideoError;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel;

import kotlin.jvm.functions.Function1;

public final class PlayCatalogErrorHandler implements Function1 {
    public final int variant;
    public final Object payload;
    public final String key;

    /**
     * The general constructor; the variant supplied here tells invoke how to cast payload.
     */
    public PlayCatalogErrorHandler(String key, Object payload, int variant) {
        this.variant = variant;
        this.key = key;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return PlayCatalogStateMachineKt$startPlayCatalogLoadingForActive$2.withLoadedCatalog((PlayCatalogUiModel) this.payload, this.key, (EpisodeState.Active) obj);
            case 1:
                return PlayCatalogStateMachineKt$startPlayCatalogLoadingForActive$2.withLoadError(this.key, (PlaybackError) this.payload, (EpisodeState.Active) obj);
            default:
                // Covers every variant besides 0 and 1, so payload must then be a video error or
                // the cast throws.
                return VideoDetailStateMachineKt$startVideoDetailLoadingForActive$1.withLoadError(this.key, (VideoError) this.payload, (EpisodeState.Active) obj);
        }
    }

    /**
     * Shorthand for the catalog case: fixes variant at 0, so invoke treats payload as a play
     * catalog.
     */
    public PlayCatalogErrorHandler(PlayCatalogUiModel playCatalogUiModel, String key) {
        this.variant = 0;
        this.payload = playCatalogUiModel;
        this.key = key;
    }
}
