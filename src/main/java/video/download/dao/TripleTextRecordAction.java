/*
 * Captures three strings and two longs so resetPartForRetryStatement can run later on the
 * SQLiteConnection passed to invoke.
 */
package video.download.dao;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao_Impl;

import kotlin.jvm.functions.Function1;

public final class TripleTextRecordAction implements Function1 {
    public final String firstText;
    public final String secondText;
    public final long firstValue;
    public final String center;
    public final long radius;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return VideoDownloadDao_Impl.resetPartForRetryStatement(this.firstText, this.secondText, this.center, this.firstValue, this.radius, (SQLiteConnection) obj);
    }

    /**
     * Example: new TripleTextRecordAction(5, a, b, 9, c) calls the statement with a, b, c, 5, 9,
     * since the third string moves ahead of both longs.
     */
    public TripleTextRecordAction(long j, String str, String str2, long j2, String str3) {
        this.firstText = str;
        this.secondText = str2;
        this.center = str3;
        this.firstValue = j;
        this.radius = j2;
    }
}
