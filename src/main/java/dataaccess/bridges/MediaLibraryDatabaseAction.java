/*
 * A no-argument function that, when invoked, returns the result of one of five DAO initializers on
 * the stored database. The id chooses the initializer, and because nothing is passed in, every
 * call with the same instance reaches the same initializer.
 */
package dataaccess.bridges;

import com.yy.myuko.shared.data.media.local.MediaLibraryDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class MediaLibraryDatabaseAction implements Function0 {
    // Selects which database initializer runs.
    public final int id;
    public final MediaLibraryDatabase_Impl database;

    public MediaLibraryDatabaseAction(MediaLibraryDatabase_Impl database, int id) {
        this.id = id;
        this.database = database;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return MediaLibraryDatabase_Impl.createMediaLibraryDao(this.database);
            case 1:
                return MediaLibraryDatabase_Impl.createMediaSourceDao(this.database);
            case 2:
                return MediaLibraryDatabase_Impl.createPlaybackHistoryDao(this.database);
            case 3:
                return MediaLibraryDatabase_Impl.createSearchHistoryDao(this.database);
            // Ids 4 and above, and negative ids, all end here, so id 9 still yields the
            // subscription DAO result.
            default:
                return MediaLibraryDatabase_Impl.createSubscriptionDao(this.database);
        }
    }
}
