/*
 * Captures a long, an int and two strings so that a cache-entry lookup can later run against a
 * SQLiteConnection supplied by the caller of invoke.
 */
package video.download.dao;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.business.videodownload.persistence.VideoCacheLookup_Impl;

import kotlin.jvm.functions.Function1;

public final class CacheEntryLookupLambda implements Function1 {
    public final long longValue;
    public final String center;
    public final String radius;
    public final int intValue;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The constructor takes the int first, but the lookup receives the long first, then the
        // int, then both strings.
        return VideoCacheLookup_Impl.lookupWithKeysStatement(this.longValue, this.intValue, this.center, this.radius, (SQLiteConnection) obj);
    }

    public CacheEntryLookupLambda(int i, long j, String str, String str2) {
        this.longValue = j;
        this.intValue = i;
        this.center = str;
        this.radius = str2;
    }
}
