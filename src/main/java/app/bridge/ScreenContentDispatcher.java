/*
 * Holds two captured objects. On invoke(), it casts them and its three arguments to the types one
 * of thirty helpers expects, then returns that helper's result. In most modes the first argument
 * is a scope or Modifier, the second a Composer and the third a boxed Integer. Modes 4, 9, 15 and
 * 26 instead take non-Compose arguments. The mode is fixed at construction, and nothing checks
 * that first and second match what the mode casts to, so a mismatch surfaces as ClassCastException
 * inside invoke().
 */
package app.bridge;

import android.text.Spannable;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt;
import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteBuilder;
import androidx.navigation.serialization.RouteSerializerKt;

import com.yy.myuko.core.ui.foundation.extension.BackgroundKt;
import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState;
import com.yy.myuko.feature.danmaku.ui.DanmakuLayoutKt;
import com.yy.myuko.feature.videoplayer.ui.PlayerControllerState;
import com.yy.myuko.feature.videoplayer.ui.VideoScaffoldKt;
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope;
import com.yy.myuko.shared.domain.feedback.model.FeedbackMeta;
import com.yy.myuko.shared.presentation.membership.theme.MemberColors;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailDialogKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailViewModel;
import com.yy.myuko.shared.presentation.screen.cast.CastScreenKt;
import com.yy.myuko.shared.presentation.screen.cast.CastState;
import com.yy.myuko.shared.presentation.screen.download.CacheListScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CachingSummaryUi;
import com.yy.myuko.shared.presentation.screen.episode.DanmakuReportUiState;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController;
import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.DescriptionSheetKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.VipBannerKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailUiState;
import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel;
import com.yy.myuko.shared.presentation.screen.main.home.component.notice.NoticeDialogKt;
import com.yy.myuko.shared.presentation.screen.membercenter.BenefitRow;
import com.yy.myuko.shared.presentation.screen.membercenter.component.MemberBenefitTableKt;
import com.yy.myuko.shared.presentation.screen.reset.ResetPassWordKt;
import com.yy.myuko.shared.presentation.screen.reset.ResetPasswordUiState;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareState;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.sync.MutexImpl;

/**
 * The raw Function3 interface lets invoke() accept any objects, so type checking rests entirely on
 * each branch's casts.
 */
public final class ScreenContentDispatcher implements Function3 {
    // Selects which lambda body invoke() forwards to.
    public final int $arity;
    /**
     * Cast per mode: often a state or model, but a function in modes 4, 12, 13, 14 and 21, and a
     * List in the default branch.
     */
    public final Object first;
    /**
     * Cast per mode: a callback or content function in many modes, otherwise another captured
     * object, and passed on uncast in modes 4 and 9.
     */
    public final Object second;

    /**
     * The caller must place first and second in the slots the chosen mode reads. For example, mode
     * 1 wants the view model first and the controller second.
     */
    public ScreenContentDispatcher(int mode, Object first, Object second) {
        this.$arity = mode;
        this.first = first;
        this.second = second;
    }

    /**
     * Fixes mode 6 and stores the controller in first and the content in second, the reverse of
     * the parameter order. That matches mode 6 reading second as the Function2 and first as the
     * controller.
     */
    public ScreenContentDispatcher(Function2 content, DanmakuInputPlaybackController controller) {
        this.$arity = 6;
        this.second = content;
        this.first = controller;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        int mode = this.$arity;
        Object second = this.second;
        Object first = this.first;
        // Each branch reads the slots in its own way, so the same slot means different things.
        // Mode 1 takes first as the view model, while mode 6 takes it as the controller.
        switch (mode) {
            case 0:
                // p3 is unboxed in every composable branch, so a null third argument throws
                // NullPointerException there.
                return PlayerContentKt.modifiedBoxContent((Modifier) first, (Function2) second, (BoxScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 1:
                return PlayerContentKt.danmakuInputOverlayContent((EpisodeViewModel) first, (DanmakuInputPlaybackController) second, (AnimatedVisibilityScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 2:
                return PlayerContentKt.playbackSideSheetContent((PlaybackState) first, (Function1) second, (VideoSideSheetScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 3:
                return DanmakuLayoutKt.danmakuHostContent((DanmakuHostState) first, (Function4) second, (BoxWithConstraintsScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 4:
                // Mode 4 passes the captured function, second uncast, p1 as a Throwable, p2 uncast
                // and p3 as a CoroutineContext. No Composer is involved.
                return BufferedChannel.c((Function1) first, second, (Throwable) p1, p2, (CoroutineContext) p3);
            case 5:
                return DescriptionSheetKt.videoDetailItemContent((VideoDetailUiModel) first, (Function1) second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 6:
                return EpisodeContentKt.danmakuInputAnimatedContent((Function2) second, (DanmakuInputPlaybackController) first, (AnimatedVisibilityScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 7:
                return MovablePlayerWrapperKt.danmakuReportSideSheetContent((DanmakuReportUiState) first, (Function1) second, (VideoSideSheetScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 8:
                return VipBannerKt.vipBannerRowContent((MemberColors) first, (Function0) second, (RowScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 9:
                // Same argument shape as mode 4, except that first is cast to MutexImpl instead of
                // a function.
                return MutexImpl.b((MutexImpl) first, second, (Throwable) p1, p2, (CoroutineContext) p3);
            case 10:
                return FeedbackDetailScreenKt.feedbackMetaItemContent((FeedbackMeta) first, (FeedbackDetailUiState) second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 11:
                return AllWelteDorKt.allFilmColumnContent((State) first, (AllFilmViewModel) second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 12:
                return NoticeDialogKt.noticeDialogColumnContent((Function0) first, (MutableState) second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 13:
                // Arguments go in the order function, colors, then the column scope, Composer and
                // unboxed Integer.
                return ContextMenuUiKt.e((Function1) first, (ContextMenuColors) second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 14:
                // Here p1 is a Modifier rather than a layout scope.
                return SelectionMagnifierKt.a((Function0) first, (Function1) second, (Modifier) p1, (Composer) p2, ((Integer) p3).intValue());
            case 15:
                // Mode 15 reads p1 as a boxed Integer, p2 as a String and p3 as a NavType, so a
                // null p1 throws NullPointerException on unboxing.
                return RouteSerializerKt.a((Map) first, (RouteBuilder) second, ((Integer) p1).intValue(), (String) p2, (NavType) p3);
            case 16:
                return BindEmailDialogKt.bindEmailColumnContent((BindingEmailViewModel) first, (State) second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 17:
                return MemberBenefitTableKt.benefitRowCellContent((BenefitRow) first, (MyukoColorScheme) second, (BoxScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 18:
                return VideoScaffoldKt.insetAnimatedContent((WindowInsets) first, (Function2) second, (AnimatedVisibilityScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 19:
                return VideoScaffoldKt.insetAnimatedScopedContent((WindowInsets) first, (Function3) second, (AnimatedVisibilityScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 20:
                return VideoScaffoldKt.controllerAnimatedContent((PlayerControllerState) first, (Function3) second, (AnimatedVisibilityScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 21:
                // Unlike modes 18 to 20, the content function sits in first and the
                // ColumnScopeInstance in second.
                return VideoScaffoldKt.columnAnimatedContent((Function3) first, (ColumnScopeInstance) second, (AnimatedVisibilityScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 22:
                return ResetPassWordKt.resetPasswordColumnContent((ResetPasswordUiState) first, (Function0) second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 23:
                // p1 is a Modifier here too, passed after the painter and content scale.
                return BackgroundKt.paintedBackgroundModifier((Painter) first, (ContentScale) second, (Modifier) p1, (Composer) p2, ((Integer) p3).intValue());
            case 24:
                return CastScreenKt.castStateColumnContent((CastState) first, (Function1) second, (ColumnScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 25:
                return CacheListScreenKt.cachingSummaryItemContent((CachingSummaryUi) first, (Function1) second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 26:
                // Mode 26 takes a SpanStyle in p1 and unboxes both p2 and p3 as Integers, so
                // either being null throws NullPointerException.
                return SpannableExtensions_androidKt.a((Spannable) first, (Function4) second, (SpanStyle) p1, ((Integer) p2).intValue(), ((Integer) p3).intValue());
            case 27:
                // Modes 27 and 28 both read a WelfareState from first but differ in second: a
                // Function1 here, a Function0 for the header builder.
                return WelfareContentKt.welfareStateItemContent((WelfareState) first, (Function1) second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            case 28:
                return WelfareContentKt.welfareStateHeaderContent((WelfareState) first, (Function0) second, (LazyItemScope) p1, (Composer) p2, ((Integer) p3).intValue());
            // Mode 29 lands here, as does any mode outside 0 to 28, such as 30 or -1, which then
            // casts first to List.
            default:
                return WelfareContentKt.welfareListBoxContent((List) first, (Function0) second, (BoxWithConstraintsScope) p1, (Composer) p2, ((Integer) p3).intValue());
        }
    }
}
