/*
 * Binds a DownloadQuota to one of three functions that each take it along with a
 * DownloadSelectState, chosen by id when invoked.
 */
package com.yy.myuko.shared.presentation.screen.download;

import com.yy.myuko.shared.domain.download.model.DownloadQuota;

import kotlin.jvm.functions.Function1;

public final class QuotaStateReducer implements Function1 {
    /**
     * Ids 0 and 1 pick their own arms; any other value, not just 2, reaches the
     * refreshQuotaAndCacheList function.
     */
    public final int id;
    public final DownloadQuota quota;

    /**
     * The quota is typed and needs no cast, so only the state argument can fail to match.
     */
    public QuotaStateReducer(DownloadQuota downloadQuota, int id) {
        this.id = id;
        this.quota = downloadQuota;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                return DownloadSelectViewModel$14$2.observeQuota$lambda$14$lambda$2(this.quota, (DownloadSelectState) obj);
            case 1:
                return DownloadSelectViewModel$handleConfirmQuality$2.handleConfirmQuality$lambda$0(this.quota, (DownloadSelectState) obj);
            default:
                return DownloadSelectViewModel$refreshQuotaAndCacheList$1.refreshQuotaAndCacheList$lambda$1(this.quota, (DownloadSelectState) obj);
        }
    }
}
