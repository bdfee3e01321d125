/*
 * Wraps one of three state-update functions that each need two values besides the state; the id
 * selects the function, which is then invoked with a screen state. The casts in invoke tie each id
 * to its payload types. Id 0 expects a CachingSummaryUi and a List, id 1 a Map and a List, and any
 * other id a QualitySheetState and an EpisodeDownloadStatus.
 */
package com.yy.myuko.shared.presentation.screen.download;

import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PairStateReducer implements Function1 {
    public final int id;
    public final Object first;
    public final Object second;

    public PairStateReducer(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return CacheListViewModel$observeTasks$1$3.handleSelectAll$lambda$3((CachingSummaryUi) this.first, (List) this.second, (CacheListState) obj);
            case 1:
                return DownloadSelectViewModel$2$3.loadEpisodesFromServer$lambda$3((Map) this.first, (List) this.second, (DownloadSelectState) obj);
            default:
                return DownloadSelectViewModel$handleConfirmQuality$2.handleConfirmQuality$lambda$2((QualitySheetState) this.first, (EpisodeDownloadStatus) this.second, (DownloadSelectState) obj);
        }
    }
}
