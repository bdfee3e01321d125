/*
 * Captures two strings, an int and two longs so that updateProtocolInfoStatement can run later on
 * the SQLiteConnection passed to invoke, returning its result.
 */
package video.download.dao;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao_Impl;

import kotlin.jvm.functions.Function1;

public final class IndexedRecordAction implements Function1 {
    public final String firstText;
    public final String secondText;
    public final int index;
    public final long center;
    public final long radius;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return VideoDownloadDao_Impl.updateProtocolInfoStatement(this.firstText, this.secondText, this.index, this.center, this.radius, (SQLiteConnection) obj);
    }

    /**
     * Arguments arrive longs first, then the int, then the strings, while invoke passes the
     * strings first, then index, then center and radius, so callers must follow this constructor
     * order.
     */
    public IndexedRecordAction(long j, long j2, int index, String str, String str2) {
        this.firstText = str;
        this.secondText = str2;
        this.index = index;
        this.center = j;
        this.radius = j2;
    }
}
