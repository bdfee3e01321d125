/*
 * Holds up to three object arguments and two ints captured when a composable is first called, and
 * replays that call whenever the runtime invokes it with a Composer and a changed value. invoke
 * switches on kind, casts each stored slot to the parameter type its target expects, and forwards
 * the two ints with the unboxed changed value. Which slot holds which argument depends on kind, so
 * the constructor used and the matching case in invoke must agree. A mismatch compiles and only
 * shows up as a ClassCastException when invoke runs.
 */
package app.compose.lambdas;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.SnackbarHostKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.TimePickerState;
import androidx.compose.material3.internal.AccessibilityServiceStateProvider_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.yy.myuko.feature.danmaku.ui.DanmakuHostKt;
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState;
import com.yy.myuko.feature.danmaku.ui.DanmakuLayoutKt;
import com.yy.myuko.shared.domain.comment.repository.CommentSortType;
import com.yy.myuko.shared.domain.membership.model.CurrentMembership;
import com.yy.myuko.shared.presentation.component.exchange.VipUnlockBottomSheetKt;
import com.yy.myuko.shared.presentation.membership.component.MembershipGuideBannerKt;
import com.yy.myuko.shared.presentation.screen.auth.AuthScreenWidgets;
import com.yy.myuko.shared.presentation.screen.auth.component.AttentionIconTextKt;
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemKt;
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemState;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentSortSelectorKt;
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeTagUiModel;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeRecommendationsSectionKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.VerticalEpisodeTagRowKt;
import com.yy.myuko.shared.presentation.screen.interaction.component.InteractionWidgetsKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.RankTitleKt;
import com.yy.myuko.shared.presentation.screen.membercenter.MemberCenterScreenKt;
import com.yy.myuko.shared.presentation.screen.membercenter.MemberCenterViewModel;
import com.yy.myuko.shared.presentation.screen.msg.MsgCenterScreenKt;
import com.yy.myuko.shared.presentation.screen.msg.MsgCenterUiState;
import com.yy.myuko.shared.presentation.screen.reset.ResetPassWordKt;
import com.yy.myuko.shared.presentation.screen.reset.ResetPasswordUiState;
import com.yy.myuko.shared.presentation.screen.welfare.LadderStepUi;
import com.yy.myuko.shared.presentation.screen.welfare.SignInCellUi;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * 组合函数的重组回调适配器，按 kind 把 (Composer, changed) 分派到对应的实现。
 */
public final class ComposeCallAdapter implements Function2 {
    /**
     * Selects the case in invoke. Values 0 to 28 have their own case, and every other value, 29
     * included, falls to the default branch.
     */
    public final int kind;
    /**
     * First captured argument; per kind it holds a state object, list, callback or colour. It is
     * typed Object and cast only inside invoke.
     */
    public final Object first;
    /**
     * Second captured argument. The constructors that take a Modifier always store it here, and 21
     * of the 30 cases read this slot as the Modifier parameter.
     */
    public final Object second;
    /**
     * Third captured argument, usually a trailing lambda or a colours or state object. Several
     * cases pass it ahead of second, so its place in the call differs from its slot order.
     */
    public final Object third;
    /**
     * Captured int forwarded on every call. For kinds 10 and 11 it is the item index given to the
     * constructor, for kind 14 it sits right after the Modifier, and elsewhere it directly
     * precedes flags.
     */
    public final int intArg;
    /**
     * Second captured int, passed in every case as the last argument before the Composer and
     * identical across invocations.
     */
    public final int flags;

    /**
     * Lets the caller choose kind. The parameter order (intArg, first, flags, second, kind, third)
     * differs from the field order, and the three ints share one type, so a swapped int still
     * compiles but routes to another case.
     */
    public ComposeCallAdapter(int intArg, Object first, int flags, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.intArg = intArg;
        this.flags = flags;
    }

    /**
     * Fixes kind to 10, so invoke passes provider, key, index, content and flags to
     * LazyLayoutItemContentFactoryKt.a in that same order.
     */
    public ComposeCallAdapter(LazyLayoutItemProvider provider, Object key, int index, Object content, int flags) {
        this.kind = 10;
        this.first = provider;
        this.second = key;
        this.intArg = index;
        this.third = content;
        this.flags = flags;
    }

    /**
     * Fixes kind to 14. The callback goes into first and the Modifier into second, and invoke
     * reorders them back as modifier, intArg, callback, colors.
     */
    public ComposeCallAdapter(Modifier modifier, int intArg, Function1 callback, DatePickerColors colors, int flags) {
        this.kind = 14;
        this.second = modifier;
        this.intArg = intArg;
        this.first = callback;
        this.third = colors;
        this.flags = flags;
    }

    /**
     * For kinds whose target takes a Modifier plus a function-typed third argument. function is
     * typed as kotlin.Function so a lambda of any arity fits, and the matching case casts it to
     * the FunctionN type its target expects.
     */
    public ComposeCallAdapter(Modifier modifier, Object first, Function function, int intArg, int flags, int kind) {
        this.kind = kind;
        this.second = modifier;
        this.first = first;
        this.third = function;
        this.intArg = intArg;
        this.flags = flags;
    }

    /**
     * Fixes kind to 11. The pinned-item list goes into second and content into third, which are
     * the slots case 11 reads them from.
     */
    public ComposeCallAdapter(Object key, int index, LazyLayoutPinnedItemList pinnedItemList, Function2 content, int flags) {
        this.kind = 11;
        this.first = key;
        this.intArg = index;
        this.second = pinnedItemList;
        this.third = content;
        this.flags = flags;
    }

    /**
     * Same slot layout as the Modifier constructor above, but third accepts any Object, so kinds
     * whose third argument is a String, TextStyle, colours or view model can also be built. The
     * Modifier again goes to second.
     */
    public ComposeCallAdapter(Object first, Object third, Modifier modifier, int intArg, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = modifier;
        this.intArg = intArg;
        this.flags = flags;
    }

    /**
     * The runtime calls this with a Composer and a boxed Integer. changed must be a non-null
     * Integer or the unboxing throws. Because every field is final, repeated invocations replay
     * identical captured arguments, and only composer and changed vary.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // Kinds 0 and 1 both take the danmaku host state from first and differ only in
                // third: a TextStyle for the host and a four-argument lambda for the layout.
                return DanmakuHostKt.recomposeDanmakuHost((DanmakuHostState) this.first, (Modifier) this.second, (TextStyle) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return DanmakuLayoutKt.recomposeDanmakuLayout((DanmakuHostState) this.first, (Modifier) this.second, (Function4) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                // Kinds 2, 3, 25 to 28 and the default all pass the callback from third before the
                // Modifier from second.
                return EpisodeRecommendationsSectionKt.recomposeRecommendationsSection((List) this.first, (Function1) this.third, (Modifier) this.second, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return VerticalEpisodeTagRowKt.recomposeVerticalEpisodeTag((EpisodeTagUiModel) this.first, (Function1) this.third, (Modifier) this.second, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                // Kind 4 has no Modifier: first is a Function0 and both second and third must be
                // Strings.
                return VipUnlockBottomSheetKt.recomposeVipUnlockSheet((Function0) this.first, (String) this.second, (String) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                // Kind 5 holds three lambdas, cast in slot order to Function2, Function2 and
                // Function3.
                return InteractionWidgetsKt.recomposeInteractionWidgets((Function2) this.first, (Function2) this.second, (Function3) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                // Only the Active subtype of CurrentMembership is accepted, so any other
                // membership value in first fails the cast.
                return MembershipGuideBannerKt.recomposeActiveMembershipBanner((CurrentMembership.Active) this.first, (Function0) this.third, (Modifier) this.second, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 7:
                // The cast requires first to hold a boxed Color object; a raw long stored as Long
                // would fail here.
                return RankTitleKt.recomposeRankTitle((Color) this.first, (String) this.second, (String) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 8:
                // Kinds 8 and 9 both read ContextMenuColors from first, but kind 9 passes the
                // Modifier ahead of the colours and expects a Function1 rather than a Function3 in
                // third.
                return ContextMenuUiKt.f((ContextMenuColors) this.first, (Modifier) this.second, (Function3) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 9:
                return ContextMenuUiKt.c((Modifier) this.second, (ContextMenuColors) this.first, (Function1) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 10:
                // Key and content are forwarded as plain Objects without a cast, so their types
                // are checked only by the target.
                return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) this.first, this.second, this.intArg, this.third, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 11:
                // Kind 11 also forwards the key uncast. Only the pinned-item list and the
                // Function2 content are cast.
                return LazyLayoutPinnableItemKt.b(this.first, this.intArg, (LazyLayoutPinnedItemList) this.second, (Function2) this.third, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 12:
                // Kind 12 reads its Function1 from first and its Function2 from third, and passes
                // the Modifier first.
                return AndroidTextContextMenuToolbarProvider_androidKt.b((Modifier) this.second, (Function1) this.first, (Function2) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 13:
                return BadgeKt.b((Function3) this.first, (Modifier) this.second, (Function3) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 14:
                // The order here mirrors the kind 14 constructor: modifier, intArg, callback from
                // first, colours from third.
                return DatePickerKt.i((Modifier) this.second, this.intArg, (Function1) this.first, (DatePickerColors) this.third, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 15:
                return NavigationDrawerKt.A((Function2) this.first, (Modifier) this.second, (Function2) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 16:
                // Kinds 16 and 17 call the same target class but differ in first: a
                // SnackbarHostState for 16 and a SnackbarData for 17.
                return SnackbarHostKt.c((SnackbarHostState) this.first, (Modifier) this.second, (Function3) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 17:
                return SnackbarHostKt.a((SnackbarData) this.first, (Modifier) this.second, (Function3) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 18:
                return TimePickerKt.r((TimePickerState) this.first, (Modifier) this.second, (TimePickerColors) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 19:
                // Kinds 19 and 20 read the LifecycleOwner from different slots. Kind 19 reads it
                // from first, and kind 20 from second, because its first slot holds the
                // Lifecycle.Event.
                return AccessibilityServiceStateProvider_androidKt.a((LifecycleOwner) this.first, (Function1) this.second, (Function0) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 20:
                return LifecycleEffectKt.q((Lifecycle.Event) this.first, (LifecycleOwner) this.second, (Function0) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 21:
                // Kind 21 passes the NavGraph from third before the Modifier from second.
                return NavHostKt.v((NavHostController) this.first, (NavGraph) this.third, (Modifier) this.second, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 22:
                return AttentionIconTextKt.recomposeAttentionIconText((AuthScreenWidgets) this.first, (Modifier) this.second, (String) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 23:
                // Kind 23 has no Modifier: second is a second Function0 and third is the view
                // model.
                return MemberCenterScreenKt.recomposeMemberCenterScreen((Function0) this.first, (Function0) this.second, (MemberCenterViewModel) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 24:
                return MsgCenterScreenKt.recomposeMsgCenterContent((MsgCenterUiState) this.first, (Function0) this.second, (Function1) this.third, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 25:
                return ResetPassWordKt.recomposeResetPassword((ResetPasswordUiState) this.first, (Function1) this.third, (Modifier) this.second, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 26:
                return CardRedeemKt.recomposeCardRedeem((CardRedeemState) this.first, (Function1) this.third, (Modifier) this.second, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 27:
                return CommentSortSelectorKt.recomposeCommentSortSelector((CommentSortType) this.first, (Function1) this.third, (Modifier) this.second, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 28:
                return WelfareContentKt.recomposeLadderStep((LadderStepUi) this.first, (Function0) this.third, (Modifier) this.second, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Reached for kind 29 and for any value outside 0 to 28, so an unexpected kind
                // does not throw here. Instead first is cast to SignInCellUi, and the call fails
                // unless first holds one.
                return WelfareContentKt.recomposeSignInCell((SignInCellUi) this.first, (Function0) this.third, (Modifier) this.second, this.intArg, this.flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
