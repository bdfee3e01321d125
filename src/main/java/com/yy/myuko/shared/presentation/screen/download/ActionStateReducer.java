/*
 * Packs one of eleven state-update functions into a single Function1 type. The caller picks the
 * function by an integer id and supplies the value it needs as an untyped payload. When invoked
 * with a screen state, the object casts the payload and the state to the types the chosen function
 * expects, then returns that function's result. The id and payload must match one of the switch
 * arms: a mismatched pair fails with a ClassCastException at invoke time, not at construction.
 */
package com.yy.myuko.shared.presentation.screen.download;

import com.yy.myuko.shared.domain.download.model.DownloadEpisodesResult;
import com.yy.myuko.shared.domain.welfare.error.WelfareError;

import kotlin.jvm.functions.Function1;

public final class ActionStateReducer implements Function1 {
    /**
     * Selects the target function. Values 0 to 9 have their own arms, and every other value,
     * including 10 and negatives, falls to the default arm.
     */
    public final int id;
    public final Object payload;

    /**
     * Takes the payload first and the id second, the reverse of the id-first order used by
     * PairStateReducer.
     */
    public ActionStateReducer(Object payload, int id) {
        this.id = id;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return CacheListViewModel$2.handleToggleSelection$lambda$2((CacheListAction.ToggleSelection) this.payload, (CacheListState) obj);
            case 1:
                return CachingEpisodeDetailViewModel$1.handleAction$lambda$1((CachingEpisodeDetailAction.UpdateEpisodes) this.payload, (CachingEpisodeDetailState) obj);
            case 2:
                return CachingEpisodeDetailViewModel$3.handleAction$lambda$3((CachingEpisodeDetailAction.ConfirmRetry) this.payload, (CachingEpisodeDetailState) obj);
            case 3:
                return CachingEpisodeDetailViewModel$4.handleAction$lambda$4((CachingEpisodeDetailAction.RetryCompleted) this.payload, (CachingEpisodeDetailState) obj);
            case 4:
                return CachingEpisodeDetailViewModel$7.handleAction$lambda$7((CachingEpisodeDetailAction.ToggleEpisodeSelection) this.payload, (CachingEpisodeDetailState) obj);
            case 5:
                return DownloadSelectViewModel$21.showQualitySheet$lambda$21((QualitySheetState) this.payload, (DownloadSelectState) obj);
            case 6:
                return DownloadSelectViewModel$6.handleSelectPlaySource$lambda$6((DownloadSelectAction.SelectPlaySource) this.payload, (DownloadSelectState) obj);
            case 7:
                return DownloadSelectViewModel$8$2.observeVideoResults$lambda$8$lambda$2((WelfareError) this.payload, (DownloadSelectState) obj);
            case 8:
                return DownloadSelectViewModel$9.observeExchangeData$lambda$9((DownloadSelectAction.UpdateExchangeData) this.payload, (DownloadSelectState) obj);
            case 9:
                return DownloadSelectViewModel$reloadEpisodes$1.reloadEpisodes$lambda$3((DownloadEpisodesResult) this.payload, (DownloadSelectState) obj);
            default:
                return DownloadedEpisodeDetailViewModel$5.load$lambda$5$lambda$2((DownloadedEpisodeDetailAction.ToggleEpisodeSelection) this.payload, (DownloadedEpisodeDetailState) obj);
        }
    }
}
