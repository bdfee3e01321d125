package com.yy.myuko.shared.data.core;

import androidx.room.ConstructedBy;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.yy.myuko.shared.data.auth.local.AuthInfoDao;
import com.yy.myuko.shared.data.auth.model.AuthInfoEntity;
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryDao;
import com.yy.myuko.shared.data.playhistory.model.PlayHistoryDeleteTombstoneEntity;
import com.yy.myuko.shared.data.playhistory.model.PlayHistoryEntity;

/**
 * The app's own Room database (schema version 2): app rows, the signed-in account and play
 * history. Its implementation is the given {@link AppDatabase_Impl}.
 */
@Database(
    entities = {AppEntity.class, AuthInfoEntity.class, PlayHistoryEntity.class, PlayHistoryDeleteTombstoneEntity.class},
    version = 2
)
@ConstructedBy(AppDatabaseConstructor.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AuthInfoDao getAuthInfoDao();

    public abstract PlayHistoryDao getPlayHistoryDao();
}
