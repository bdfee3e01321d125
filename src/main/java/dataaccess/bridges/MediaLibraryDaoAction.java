/*
 * Runs one batch write on the media library DAO as a one-argument function. The caller passes a
 * SQLite connection to invoke, and the stored id chooses whether the stored item list is inserted,
 * upserted, deleted or updated. The DAO, list and id are final fields, so an instance repeats the
 * same operation each time it is called.
 */
package dataaccess.bridges;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.shared.data.media.local.MediaLibraryDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MediaLibraryDaoAction implements Function1 {
    // Selects which DAO body runs on the connection.
    public final int id;
    public final List items;
    public final MediaLibraryDao_Impl dao;

    public MediaLibraryDaoAction(MediaLibraryDao_Impl dao, List items, int id) {
        this.id = id;
        this.dao = dao;
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.id;
        // The cast means anything that is not a SQLiteConnection throws ClassCastException before
        // any DAO call runs.
        SQLiteConnection connection = (SQLiteConnection) obj;
        switch (kind) {
            case 0:
                return MediaLibraryDao_Impl.insertItems(this.dao, this.items, connection);
            case 1:
                return MediaLibraryDao_Impl.upsertItems(this.dao, this.items, connection);
            case 2:
                return MediaLibraryDao_Impl.deleteItems(this.dao, this.items, connection);
            // Any id other than 0, 1 or 2 lands here, so id 7 or -1 runs updateItems and does not
            // fail.
            default:
                return MediaLibraryDao_Impl.updateItems(this.dao, this.items, connection);
        }
    }
}
