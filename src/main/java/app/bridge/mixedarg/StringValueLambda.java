/*
 * Holds a captured string and a selector, so that 25 callbacks whose first parameter is a String
 * can share one Function1 class. When invoke receives the callback argument, the switch sends the
 * string and the cast argument to one static target. Targets include history and home-cache
 * database calls, semantics builders, danmaku text matching, view-model state updates, skin and
 * player-pool lookups, and a regex match replacement. The string does not change after
 * construction, so repeated calls pass the same text.
 */
package app.bridge.mixedarg;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.internal.NavControllerImpl;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.yy.myuko.business.skins.data.local.DefaultSkinSource;
import com.yy.myuko.component.hotplug.HotplugConfigurationKt;
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState;
import com.yy.myuko.feature.danmaku.ui.FloatingDanmaku;
import com.yy.myuko.feature.danmaku.ui.StyledDanmaku;
import com.yy.myuko.feature.videoplayer.player.MediampPlayerPool;
import com.yy.myuko.shared.data.danmaku.DanmakuRepositoryImpl;
import com.yy.myuko.shared.data.home.local.HomeCacheDao_Impl;
import com.yy.myuko.shared.data.playback.repository.PlaybackDiagnosticRepositoryImplKt;
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryRecordDao_Impl;
import com.yy.myuko.shared.domain.category.model.FilterDimension;
import com.yy.myuko.shared.domain.video.usecase.ResolveVideoStyleTagsUseCaseKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentViewModel;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalMoreSettingsPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.SkipPanelKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubState;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubViewModel;

import io.ktor.client.plugins.DefaultRequest;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

/**
 * Shared Function1 whose body is selected by {@code kind}; the captured text
 * is passed as the first argument of the selected call.
 */
public final class StringValueLambda implements Function1 {
    /**
     * 0 to 23 choose numbered branches, and every other value falls to the default.
     */
    public final int kind;
    /**
     * Passed as the first argument of every target; the constructor does not check it, so it may
     * be null.
     */
    public final String text;

    public StringValueLambda(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override public final Object invoke(Object input) {
        switch (kind) {
            // Selectors 0, 1 and 16 to 19 take a SQLiteConnection, so the same text can drive
            // different database calls depending only on the selector.
            case 0: return PlayHistoryRecordDao_Impl.queryDeleteTombstones(text, (SQLiteConnection) input);
            case 1: return PlayHistoryRecordDao_Impl.queryObservedDeleteTombstones(text, (SQLiteConnection) input);
            case 2: return SkipPanelKt.skipLabelSemantics(text, (SemanticsPropertyReceiver) input);
            case 3: return SkipPanelKt.skipTimeSemantics(text, (SemanticsPropertyReceiver) input);
            // Branches 5 and 6 both cast to StyledDanmaku, so a mistaken selector between them
            // still passes the cast and silently runs the other call.
            case 4: return DanmakuHostState.matchesFloatingText(text, (FloatingDanmaku) input);
            case 5: return DanmakuHostState.matchesStyledText(text, (StyledDanmaku) input);
            case 6: return DanmakuHostState.applyStyledText(text, (StyledDanmaku) input);
            // Selectors 7, 10, 12, 13 and 15 expect the argument itself to be a String, so those
            // targets receive two strings, the captured text first and the argument second.
            case 7: return DefaultSkinSource.resolveSkinPath(text, (String) input);
            case 8: return ResolveVideoStyleTagsUseCaseKt.resolveStyleTags(text, (FilterDimension) input);
            case 9: return FeedbackDetailScreenKt.loadFeedbackDetail(text, (CreationExtras) input);
            case 10: return DanmakuRepositoryImpl.fetchDanmakuByVideo(text, (String) input);
            case 11: return HotplugConfigurationKt.configureHotplugRequest(text, (DefaultRequest.DefaultRequestBuilder) input);
            case 12: return NavControllerImpl.a(text, (String) input);
            case 13: return NavControllerImpl.c(text, (String) input);
            case 14: return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.l(text, (SupportSQLiteDatabase) input);
            case 15: return MediampPlayerPool.acquirePlayer(text, (String) input);
            case 16: return HomeCacheDao_Impl.queryHomeCacheByKey(text, (SQLiteConnection) input);
            case 17: return HomeCacheDao_Impl.deleteHomeCacheByKey(text, (SQLiteConnection) input);
            case 18: return HomeCacheDao_Impl.queryHomeCacheSince(text, (SQLiteConnection) input);
            case 19: return HomeCacheDao_Impl.updateHomeCacheValue(text, (SQLiteConnection) input);
            case 20: return CommentViewModel.applyCommentState(text, (CommentState) input);
            case 21: return WelfareHubViewModel.applyHubState(text, (WelfareHubState) input);
            case 22: return PlaybackDiagnosticRepositoryImplKt.replaceAbsoluteUrlMatch(text, (MatchResult) input);
            case 23: return VerticalMoreSettingsPanelKt.verticalMoreTextSemantics(text, (SemanticsPropertyReceiver) input);
            // Runs for 24 and for any value outside 0 to 23. Like 2, 3 and 23, it takes a
            // SemanticsPropertyReceiver, so a misnumbered semantics selector is not caught by the
            // cast.
            default: return VerticalMoreSettingsPanelKt.verticalMoreLabelSemantics(text, (SemanticsPropertyReceiver) input);
        }
    }
}
