/*
 * Captures five values and applies them later to the object given to invoke, either as a danmaku
 * snapshot write on a SQLite connection or as an openQualitySheet update of the download selection
 * state. Which constructor is used, not an explicit argument, decides the kind. The two
 * constructors are told apart only by parameter order, so callers must keep that order exactly.
 */
package app.persistence.adapters;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.shared.data.danmaku.local.DanmakuSnapshotDao_Impl;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectState;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectViewModel;

import kotlin.jvm.functions.Function1;

public final class PersistenceAdapter implements Function1 {
    // 0 writes a danmaku snapshot, anything else updates the download selection state.
    public final int kind;
    public final long longArg;
    public final int intArg;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;

    /**
     * A long-first argument order selects kind 1, routing invoke to openQualitySheet.
     */
    public PersistenceAdapter(long longArg, int intArg, String firstArg, String secondArg, String thirdArg) {
        this.kind = 1;
        this.longArg = longArg;
        this.intArg = intArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /**
     * A String-first argument order selects kind 0, routing invoke to writeSnapshot.
     */
    public PersistenceAdapter(String firstArg, String secondArg, int intArg, String thirdArg, long longArg) {
        this.kind = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.intArg = intArg;
        this.thirdArg = thirdArg;
        this.longArg = longArg;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The arguments reach writeSnapshot in a different order than they are stored:
                // firstArg, longArg, intArg, then secondArg and thirdArg, with the connection
                // last.
                return DanmakuSnapshotDao_Impl.writeSnapshot(this.firstArg, this.longArg, this.intArg, this.secondArg, this.thirdArg, (SQLiteConnection) obj);
            default:
                // openQualitySheet receives longArg and intArg first, then the three strings in
                // field order, with the selection state last.
                return DownloadSelectViewModel.openQualitySheet(this.longArg, this.intArg, this.firstArg, this.secondArg, this.thirdArg, (DownloadSelectState) obj);
        }
    }
}
