/*
 * Packs one of seventeen state updates into a single Function1. The constructor stores a payload
 * and an id, and invoke casts the payload to the type that id expects and passes it, with the
 * current state, to the chosen reduce method. Most branches need an EpisodeState.Active. Ids 1 and
 * 2 take any EpisodeState, and id 3 needs EpisodeState.Idle. Because the payload is stored
 * untyped, a payload of the wrong type for its id only fails when invoke runs, as a
 * ClassCastException.
 */
package com.yy.myuko.shared.presentation.screen.episode;

import com.yy.myuko.shared.domain.engagement.model.VideoEngagement;
import com.yy.myuko.shared.domain.episode.model.EpisodeItemLikeStatus;
import com.yy.myuko.shared.domain.episode.model.LikeStatus;
import com.yy.myuko.shared.presentation.screen.episode.engagement.EpisodeItemEngagementUiState;

import kotlin.jvm.functions.Function1;

/** 按 id 选择以携带的数据更新 Episode 状态的函数。 */
public final class EpisodeActionStateReducer implements Function1 {
    /**
     * Ids 0 to 15 have their own branch. Any other value falls to the default, which expects a
     * DanmakuReportUiState payload.
     */
    public final int id;
    /**
     * Held as Object and cast per branch. For example, id 7 reads it as LikeStatus while id 8
     * reads it as LikeUiState, though both call the same holder.
     */
    public final Object payload;

    public EpisodeActionStateReducer(Object payload, int id) {
        this.id = id;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        // The state is not cast up front because its expected type differs by id, so each branch
        // casts obj itself.
        switch (id) {
            case 0:
                return EpisodeViewModel$spec$1$1$16.reduce((EpisodeAction.InternalMarkDanmakuPlaybackStarted) payload,
                        (EpisodeState.Active) obj);
            case 1:
                // Ids 1 and 2 cast only to EpisodeState, so they run on Idle and Active states
                // alike.
                return EpisodeViewModel$spec$1$2$1.reduce((EpisodeAction.Load) payload, (EpisodeState) obj);
            case 2:
                return EpisodeViewModel$spec$1$2$2.reduce((EpisodeAction.ChangeScreenActive) payload, (EpisodeState) obj);
            case 3:
                // Only this branch requires an Idle state, so passing an Active state here throws
                // ClassCastException.
                return EpisodeViewModel$spec$1$3$1.reduce((EpisodeAction.InternalDanmakuAccountSessionChanged) payload,
                        (EpisodeState.Idle) obj);
            case 4:
                return EpisodeViewModel$spec$1$4$13.reduce((EpisodeAction.SetRecommendations) payload,
                        (EpisodeState.Active) obj);
            case 5:
                return EpisodeViewModel$spec$1$4$40.reduce((VideoDetailState.Success) payload, (EpisodeState.Active) obj);
            case 6:
                return EpisodeViewModel$spec$1$4$44.reduce((VideoEngagement) payload, (EpisodeState.Active) obj);
            case 7:
                return EpisodeViewModel$spec$1$4$45.reduce((LikeStatus) payload, (EpisodeState.Active) obj);
            case 8:
                return EpisodeViewModel$spec$1$4$45.reduceLikeState((LikeUiState) payload, (EpisodeState.Active) obj);
            case 9:
                return EpisodeViewModel$spec$1$4$46.reduce((EpisodeItemEngagementUiState) payload,
                        (EpisodeState.Active) obj);
            case 10:
                return EpisodeViewModel$spec$1$4$47.reduce((EpisodeItemLikeStatus) payload, (EpisodeState.Active) obj);
            case 11:
                return EpisodeViewModel$spec$1$4$48.reduce((FavoriteUiState) payload, (EpisodeState.Active) obj);
            case 12:
                return EpisodeViewModel$spec$1$4$51.reduce((EpisodeAction.OpenDanmakuReport) payload,
                        (EpisodeState.Active) obj);
            case 13:
                return EpisodeViewModel$spec$1$4$53.reduce((EpisodeAction.SelectDanmakuReportReason) payload,
                        (EpisodeState.Active) obj);
            case 14:
                return EpisodeViewModel$spec$1$4$54.reduce((EpisodeAction.ChangeDanmakuReportDetail) payload,
                        (EpisodeState.Active) obj);
            case 15:
                return EpisodeViewModel$spec$1$4$55.reduce((EpisodeAction.ChangeDanmakuReportBlockUser) payload,
                        (EpisodeState.Active) obj);
            default:
                // Any unexpected id also lands here, so a stray id with some other payload type
                // fails in this cast.
                return EpisodeViewModel$spec$1$4$56.reduce((DanmakuReportUiState) payload, (EpisodeState.Active) obj);
        }
    }
}
