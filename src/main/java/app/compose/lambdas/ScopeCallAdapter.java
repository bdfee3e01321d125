/*
 * Stores two objects and an int, and calls one of nine targets with the incoming receiver as the
 * last argument. Receivers range from a DrawScope and LazyListScope to a SQLite connection, a
 * placement scope and a Composition, so kind alone decides how the receiver is cast. Both
 * constructors let the caller choose kind and differ only in parameter order.
 */
package app.compose.lambdas;

import android.content.ContentValues;

import androidx.collection.MutableObjectIntMap;
import androidx.compose.foundation.ScrollNode;
import androidx.compose.foundation.lazy.LazyListMeasureResult;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState$prefetchScope$1;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.text.input.TextFieldBuffer;
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt;
import androidx.compose.runtime.Composition;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.yy.myuko.feature.danmaku.ui.DanmakuHostKt;
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState;
import com.yy.myuko.feature.danmaku.ui.DanmakuItemsCollector;
import com.yy.myuko.shared.data.danmaku.local.DanmakuSnapshotDao_Impl;
import com.yy.myuko.shared.domain.favorite.model.FavoriteListResult;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeSelectorKt;
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState;
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 单参数 lambda 的适配器，按 kind 把接收者分派到对应的实现。
 */
public final class ScopeCallAdapter implements Function1 {
    /**
     * Chooses the case in invoke. 0 to 7 map to their own targets, and every other value falls to
     * the default branch.
     */
    public final int kind;
    public final Object first;
    /**
     * Its position among the target's parameters varies by kind: after first for kinds 1, 4, 5, 7
     * and the default, and after second for kinds 0, 2, 3 and 6.
     */
    public final int intArg;
    public final Object second;

    /**
     * Both constructors fill the same fields and store kind as given. This one takes intArg
     * between the two objects, and the next takes it after them.
     */
    public ScopeCallAdapter(Object first, int intArg, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.intArg = intArg;
        this.second = second;
    }

    public ScopeCallAdapter(Object first, Object second, int intArg, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.kind) {
            case 0:
                // Kind 0 draws with the host state from first and the item collector from second,
                // on the receiving DrawScope.
                return DanmakuHostKt.drawDanmakuItems((DanmakuHostState) this.first, (DanmakuItemsCollector) this.second, this.intArg, (DrawScope) receiver);
            case 1:
                // Kind 1 adds items to the receiving LazyListScope using the list in first and the
                // callback in second.
                return EpisodeSelectorKt.episodeItems((List) this.first, this.intArg, (Function1) this.second, (LazyListScope) receiver);
            case 2:
                // Kind 2 takes a list and a FavoriteListResult and applies them to the receiving
                // FavoriteListState.
                return FavoriteListViewModel.updateListState((List) this.first, (FavoriteListResult) this.second, this.intArg, (FavoriteListState) receiver);
            case 3:
                // Kind 3 expects two Strings and a SQLiteConnection receiver. The default branch
                // instead expects a String, ContentValues and a SupportSQLiteDatabase.
                return DanmakuSnapshotDao_Impl.runSnapshotStatement((String) this.first, (String) this.second, this.intArg, (SQLiteConnection) receiver);
            case 4:
                return ScrollNode.a((ScrollNode) this.first, this.intArg, (Placeable) this.second, (Placeable.PlacementScope) receiver);
            case 5:
                return LazyListState$prefetchScope$1.a((Function1) this.first, this.intArg, (LazyListMeasureResult) this.second, (LazyLayoutPrefetchState.PrefetchResultScope) receiver);
            case 6:
                return ImeEditCommand_androidKt.b((String) this.first, (List) this.second, this.intArg, (TextFieldBuffer) receiver);
            case 7:
                return RecomposeScopeImpl.a((RecomposeScopeImpl) this.first, this.intArg, (MutableObjectIntMap) this.second, (Composition) receiver);
            default:
                // Reached for kind 8 and for any value outside 0 to 7.
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.b((String) this.first, this.intArg, (ContentValues) this.second, (SupportSQLiteDatabase) receiver);
        }
    }
}
