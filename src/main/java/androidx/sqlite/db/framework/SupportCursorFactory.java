/*
 * Supplies cursors to the platform SQLite database through its CursorFactory hook. Each request
 * goes to one of two static FrameworkSQLiteDatabase helpers, chosen by a kind code fixed at
 * construction.
 */
package androidx.sqlite.db.framework;

import app.compose.lambdas.QueryCallback;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class SupportCursorFactory implements SQLiteDatabase.CursorFactory {
    // 0 binds a SupportSQLiteQuery, anything else delegates to the query callback
    public final int kind;
    /**
     * Holds either a SupportSQLiteQuery or a QueryCallback. Its runtime type must agree with kind,
     * because newCursor casts it without a check; a mismatch throws ClassCastException on the
     * first query.
     */
    public final Object target;

    public SupportCursorFactory(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        switch (kind) {
            case 0:
                return FrameworkSQLiteDatabase.e((SupportSQLiteQuery) target, database, driver, editTable, query);
            default:
                return FrameworkSQLiteDatabase.d((QueryCallback) target, database, driver, editTable, query);
        }
    }
}
