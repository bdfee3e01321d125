/*
 * Applies one of two playback intents to an active episode state. The constructor captures the
 * intent, video detail, play catalog and a text value. invoke passes all of them, with the state,
 * to the reduce method the id picks. Id 0 reads the intent as InternalCodecLineSwitch, and any
 * other id reads it as SelectPlayer.
 */
package com.yy.myuko.shared.presentation.screen.episode;

import com.yy.myuko.shared.presentation.screen.episode.model.PlayCatalogUiModel;
import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel;

import kotlin.jvm.functions.Function1;

/** 按 id 将播放意图应用到 Active 状态。 */
public final class PlaybackIntentReducer implements Function1 {
    public final int id;
    /**
     * Typed as the PlaybackIntent supertype and narrowed in invoke, so an intent whose subtype
     * does not match its id throws ClassCastException there.
     */
    public final EpisodeAction.PlaybackIntent intent;
    public final VideoDetailUiModel videoDetail;
    public final PlayCatalogUiModel playCatalog;
    public final String text;

    /**
     * The id comes last in the parameter list, and every value is stored as given without null
     * checks.
     */
    public PlaybackIntentReducer(EpisodeAction.PlaybackIntent intent, VideoDetailUiModel videoDetail,
            PlayCatalogUiModel playCatalog, String text, int id) {
        this.id = id;
        this.intent = intent;
        this.videoDetail = videoDetail;
        this.playCatalog = playCatalog;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0:
                {
                    String text = this.text;
                    // Both branches forward the same four captured values in the same order. Only
                    // the intent cast and the target method differ.
                    EpisodeState.Active active = (EpisodeState.Active) obj;
                    VideoDetailUiModel videoDetail = this.videoDetail;
                    PlayCatalogUiModel playCatalog = this.playCatalog;
                    return EpisodeViewModel$spec$1$4$42.reduce((EpisodeAction.InternalCodecLineSwitch) intent,
                            videoDetail, playCatalog, text, active);
                }
            default:
                {
                    EpisodeState.Active active = (EpisodeState.Active) obj;
                    VideoDetailUiModel videoDetail = this.videoDetail;
                    PlayCatalogUiModel playCatalog = this.playCatalog;
                    return EpisodeViewModel$spec$1$4$43.reduce((EpisodeAction.SelectPlayer) intent, videoDetail,
                            playCatalog, this.text, active);
                }
        }
    }
}
