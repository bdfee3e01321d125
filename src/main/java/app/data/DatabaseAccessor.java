/*
 * Lazily supplies one DAO of an AppDatabase_Impl: the selector fixed at construction picks which
 * static factory invoke calls, and the held database is passed in each time.
 */
package app.data;

import com.yy.myuko.shared.data.core.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

// 数据库访问器
public final class DatabaseAccessor implements Function0 {
    public final int selector;
    public final AppDatabase_Impl database;

    public DatabaseAccessor(AppDatabase_Impl appDatabaseImpl, int selector) {
        this.selector = selector;
        this.database = appDatabaseImpl;
    }

    @Override
    public final Object invoke() {
        // Selector 0 gives the app DAO, 1 the auth-info DAO, and any other value, such as 2 or -1,
        // the play-history DAO.
        switch (this.selector) {
            case 0:
                return AppDatabase_Impl.createAppDao(database);
            case 1:
                return AppDatabase_Impl.createAuthInfoDao(database);
            default:
                return AppDatabase_Impl.createPlayHistoryDao(database);
        }
    }
}
