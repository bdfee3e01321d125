/*
 * One no-argument action class serves seventeen unrelated call sites across the download,
 * subscription, comment, dialog, login, player-overlay and panel features. Each instance stores
 * two untyped values and a variant. invoke casts the two values to the types that variant expects
 * and forwards them to one static function. Types are checked only when invoke runs, not at
 * construction, so a wrong pairing surfaces later as a ClassCastException. The general constructor
 * takes the variant explicitly. The second constructor is used only for variant 13.
 */
package app.dispatch6;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.window.DialogProperties;

import com.yy.myuko.core.ui.foundation.widgets.ModalDialogSheetKt;
import com.yy.myuko.core.ui.navigation.MyukoNavigator;
import com.yy.myuko.shared.domain.comment.repository.CommentSortType;
import com.yy.myuko.shared.domain.login.LoginOverlay;
import com.yy.myuko.shared.domain.notification.model.NoticePayload;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailState;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailViewModel;
import com.yy.myuko.shared.presentation.screen.episode.DanmakuReportUiState;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentItemCardKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentSortSelectorKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.NarrowFullLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.component.DoubleTapLikeEffectKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.component.DoubleTapLikeEffectState;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.component.HeartData;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelState;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.SleepTimerOption;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalDanmakuReportSheetKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalResolutionPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSleepTimerPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSpeedPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.model.QualityOptionUiModel;
import com.yy.myuko.shared.presentation.screen.episode.model.SpeedUiModel;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionScreenKt;
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class OverlayActionInvoker implements Function0 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    /**
     * Typed only as Object. What it holds depends entirely on variant. For example, variant 3
     * expects a Function1 here and a CommentMenuItem in second, while variant 11 expects a
     * DoubleTapLikeEffectState here and a HeartData in second.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the values as given, in the order given. The caller must match the variant to the
     * types and slots its branch casts; nothing here checks them.
     */
    public OverlayActionInvoker(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The target takes the callback first and the state second, the same slot order as
                // the fields.
                DownloadedEpisodeDetailState downloadedEpisodeDetailState = (DownloadedEpisodeDetailState) this.second;
                return DownloadedEpisodeDetailScreenKt.onDownloadedEpisodeAction((Function1) this.first, downloadedEpisodeDetailState);
            case 1:
                // Variant 1 expects the view model in first and the MutableState in second.
                return DownloadedEpisodeDetailScreenKt.applyDownloadedViewModelAction((DownloadedEpisodeDetailViewModel) this.first, (MutableState) this.second);
            case 2:
                return SubscriptionScreenKt.notifyEpisodeClick((Function3) this.first, (NoticePayload.Subscription) this.second);
            case 3:
                return CommentItemCardKt.onCommentMenuItemClick((Function1) this.first, (CommentMenuItem) this.second);
            case 4:
                Function1 callback = (Function1) this.first;
                return CommentSortSelectorKt.onSortTypeClick(callback, (CommentSortType) this.second);
            case 5:
                // Variant 5 expects DialogProperties in first and the dismiss action in second.
                return ModalDialogSheetKt.onDialogDismissRequest((DialogProperties) this.first, (Function0) this.second);
            case 6:
                MyukoNavigator myukoNavigator = (MyukoNavigator) this.second;
                // first is cast to a Function0 and second to the navigator; the call passes them
                // in that order.
                return LoginOverlay.dismissAndNavigateToLogin((Function0) this.first, myukoNavigator);
            case 7:
                // Both slots hold Function0 values. Their order matters because they are forwarded
                // first then second.
                return NarrowFullLayoutKt.invokeUnlessTrue((Function0) this.first, (Function0) this.second);
            case 8:
                CommentState commentState = (CommentState) this.second;
                return NarrowFullLayoutKt.showCommentInput((Function1) this.first, commentState);
            case 9:
                FilmUiModel filmUiModel = (FilmUiModel) this.second;
                return NarrowFullLayoutKt.onFilmClick((Function1) this.first, filmUiModel);
            case 10:
                return VerticalPlayerContentKt.toggleDanmakuInput((DanmakuInputPlaybackController) this.first, (Function0) this.second);
            case 11:
                return DoubleTapLikeEffectKt.onHeartAnimationEnd((DoubleTapLikeEffectState) this.first, (HeartData) this.second);
            case 12:
                // Whatever isVisibleOrShowing returns is handed straight back as this action's
                // result.
                return DraggablePanelKt.isVisibleOrShowing((DraggablePanelState) this.first, (State) this.second);
            case 13:
                DanmakuReportUiState danmakuReportUiState = (DanmakuReportUiState) this.second;
                // This is the only branch whose target takes second before first: the state, then
                // the callback. The dedicated constructor below stores the values to match.
                return VerticalDanmakuReportSheetKt.onReportOptionClick(danmakuReportUiState, (Function1) this.first);
            case 14:
                return VerticalResolutionPanelKt.invokeQualityClick((Function1) this.first, (QualityOptionUiModel) this.second);
            case 15:
                return VerticalSleepTimerPanelKt.invokeSleepTimerClick((Function1) this.first, (SleepTimerOption) this.second);
            // Variants 14 and 15 route to the resolution and sleep-timer panels. Variant 16 and
            // every larger or negative value end here. In all three, first must be a Function1 and
            // second the matching option model.
            default:
                return VerticalSpeedPanelKt.invokeSpeedClick((Function1) this.first, (SpeedUiModel) this.second);
        }
    }

    /**
     * Fixes the variant at 13. It puts the DanmakuReportUiState in second and the callback in
     * first, even though the parameters arrive in the opposite order. This keeps the casts in case
     * 13 valid. Passing these arguments to the general constructor instead would swap the slots
     * and fail at invoke.
     */
    public OverlayActionInvoker(DanmakuReportUiState danmakuReportUiState, Function1 callback) {
        this.variant = 13;
        this.second = danmakuReportUiState;
        this.first = callback;
    }
}
