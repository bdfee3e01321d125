/*
 * Holds a long and an int and forwards them with the invoke argument. Variant 0 runs the video
 * cache lookupStatement on a SQLiteConnection, and every other value passes them with a DrawScope
 * to a progress indicator helper.
 */
package video.download.dao;

import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.business.videodownload.persistence.VideoCacheLookup_Impl;

import kotlin.jvm.functions.Function1;

public final class CacheLookupLambda implements Function1 {
    // Selects which target this lambda forwards to
    public final int variant;
    public final long longValue;
    public final int intValue;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Because the branches expect different argument types, the caller must pass the type that
        // matches the variant or invoke throws ClassCastException.
        switch (this.variant) {
            case 0:
                return VideoCacheLookup_Impl.lookupStatement(this.longValue, this.intValue, (SQLiteConnection) obj);
            default:
                return ProgressIndicatorKt.e(this.longValue, this.intValue, (DrawScope) obj);
        }
    }

    public CacheLookupLambda(long j, int i, int variant) {
        this.variant = variant;
        this.longValue = j;
        this.intValue = i;
    }
}
