/*
 * Routes updates that need two captured values. invoke casts its argument to EpisodeState.Active
 * and, by id, casts first and second to the pair of types that update expects. It then calls the
 * chosen reduce method with the pair and the state.
 */
package com.yy.myuko.shared.presentation.screen.episode;

import com.yy.myuko.shared.domain.video.model.VideoDetailWithPlayers;
import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** 按 id 选择以两个携带值更新 Active 状态的函数。 */
public final class EpisodeDetailStateMapper implements Function1 {
    /**
     * Ids 0, 1 and 2 pick explicit branches. Every other value uses the default, which reads first
     * as VideoDetailUiModel and second as VideoDetailWithPlayers.
     */
    public final int id;
    public final Object first;
    public final Object second;

    public EpisodeDetailStateMapper(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        int id = this.id;
        // The state is cast before dispatch, so a non-Active state fails for every id.
        EpisodeState.Active active = (EpisodeState.Active) obj;
        switch (id) {
            case 0:
                return EpisodeViewModel$spec$1$4$11$2$1.reduceWithDetail((VideoDetailState.Success) first,
                        (List) second, active);
            case 1:
                return EpisodeViewModel$spec$1$4$38.reduce((VideoDetailState.Error) first, (EpisodeSelection) second,
                        active);
            case 2:
                return EpisodeViewModel$spec$1$4$39.reduce((PlayCatalogState.Loading) first, (EpisodeSelection) second,
                        active);
            default:
                return EpisodeViewModel$spec$1$4$40.reduceWithRemoteDetail((VideoDetailUiModel) first,
                        (VideoDetailWithPlayers) second, active);
        }
    }
}
