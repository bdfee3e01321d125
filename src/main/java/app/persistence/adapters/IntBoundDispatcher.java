/*
 * Pairs a captured int with one of ten functions that each need an int and one more value. invoke
 * casts obj to the type the kind requires and passes value first. Any kind outside 0–8 reaches the
 * default hasId branch.
 */
package app.persistence.adapters;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureResultKt;
import androidx.compose.material3.adaptive.layout.PaneExpansionState;
import androidx.compose.ui.unit.Density;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.yy.myuko.shared.data.danmaku.local.DanmakuSnapshotDao_Impl;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarState;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarViewModel;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.component.DoubleTapLikeEffectState;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.component.HeartData;

import io.ktor.websocket.Frame;
import io.ktor.websocket.WebSocketDeflateExtension;

import kotlin.jvm.functions.Function1;

public final class IntBoundDispatcher implements Function1 {
    // Selects which target this instance forwards to.
    public final int kind;
    /**
     * Passed unchanged as the first argument to every target; what it means depends on the kind.
     * For example, kind 6 uses it as the index passed to selectIndex, and the default branch uses
     * it as the id checked by hasId.
     */
    public final int value;

    public IntBoundDispatcher(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 runs on a SQLite connection supplied by the caller; this class neither
                // opens nor closes it.
                return DanmakuSnapshotDao_Impl.deleteSnapshots(this.value, (SQLiteConnection) obj);
            case 1:
                return LazyStaggeredGridMeasureResultKt.a(this.value, (LazyStaggeredGridItemInfo) obj);
            case 2:
                // Kind 2 expects a boxed Integer. A null unboxes with a NullPointerException, and
                // any other type fails the cast.
                return PaneExpansionState.b(this.value, ((Integer) obj).intValue());
            case 3:
                // Kinds 3–5 all take a SupportSQLiteDatabase but call different members, so the
                // kind alone determines which operation runs against the database.
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.h(this.value, (SupportSQLiteDatabase) obj);
            case 4:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.j(this.value, (SupportSQLiteDatabase) obj);
            case 5:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.k(this.value, (SupportSQLiteDatabase) obj);
            case 6:
                // No range check is made here; whether value is a valid index is left to
                // selectIndex.
                return CalendarViewModel.selectIndex(this.value, (CalendarState) obj);
            case 7:
                return WebSocketDeflateExtension.Config.d(this.value, (Frame) obj);
            case 8:
                return VerticalPlayerContentKt.calculateOffset(this.value, (Density) obj);
            default:
                return DoubleTapLikeEffectState.hasId(this.value, (HeartData) obj);
        }
    }
}
