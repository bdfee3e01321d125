/*
 * Defers DAO creation on a VideoDownloadDatabase_Impl: invoke passes the held database to
 * createFirstDao when variant is 0 and to createSecondDao for any other value, returning the
 * result.
 */
package video.download.dao;

import com.yy.myuko.business.videodownload.persistence.VideoDownloadDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class DatabaseAction implements Function0 {
    public final VideoDownloadDatabase_Impl database;
    // Selects which database factory runs
    public final int variant;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return VideoDownloadDatabase_Impl.createFirstDao(this.database);
            default:
                return VideoDownloadDatabase_Impl.createSecondDao(this.database);
        }
    }

    /**
     * Example: new DatabaseAction(db, 1) and new DatabaseAction(db, 7) both call createSecondDao.
     */
    public DatabaseAction(VideoDownloadDatabase_Impl videoDownloadDatabase_Impl, int variant) {
        this.variant = variant;
        this.database = videoDownloadDatabase_Impl;
    }
}
