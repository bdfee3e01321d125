/*
 * Captures two longs for a later update on the SQLiteConnection passed to invoke. Variant 0 runs
 * updateLastAccessedStatement and any other value runs updateTaskSizeStatement.
 */
package video.download.dao;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao_Impl;

import kotlin.jvm.functions.Function1;

public final class TimestampRangeAction implements Function1 {
    public final long firstValue;
    public final long center;
    // Selects which DAO statement runs
    public final int variant;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        switch (variant) {
            case 0:
                // Both statements receive firstValue then center, matching the constructor's first
                // and second long, so swapping them at construction swaps what each statement is
                // given.
                return VideoDownloadDao_Impl.updateLastAccessedStatement(this.firstValue, this.center, (SQLiteConnection) obj);
            default:
                return VideoDownloadDao_Impl.updateTaskSizeStatement(this.firstValue, this.center, (SQLiteConnection) obj);
        }
    }

    public TimestampRangeAction(long j, long j2, int variant) {
        this.variant = variant;
        this.firstValue = j;
        this.center = j2;
    }
}
