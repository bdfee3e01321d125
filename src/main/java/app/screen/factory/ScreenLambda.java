/*
 * Turns a captured Function1 into one of thirty zero-argument callbacks, picked by an index fixed
 * at construction. Each branch hands the function to a screen-level helper, so a Function1 handler
 * can be supplied wherever a Function0 is needed. The instance holds only the index and the
 * function and caches nothing. Each invoke therefore calls the helper again and returns whatever
 * it produces.
 */
package app.screen.factory;

import com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheetKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerBottomBarKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.DanmakuSettingsPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.TabBarKt;
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListScreenKt;
import com.yy.myuko.shared.presentation.screen.history.HistoryScreenKt;
import com.yy.myuko.shared.presentation.screen.main.MainScreenKt;

import io.ktor.http.parsing.ParserDslKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenLambda implements Function0 {
    public final int index;
    /**
     * The callback every branch forwards. It is final and shared by all calls, so repeated invokes
     * pass the same function each time.
     */
    public final Function1 function;

    public ScreenLambda(Function1 function, int index) {
        this.index = index;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 28 map to their own helper. Index 29 and any other value, negative or
        // larger, reach goHome in the default branch, so a new case must go before default.
        switch (index) {
            // Branch 0 forwards to a Ktor HTTP parsing helper rather than a screen helper. The
            // class only needs a captured Function1 and no arguments, so that helper fits the same
            // shape.
            case 0: return ParserDslKt.a(function);
            case 1: return PlayerBottomBarKt.invokeWithTrue(function);
            case 2: return PlayerBottomBarKt.invokeWithTrueSecond(function);
            case 3: return PlayerContentKt.invokeSpeedCallback(function);
            case 4: return DanmakuSettingsPanelKt.invokeDanmakuSettingsCallback(function);
            // Cases 5 to 12 all route the captured function to episode content helpers, so the
            // index alone decides which of those eight helpers runs.
            case 5: return EpisodeContentKt.hideCommentMenu(function);
            case 6: return EpisodeContentKt.dismissInputFocus(function);
            case 7: return EpisodeContentKt.dismissReport(function);
            case 8: return EpisodeContentKt.hideMenuAction(function);
            case 9: return EpisodeContentKt.refreshComments(function);
            case 10: return EpisodeContentKt.loadMoreComments(function);
            case 11: return EpisodeContentKt.dismissReportPanel(function);
            case 12: return EpisodeContentKt.closeCommentDetail(function);
            case 13: return MovablePlayerWrapperKt.submitDanmakuReport(function);
            case 14: return TabBarKt.selectFirstTab(function);
            case 15: return TabBarKt.selectSecondTab(function);
            case 16: return FavoriteListScreenKt.dispatchToggleSelectAll(function);
            case 17: return FavoriteListScreenKt.dispatchBatchDelete(function);
            case 18: return FavoriteListScreenKt.dispatchToggleEditMode(function);
            case 19: return FavoriteListScreenKt.dispatchRetry(function);
            case 20: return FeedbackListScreenKt.dispatchFirstFeedbackAction(function);
            case 21: return FeedbackListScreenKt.dispatchSecondFeedbackAction(function);
            case 22: return HistoryScreenKt.dispatchFirstHistoryAction(function);
            case 23: return HistoryScreenKt.dispatchSecondHistoryAction(function);
            case 24: return HistoryScreenKt.dispatchThirdHistoryAction(function);
            case 25: return ExchangeBottomSheetKt.dispatchFirstExchangeAction(function);
            case 26: return ExchangeBottomSheetKt.dispatchSecondExchangeAction(function);
            case 27: return ExchangeBottomSheetKt.dispatchThirdExchangeAction(function);
            case 28: return MainScreenKt.goHomeAgain(function);
            default: return MainScreenKt.goHome(function);
        }
    }
}
