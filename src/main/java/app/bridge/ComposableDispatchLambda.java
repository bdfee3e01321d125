/*
 * Lets one Function3 class stand in for many three-argument callbacks. Each instance holds a
 * variant number and three captured objects. When invoke runs, it switches on the variant, casts
 * the captures and the three call arguments to the types that branch expects, and returns the
 * result of a single forwarded call. Most branches are composable bodies that receive a layout or
 * animation scope, the Composer and int change flags. Variant 2 instead receives a Throwable, an
 * untyped value and a CoroutineContext, and variant 5 receives a Path, a Size and a
 * LayoutDirection. Captures are stored untyped and checked only inside invoke, so whoever builds
 * an instance must put each object in the slot its variant reads.
 */
package app.bridge;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.carousel.CarouselItemScopeImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.core.ui.foundation.theme.Paddings;
import com.yy.myuko.core.ui.navigation.MyukoNavigator;
import com.yy.myuko.core.ui.navigation.NavRouter;
import com.yy.myuko.feature.videoplayer.ui.PlaybackSpeedControllerState;
import com.yy.myuko.feature.videoplayer.ui.sheet.SideSheetLayoutKt;
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope;
import com.yy.myuko.feature.videoplayer.ui.vertical.VerticalVideoScaffoldKt;
import com.yy.myuko.shared.domain.comment.repository.CommentSortType;
import com.yy.myuko.shared.domain.membership.model.CurrentMembership;
import com.yy.myuko.shared.domain.notification.model.Notice;
import com.yy.myuko.shared.domain.notification.model.NoticePayload;
import com.yy.myuko.shared.domain.welfare.model.TaskLadder;
import com.yy.myuko.shared.domain.welfare.model.WelfareTask;
import com.yy.myuko.shared.presentation.membership.component.MemberBannerSurface;
import com.yy.myuko.shared.presentation.membership.theme.MemberColors;
import com.yy.myuko.shared.presentation.navigation.AppNavigationKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentListContentKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputBarKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuSendConfig;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.NarrowFullLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelItem;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.RecommendationsSectionKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.vip.VipRedeemCellKt;
import com.yy.myuko.shared.presentation.screen.search.component.SearchResultKt;
import com.yy.myuko.shared.presentation.screen.splash.SplashState;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashContentKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareState;
import com.yy.myuko.shared.presentation.widget.ConfirmDialogKt;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;

/**
 * Three-argument lambda bodies with three captured values, selected by {@code variant}.
 */
public final class ComposableDispatchLambda implements Function3 {
    /**
     * Branch selector read on every invoke call. Values 0 to 18 each have their own branch, and
     * every other value, negative ones included, runs the default branch, which forwards to
     * VerticalPlaySourcePanelKt.sourceItem.
     */
    public final int variant;
    /**
     * The three capture slots are named only by position, and their real types depend on the
     * variant. For example, variant 4 expects a State in first, a MyukoNavigator in second and a
     * NavRouter in third.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor that stores the variant and the captures in plain slot order without
     * checking types. A misplaced capture therefore surfaces as a ClassCastException the first
     * time invoke runs, not here.
     */
    public ComposableDispatchLambda(int variant, Object first, Object second, Object third) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes variant 4, the navigation host branch. The parameters arrive as second, third, first,
     * the same order in which invoke later hands them to AppNavigationKt.navigationHost, while the
     * State itself lands in first.
     */
    public ComposableDispatchLambda(MyukoNavigator second, NavRouter third, State first) {
        this.variant = 4;
        this.second = second;
        this.third = third;
        this.first = first;
    }

    /**
     * Fixes variant 1, the playback speed sheet. The controller state goes to second, the State to
     * first and the MutableState to third, and invoke passes them on as second, first, third.
     */
    public ComposableDispatchLambda(PlaybackSpeedControllerState second, State first, MutableState third) {
        this.variant = 1;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    /**
     * Every composable branch casts p2 to Composer and p3 to Integer. A null p3 throws
     * NullPointerException when unboxed, and any argument of the wrong type throws
     * ClassCastException before the target is reached.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (variant) {
            case 0: {
                VideoSideSheetScope scope = (VideoSideSheetScope) p1;
                Composer composer = (Composer) p2;
                // The unboxed change flags are handed to the target untouched, always right after
                // the Composer and in last position.
                int changed = (Integer) p3;
                List second = (List) this.second;
                EpisodeViewModel third = (EpisodeViewModel) this.third;
                // Captures go out in slot order first, second, third, then the scope, Composer and
                // flags. Most branches repeat this layout, so the exceptions below are the places
                // where slot order and parameter order differ.
                return PlayerContentKt.listSheetContent((State) this.first, second, third, scope, composer, changed);
            }
            case 1: {
                VideoSideSheetScope scope = (VideoSideSheetScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                State first = (State) this.first;
                MutableState third = (MutableState) this.third;
                // Unlike variant 0, second leads here, followed by first and third, which mirrors
                // the variant 1 constructor's parameter order.
                return PlayerContentKt.speedSheetContent((PlaybackSpeedControllerState) this.second, first, third,
                        scope, composer, changed);
            }
            case 2: {
                // Not a composable branch: p1 must be a Throwable, p3 must be a CoroutineContext,
                // and p2 is forwarded without any cast.
                Throwable error = (Throwable) p1;
                CoroutineContext context = (CoroutineContext) p3;
                BufferedChannel second = (BufferedChannel) this.second;
                SelectInstance third = (SelectInstance) this.third;
                // first is passed as a plain Object, so whatever was captured there reaches
                // BufferedChannel.a without a check. The three call arguments follow the captures
                // in the order error, p2, context.
                return BufferedChannel.a(this.first, second, third, error, p2, context);
            }
            case 3: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                List second = (List) this.second;
                Function1 third = (Function1) this.third;
                return RecommendationsSectionKt.recommendationsContent((Modifier) this.first, second, third, scope,
                        composer, changed);
            }
            case 4: {
                SharedTransitionScope scope = (SharedTransitionScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                NavRouter third = (NavRouter) this.third;
                State first = (State) this.first;
                // Forwards second, third, first, so the navigator leads and the State captured in
                // first comes last among the captures.
                return AppNavigationKt.navigationHost((MyukoNavigator) this.second, third, first, scope, composer,
                        changed);
            }
            case 5: {
                // A geometry callback rather than a composable one. It needs a
                // CarouselItemScopeImpl in first, a Shape in second and a Density in third,
                // followed by the Path, Size and LayoutDirection arguments.
                Path path = (Path) p1;
                Size size = (Size) p2;
                LayoutDirection direction = (LayoutDirection) p3;
                return CarouselItemScopeImpl.a((CarouselItemScopeImpl) this.first, (Shape) this.second,
                        (Density) this.third, path, size, direction);
            }
            case 6: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                Function1 second = (Function1) this.second;
                Function2 third = (Function2) this.third;
                // The first two captures are one-argument callbacks and third is a two-argument
                // one, so swapping third with either of the others fails its cast at invoke time.
                return VipRedeemCellKt.redeemContent((Function1) this.first, second, third, scope, composer, changed);
            }
            case 7: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                Function2 second = (Function2) this.second;
                Function2 third = (Function2) this.third;
                // All three captures are cast to Function2 and forwarded in slot order ahead of
                // the AnimatedVisibilityScope.
                return SideSheetLayoutKt.sideSheetBody((Function2) this.first, second, third, scope, composer, changed);
            }
            case 8: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                Function3 second = (Function3) this.second;
                Function3 third = (Function3) this.third;
                // first is cast to Function2 while second and third must be Function3, so the slot
                // of each lambda matters even though all three are functions.
                return VerticalVideoScaffoldKt.scaffoldOverlay((Function2) this.first, second, third, scope, composer,
                        changed);
            }
            case 9: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                MemberBannerSurface.Tonal third = (MemberBannerSurface.Tonal) this.third;
                // Reads a MemberBannerSurface.Tonal from third. Variant 10 instead expects a Dark
                // surface in second and a String in third.
                return SearchResultKt.memberBannerRow((MemberColors) this.first, (CurrentMembership.Active) this.second,
                        third, scope, composer, changed);
            }
            case 10: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                MemberBannerSurface.Dark second = (MemberBannerSurface.Dark) this.second;
                String third = (String) this.third;
                // The same MemberColors capture leads here as in variant 9, but the surface and
                // text slots differ, so instances for the two variants are not interchangeable.
                return DownloadSelectScreenKt.vipBannerRow((MemberColors) this.first, second, third, scope, composer,
                        changed);
            }
            case 11: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                Function3 second = (Function3) this.second;
                Function3 third = (Function3) this.third;
                // An AnimatedVisibilityScope body like variants 3, 6, 7, 8 and 17. The SplashState
                // must sit in first and two Function3 values in second and third.
                return SplashContentKt.splashBody((SplashState) this.first, second, third, scope, composer, changed);
            }
            case 12: {
                RowScope scope = (RowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                Notice third = (Notice) this.third;
                // A RowScope body that needs the subscription payload in first, a String in second
                // and the Notice in third.
                return SubscriptionScreenKt.subscriptionNoticeRow((NoticePayload.Subscription) this.first,
                        (String) this.second, third, scope, composer, changed);
            }
            case 13: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                CommentSortType second = (CommentSortType) this.second;
                Modifier third = (Modifier) this.third;
                // Variants 13, 14 and 15 are the only LazyItemScope bodies. Here the callback is
                // in first, the sort type in second and a Modifier in third.
                return CommentListContentKt.sortHeaderItem((Function1) this.first, second, third, scope, composer,
                        changed);
            }
            case 14: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                TaskLadder first = (TaskLadder) this.first;
                WelfareTask third = (WelfareTask) this.third;
                // TaskLadder in first, callback in second and WelfareTask in third, forwarded in
                // slot order.
                return WelfareContentKt.taskLadderItem(first, (Function1) this.second, third, scope, composer,
                        changed);
            }
            case 15: {
                LazyItemScope scope = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // WelfareState, MemberColors and a one-argument callback, all cast inline and
                // passed in slot order.
                return WelfareContentKt.welfareHeaderItem((WelfareState) this.first, (MemberColors) this.second,
                        (Function1) this.third, scope, composer, changed);
            }
            case 16: {
                FlowRowScope scope = (FlowRowScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                Paddings second = (Paddings) this.second;
                Function1 third = (Function1) this.third;
                // The only FlowRowScope body: the send config from first, paddings from second and
                // a one-argument callback from third.
                return DanmakuInputBarKt.sendOptionsRow((DanmakuSendConfig) this.first, second, third, scope,
                        composer, changed);
            }
            case 17: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                CommentState second = (CommentState) this.second;
                MutableState third = (MutableState) this.third;
                // The callback in first is passed ahead of the CommentState and the MutableState
                // that holds panel data.
                return NarrowFullLayoutKt.commentPanel((Function1) this.first, second, third, scope, composer, changed);
            }
            case 18: {
                ColumnScope scope = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                Function0 second = (Function0) this.second;
                Function0 third = (Function0) this.third;
                // A ColumnScope dialog body: a Function3 in first, followed by the two Function0
                // callbacks from second and third.
                return ConfirmDialogKt.dialogBody((Function3) this.first, second, third, scope, composer, changed);
            }
            // Catch-all branch reached by every variant not matched above. Unlike the other
            // branches, p1 here is a VerticalPlaySourcePanelItem data item rather than a scope,
            // and it is passed in the slot where other targets take their scope.
            default: {
                VerticalPlaySourcePanelItem item = (VerticalPlaySourcePanelItem) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                Function1 second = (Function1) this.second;
                MyukoColorScheme third = (MyukoColorScheme) this.third;
                return VerticalPlaySourcePanelKt.sourceItem((String) this.first, second, third, item, composer,
                        changed);
            }
        }
    }
}
