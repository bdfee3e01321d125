/*
 * Implements a single Kotlin Function3 whose behavior is picked by the kind value fixed at
 * construction, so one class can serve as many different three-argument callbacks. Each invocation
 * casts the three untyped arguments to the types its branch expects and forwards them, along with
 * the captured target cast to a branch-specific type, to one top-level function. That function's
 * result is returned unchanged as an Object. Most branches are Compose content bodies that receive
 * a layout or lazy scope, the Composer and an int of change flags; the rest forward to coroutine,
 * navigation route or HTTP retry functions. Nothing checks at construction that kind and target
 * fit together, so a mismatch only shows up as a ClassCastException when invoke runs.
 */
package app.bridge;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteBuilder;
import androidx.navigation.serialization.RouteSerializerKt;

import com.yy.myuko.business.skins.data.models.SkinsConfig;
import com.yy.myuko.component.ktor.KtorAutoConfigurationKt;
import com.yy.myuko.component.ktor.KtorProperties;
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode;
import com.yy.myuko.feature.dynamiclayout.support.BindsValue;
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderColors;
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderKt;
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope;
import com.yy.myuko.shared.domain.favorite.model.FavoriteItem;
import com.yy.myuko.shared.domain.membership.model.MembershipLevel;
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory;
import com.yy.myuko.shared.presentation.screen.cast.CastScreenKt;
import com.yy.myuko.shared.presentation.screen.cast.CastState;
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeUi;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectState;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentItemCardKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentListContentKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem;
import com.yy.myuko.shared.presentation.screen.episode.model.VideoDetailUiModel;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.DescriptionSheetKt;
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListScreenKt;
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState;
import com.yy.myuko.shared.presentation.screen.history.HistoryScreenKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeContentKt;
import com.yy.myuko.shared.presentation.screen.membercenter.component.MemberBenefitTableKt;
import com.yy.myuko.shared.presentation.screen.reset.ResetPassWordKt;
import com.yy.myuko.shared.presentation.screen.reset.ResetPasswordUiState;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.SplashScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.SplashState;
import com.yy.myuko.shared.presentation.screen.splash.SplashViewModel;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubState;

import io.ktor.client.plugins.HttpRetryShouldRetryContext;
import io.ktor.client.request.HttpRequest;
import io.ktor.client.statement.HttpResponse;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

import org.tallator.mediamp.features.VideoAspectRatio;

/**
 * Shared three-argument lambda: {@code kind} selects the body, {@code target} is the captured value.
 */
public final class SwitchScopeDispatcher implements Function3 {
    /**
     * Selects the branch in invoke. The values 0 through 23 each have their own case, and every
     * other value, negatives included, falls to the welfare hub branch. For example, 24 or -1 both
     * render a welfare hub item.
     */
    public final int kind;
    /**
     * The captured value that each branch passes to its function, in most branches as the first
     * argument. Its runtime type must be the one the chosen kind casts it to; for example, kind 4
     * needs a FavoriteListState and kind 5 a FavoriteItem.
     */
    public final Object target;

    /**
     * The target is the first parameter and kind the second, the reverse of the field order, so
     * callers must not swap them.
     */
    public SwitchScopeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Arguments arrive as Object and each branch casts them itself. A wrong type throws
     * ClassCastException, and a null in a slot that is unboxed to int throws NullPointerException
     * before the target function is reached.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (kind) {
            case 0: {
                VideoSideSheetScope $this$sheet = (VideoSideSheetScope) arg1;
                Composer $composer = (Composer) arg2;
                // The Integer is unboxed to int here and passed on unchanged. The same pattern
                // repeats in every Compose branch below.
                int $changed = (Integer) arg3;
                return PlayerContentKt.renderAspectRatioSheet((VideoAspectRatio) this.target, $this$sheet, $composer, $changed);
            }
            case 1: {
                // Only the throwable and the context are cast. The second argument goes through as
                // a plain Object, so this branch accepts any value, including null, in that slot.
                Throwable $cause = (Throwable) arg1;
                CoroutineContext context = (CoroutineContext) arg3;
                // The target must be a Function1. It is passed first, before the cause, the
                // untouched second argument and the context.
                return CancellableContinuationImpl.a((Function1) this.target, $cause, arg2, context);
            }
            case 2:
                // Only the first argument is cast, to SelectInstance. The second and third
                // arguments go through uncast, and the target must be a BufferedChannel.
                return BufferedChannel.b((BufferedChannel) this.target, (SelectInstance) arg1, arg2, arg3);
            case 3: {
                LazyItemScope $this$item = (LazyItemScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                // The target is the video detail model. The item scope is passed second, after it.
                return DescriptionSheetKt.renderIntroHeader((VideoDetailUiModel) this.target, $this$item, $composer, $changed);
            }
            case 4: {
                LazyItemScope $this$item = (LazyItemScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                return FavoriteListScreenKt.renderCountHeaderItem((FavoriteListState) this.target, $this$item, $composer, $changed);
            }
            case 5: {
                RowScope $this$Row = (RowScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                // The same RowScope shape as kind 15 and kind 21, but the target here must be a
                // single FavoriteItem rather than a list state.
                return FavoriteListScreenKt.renderItemDetails((FavoriteItem) this.target, $this$Row, $composer, $changed);
            }
            case 6:
                // This has the same shape as kind 2: only the SelectInstance is cast, and the last
                // two arguments pass through. The target must be a MutexImpl.
                return MutexImpl.c((MutexImpl) this.target, (SelectInstance) arg1, arg2, arg3);
            case 7: {
                Throwable $cause = (Throwable) arg1;
                // Unlike kind 1, the middle argument is cast to Unit, so any non-Unit value fails
                // here before the call is made.
                Unit value = (Unit) arg2;
                CoroutineContext context = (CoroutineContext) arg3;
                return SemaphoreAndMutexImpl.a((SemaphoreAndMutexImpl) this.target, $cause, value, context);
            }
            case 8: {
                RowScope $this$Row = (RowScope) arg1;
                Composer $composer = (Composer) arg2;
                // Named $dirty rather than $changed, but it is unboxed and forwarded in exactly
                // the same way as the other branches.
                int $dirty = (Integer) arg3;
                return HistoryScreenKt.renderHistoryItemRow((PlayHistory) this.target, $this$Row, $composer, $dirty);
            }
            case 9: {
                // This is not a Compose body. The three arguments are a retry context, the request
                // and the response, and the target is the retry configuration. Whatever
                // shouldRetryResponse returns is handed back boxed as Object.
                HttpRetryShouldRetryContext $this$shouldRetry = (HttpRetryShouldRetryContext) arg1;
                HttpRequest request = (HttpRequest) arg2;
                HttpResponse response = (HttpResponse) arg3;
                return KtorAutoConfigurationKt.shouldRetryResponse((KtorProperties.RetryConfig) this.target, $this$shouldRetry, request, response);
            }
            case 10: {
                LazyItemScope $this$item = (LazyItemScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                return HomeContentKt.componentNodeItem((ComponentNode) this.target, $this$item, $composer, $changed);
            }
            case 11: {
                // Here the int comes first instead of last. The order is index, then name, then
                // NavType, and a null first argument fails on unboxing.
                int index = (Integer) arg1;
                String name = (String) arg2;
                NavType navType = (NavType) arg3;
                // The RouteBuilder target leads the argument list, followed by the three values in
                // the order they were received.
                return RouteSerializerKt.d((RouteBuilder) this.target, index, name, navType);
            }
            case 12: {
                BoxScope $this$Box = (BoxScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                return MemberBenefitTableKt.renderMembershipLevelCell((MembershipLevel) this.target, $this$Box, $composer, $changed);
            }
            case 13: {
                BoxScope $this$Box = (BoxScope) arg1;
                Composer $composer = (Composer) arg2;
                int $dirty = (Integer) arg3;
                return MediaProgressSliderKt.renderSliderTrack((MediaProgressSliderColors) this.target, $this$Box, $composer, $dirty);
            }
            case 14: {
                // The scope is a ColumnScope; the reset password form is the only branch that uses
                // one.
                ColumnScope $this$forgetPasswordColumn = (ColumnScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                return ResetPassWordKt.renderResetPasswordForm((ResetPasswordUiState) this.target, $this$forgetPasswordColumn, $composer, $changed);
            }
            case 15: {
                RowScope $this$RowScope = (RowScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                return CastScreenKt.renderCastStateRow((CastState) this.target, $this$RowScope, $composer, $changed);
            }
            case 16: {
                // It is a LazyGridItemScope, not a LazyItemScope, so this body only fits a grid
                // item slot.
                LazyGridItemScope $this$item = (LazyGridItemScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                return SkinStoreScreenKt.renderSkinGridItem((SkinsConfig) this.target, $this$item, $composer, $changed);
            }
            case 17: {
                RowScope $this$detailRowScope = (RowScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                return CachingEpisodeDetailScreenKt.renderCachingEpisodeRow((CachingEpisodeUi) this.target, $this$detailRowScope, $composer, $changed);
            }
            case 18: {
                RowScope $this$Row = (RowScope) arg1;
                Composer $composer = (Composer) arg2;
                int $dirty = (Integer) arg3;
                return DownloadSelectScreenKt.renderCachingBadge((DownloadSelectState) this.target, $this$Row, $composer, $dirty);
            }
            case 19: {
                AnimatedVisibilityScope $this$AnimatedContent = (AnimatedVisibilityScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                // The target is the splash view model itself, not a state snapshot. Compare kind
                // 20, which captures a SplashState.
                return SplashScreenKt.renderSplashAnimatedContent((SplashViewModel) this.target, $this$AnimatedContent, $composer, $changed);
            }
            case 20: {
                // The first argument is a BindsValue rather than a layout scope. It is passed as
                // the second parameter after the captured state.
                BindsValue it = (BindsValue) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                return SplashScreenKt.renderSplashBoundContent((SplashState) this.target, it, $composer, $changed);
            }
            case 21: {
                RowScope $this$Row = (RowScope) arg1;
                Composer $composer = (Composer) arg2;
                int $dirty = (Integer) arg3;
                return CommentItemCardKt.renderCommentMenuItemRow((CommentMenuItem) this.target, $this$Row, $composer, $dirty);
            }
            case 22: {
                BoxScope $this$content = (BoxScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                // The target is itself a ComposableLambda and is forwarded as the first parameter,
                // ahead of the box scope.
                return CommentListContentKt.pullLoadContent((ComposableLambda) this.target, $this$content, $composer, $changed);
            }
            case 23: {
                LazyItemScope $this$item = (LazyItemScope) arg1;
                Composer $composer = (Composer) arg2;
                int $dirty = (Integer) arg3;
                // The target is a Modifier and is handed in first, ahead of the item scope.
                return CommentListContentKt.emptyCommentItem((Modifier) this.target, $this$item, $composer, $dirty);
            }
            // This is the catch-all for any kind outside 0 through 23. It requires a
            // WelfareHubState target and a LazyItemScope first argument.
            default: {
                LazyItemScope $this$items = (LazyItemScope) arg1;
                Composer $composer = (Composer) arg2;
                int $changed = (Integer) arg3;
                return WelfareHubScreenKt.renderWelfareHubItem((WelfareHubState) this.target, $this$items, $composer, $changed);
            }
        }
    }
}
