/*
 * Stores an Android Context and a file name as a DataStorePath; the class itself adds no behavior
 * beyond holding the two values.
 */
package app.koin.setup;

import android.content.Context;

import com.yy.myuko.component.datastore.DataStorePath;

public final class DataStorePathImpl implements DataStorePath {
    public final Context context;
    public final String fileName;

    public DataStorePathImpl(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
