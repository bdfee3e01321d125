/*
 * Runs one of three HomeCacheDao_Impl item operations on a SQLiteConnection. The DAO instance and
 * the id list are captured at construction. The opcode chooses insert, upsert or delete, and the
 * connection comes in as the function's argument.
 */
package dao;

import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.shared.data.home.local.HomeCacheDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HomeCacheConnectionFunction implements Function1 {
    public final HomeCacheDao_Impl dao;
    public final List ids;
    // Selects which lambda body invoke() runs.
    public final int opcode;

    public HomeCacheConnectionFunction(HomeCacheDao_Impl homeCacheDao_Impl, List list, int opcode) {
        this.opcode = opcode;
        this.dao = homeCacheDao_Impl;
        this.ids = list;
    }

    @Override
    public final Object invoke(Object object) {
        int opcode = this.opcode;
        SQLiteConnection connection = (SQLiteConnection)object;
        // Opcode 0 falls through to insertItems and opcode 1 calls upsertItems. Every other value,
        // for example 2 or -5, deletes the items through the default branch.
        switch (opcode) {
            default: {
                return HomeCacheDao_Impl.deleteItems(this.dao, this.ids, connection);
            }
            case 1: {
                return HomeCacheDao_Impl.upsertItems(this.dao, this.ids, connection);
            }
            case 0: 
        }
        return HomeCacheDao_Impl.insertItems(this.dao, this.ids, connection);
    }
}
