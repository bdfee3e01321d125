/*
 * Captures a key string and two longs for a later DAO update on the SQLiteConnection passed to
 * invoke. Variant 0 runs updateFailureStatement and any other value runs updateStatusStatement,
 * both with the same three values in the same order.
 */
package video.download.dao;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao_Impl;

import kotlin.jvm.functions.Function1;

public final class KeyRangeDaoAction implements Function1 {
    public final String key;
    public final long firstValue;
    public final long center;
    // Selects which DAO statement runs
    public final int variant;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return VideoDownloadDao_Impl.updateFailureStatement(this.key, this.firstValue, this.center, (SQLiteConnection) obj);
            default:
                return VideoDownloadDao_Impl.updateStatusStatement(this.key, this.firstValue, this.center, (SQLiteConnection) obj);
        }
    }

    /**
     * Field order matches parameter order: key, then the first long, then the second.
     */
    public KeyRangeDaoAction(String str, long j, long j2, int variant) {
        this.variant = variant;
        this.key = str;
        this.firstValue = j;
        this.center = j2;
    }
}
