/*
 * Packs a long value and an integer selector into one Function1 object, so that many one-argument
 * callbacks that take a leading long can share a single class. A caller builds it with the long
 * and a selector. When invoke later receives the callback argument, the switch sends both to one
 * static target, such as a timeout setup, a database call on a connection or a draw routine. Both
 * fields are final, so an instance calls the same target with the same value for its whole life.
 */
package app.bridge.longarg;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.yy.myuko.business.videodownload.persistence.VideoCacheLookup_Impl;
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao_Impl;
import com.yy.myuko.feature.cast.ssdp.DeviceDiscoveryKt;
import com.yy.myuko.feature.cast.ssdp.LocationResolutionTracker;
import com.yy.myuko.feature.cast.upnp.ActionKt;
import com.yy.myuko.shared.data.media.local.MediaLibraryDao_Impl;
import com.yy.myuko.shared.data.playback.local.EpisodeWatchStateDao_Impl;
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryRecordDao_Impl;
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveDialogKt;
import com.yy.myuko.shared.presentation.screen.main.MainScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;
import com.yy.myuko.shared.presentation.widget.EditableListBottomBarKt;

import io.ktor.client.plugins.HttpTimeoutConfig;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Shared Function1 whose body is selected by {@code kind}; the captured long
 * value is passed as the first argument of the selected call.
 */
public final class LongValueLambda implements Function1 {
    /**
     * Fixed at construction: 0 to 27 pick the numbered branches, and every other value, negative
     * ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the leading argument of whichever target the selector picks, on every
     * invocation.
     */
    public final long value;

    /**
     * The long comes first in the parameter list even though the fields are assigned selector
     * first; nothing checks that the selector matches a known branch.
     */
    public LongValueLambda(long value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Casts the argument to the type the chosen target expects and returns the target's result as
     * is. A non-null argument of another type fails here with ClassCastException, while null
     * passes the cast and reaches the target.
     */
    @Override public final Object invoke(Object input) {
        switch (kind) {
            // For example, selector 0 with value 5000 calls configureDiscoveryTimeouts(5000,
            // config), with the argument cast to HttpTimeoutConfig.
            case 0: return DeviceDiscoveryKt.configureDiscoveryTimeouts(value, (HttpTimeoutConfig) input);
            case 1: return LocationResolutionTracker.isExpired(value, (Map.Entry) input);
            // Branches 2, 3, 5 to 10, 18 to 25 and 27 all take a SQLiteConnection, so one instance
            // shape serves each of these database calls and only the selector tells them apart.
            case 2: return PlayHistoryRecordDao_Impl.queryHistoryByVideo(value, (SQLiteConnection) input);
            case 3: return PlayHistoryRecordDao_Impl.execDeleteByVideo(value, (SQLiteConnection) input);
            case 4: return ActionKt.configureTimeoutWithinLimits(value, (HttpTimeoutConfig) input);
            case 5: return VideoCacheLookup_Impl.findCachedVideo(value, (SQLiteConnection) input);
            case 6: return VideoCacheLookup_Impl.findCachedPart(value, (SQLiteConnection) input);
            case 7: return VideoDownloadDao_Impl.getTaskStatement(value, (SQLiteConnection) input);
            case 8: return VideoDownloadDao_Impl.deleteTaskByVidStatement(value, (SQLiteConnection) input);
            case 9: return VideoDownloadDao_Impl.getPartStatement(value, (SQLiteConnection) input);
            case 10: return VideoDownloadDao_Impl.getPartsForTaskStatement(value, (SQLiteConnection) input);
            // Branches 11, 12, 13, 26 and the default receive a DrawScope, while branch 14 casts
            // to CacheDrawScope instead.
            case 11: return AdFreeIncentiveDialogKt.drawIncentiveOverlay(value, (DrawScope) input);
            case 12: return MainScreenKt.drawBottomNavigationBorder(value, (DrawScope) input);
            case 13: return MainScreenKt.drawSideNavigationBorder(value, (DrawScope) input);
            case 14: return AndroidCursorHandle_androidKt.f(value, (CacheDrawScope) input);
            case 15: return CoreTextFieldKt.d(value, (SemanticsPropertyReceiver) input);
            case 16: return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.c(value, (SupportSQLiteDatabase) input);
            case 17: return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.g(value, (SupportSQLiteDatabase) input);
            case 18: return MediaLibraryDao_Impl.queryMediaById(value, (SQLiteConnection) input);
            case 19: return MediaLibraryDao_Impl.deleteMediaLibraryEntry(value, (SQLiteConnection) input);
            case 20: return MediaLibraryDao_Impl.queryMediaByCategory(value, (SQLiteConnection) input);
            case 21: return MediaLibraryDao_Impl.countMediaItems(value, (SQLiteConnection) input);
            case 22: return MediaLibraryDao_Impl.queryMediaIds(value, (SQLiteConnection) input);
            case 23: return MediaLibraryDao_Impl.queryMediaSortedByTime(value, (SQLiteConnection) input);
            case 24: return MediaLibraryDao_Impl.updateMediaCover(value, (SQLiteConnection) input);
            case 25: return MediaLibraryDao_Impl.queryMediaWithProgress(value, (SQLiteConnection) input);
            case 26: return WelfareContentKt.drawWelfareBanner(value, (DrawScope) input);
            case 27: return EpisodeWatchStateDao_Impl.queryWatchStateByEpisode(value, (SQLiteConnection) input);
            // Reached for 28 and for any selector outside 0 to 27; for example, -1 and 100 both
            // draw the bottom bar border.
            default: return EditableListBottomBarKt.drawBottomBarBorder(value, (DrawScope) input);
        }
    }
}
