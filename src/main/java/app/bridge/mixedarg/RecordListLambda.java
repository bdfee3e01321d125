/*
 * Captures a play-history DAO instance and a list, so that one of two insert calls can run later
 * on whichever SQLiteConnection is supplied. Selector 0 picks execInsertTombstoneIgnore, and every
 * other value picks execInsertIgnore. The list reference is stored as given, so changes made to it
 * before invoke are seen.
 */
package app.bridge.mixedarg;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.shared.data.playhistory.local.PlayHistoryRecordDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RecordListLambda implements Function1 {
    public final int kind;
    public final PlayHistoryRecordDao_Impl dao;
    public final List items;

    public RecordListLambda(PlayHistoryRecordDao_Impl dao, List items, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.items = items;
    }

    @Override public final Object invoke(Object sqliteConnection) {
        switch (kind) {
            case 0: return PlayHistoryRecordDao_Impl.execInsertTombstoneIgnore(dao, items, (SQLiteConnection) sqliteConnection);
            default: return PlayHistoryRecordDao_Impl.execInsertIgnore(dao, items, (SQLiteConnection) sqliteConnection);
        }
    }
}
