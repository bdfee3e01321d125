/*
 * Selects, by id alone, one of twenty-two functions that need nothing but the current state.
 * invoke casts its argument to the state type of the chosen arm and returns that function's
 * result. Ids 0 to 3 expect a CacheListState, 4 to 6 a CachingEpisodeDetailState, and 7 to 18 a
 * DownloadSelectState. Ids 19, 20 and every other value expect a DownloadedEpisodeDetailState.
 */
package com.yy.myuko.shared.presentation.screen.download;

import kotlin.jvm.functions.Function1;

public final class StateReducerSwitch implements Function1 {
    /**
     * There is no payload besides this id, so instances with equal ids behave identically; any id
     * below 0 or above 20 reaches the default arm.
     */
    public final int id;

    public StateReducerSwitch(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Passing a state of the wrong type for the id, for example a CacheListState with id 7,
        // throws ClassCastException before the target function runs.
        switch (this.id) {
            case 0:
                return CacheListViewModel$1.load$lambda$0((CacheListState) obj);
            case 1:
                return CacheListViewModel$3.load$lambda$3((CacheListState) obj);
            case 2:
                return CacheListViewModel$confirmDeleteSelected$1.confirmDeleteSelected$lambda$12((CacheListState) obj);
            case 3:
                return CacheListViewModel$observeTasks$1$2.observeTasks$lambda$1$lambda$5((CacheListState) obj);
            case 4:
                return CachingEpisodeDetailViewModel$5.load$lambda$5((CachingEpisodeDetailState) obj);
            case 5:
                return CachingEpisodeDetailViewModel$6.load$lambda$6((CachingEpisodeDetailState) obj);
            case 6:
                return CachingEpisodeDetailViewModel$8.load$lambda$8((CachingEpisodeDetailState) obj);
            case 7:
                return DownloadSelectViewModel$10.observeQuota$lambda$10((DownloadSelectState) obj);
            case 8:
                return DownloadSelectViewModel$11.observeQuota$lambda$11((DownloadSelectState) obj);
            case 9:
                return DownloadSelectViewModel$12.observeQuota$lambda$12((DownloadSelectState) obj);
            case 10:
                // Ids 10 and 11 call two different functions on the same holder class, as do ids
                // 17 and 18, so each id must stay distinct even where the class repeats.
                return DownloadSelectViewModel$13$1$1.refreshState$lambda$13$lambda$1((DownloadSelectState) obj);
            case 11:
                return DownloadSelectViewModel$13$1$1.refreshState$lambda$13$lambda$2((DownloadSelectState) obj);
            case 12:
                return DownloadSelectViewModel$14.resetState$lambda$14((DownloadSelectState) obj);
            case 13:
                return DownloadSelectViewModel$20.clearState$lambda$20((DownloadSelectState) obj);
            case 14:
                return DownloadSelectViewModel$5.togglePlaySourcePanel$lambda$5((DownloadSelectState) obj);
            case 15:
                return DownloadSelectViewModel$7.resetPreDownloadResult$lambda$7((DownloadSelectState) obj);
            case 16:
                return DownloadSelectViewModel$8.applyExchangeLoading$lambda$8((DownloadSelectState) obj);
            case 17:
                return DownloadSelectViewModel$loadData$1.loadData$lambda$1((DownloadSelectState) obj);
            case 18:
                return DownloadSelectViewModel$loadData$1.loadData$lambda$2((DownloadSelectState) obj);
            case 19:
                return DownloadedEpisodeDetailViewModel$3.load$lambda$3((DownloadedEpisodeDetailState) obj);
            case 20:
                return DownloadedEpisodeDetailViewModel$4.load$lambda$4((DownloadedEpisodeDetailState) obj);
            default:
                return DownloadedEpisodeDetailViewModel$6.load$lambda$6((DownloadedEpisodeDetailState) obj);
        }
    }
}
