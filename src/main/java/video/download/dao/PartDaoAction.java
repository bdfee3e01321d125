/*
 * Binds a VideoDownloadDao_Impl and one VideoPartEntity so a part write can run later on the
 * SQLiteConnection given to invoke. Variant 0 inserts the part with the ignore-style statement, 1
 * runs the plain insert, and any other value deletes it. The result of the chosen statement is
 * returned.
 */
package video.download.dao;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao_Impl;
import com.yy.myuko.business.videodownload.persistence.VideoPartEntity;

import kotlin.jvm.functions.Function1;

public final class PartDaoAction implements Function1 {
    public final VideoDownloadDao_Impl dao;
    public final VideoPartEntity center;
    // Selects which DAO statement runs
    public final int variant;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // These codes differ from TaskDaoAction, where 1 deletes and the default inserts with
        // ignore, so the same number means different operations across the two classes.
        switch (variant) {
            case 0:
                return VideoDownloadDao_Impl.insertPartIgnoreStatement(this.dao, this.center, (SQLiteConnection) obj);
            case 1:
                return VideoDownloadDao_Impl.insertPartStatement(this.dao, this.center, (SQLiteConnection) obj);
            default:
                return VideoDownloadDao_Impl.deletePartStatement(this.dao, this.center, (SQLiteConnection) obj);
        }
    }

    public PartDaoAction(VideoDownloadDao_Impl videoDownloadDao_Impl, VideoPartEntity videoPartEntity, int variant) {
        this.variant = variant;
        this.dao = videoDownloadDao_Impl;
        this.center = videoPartEntity;
    }
}
