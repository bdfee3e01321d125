/*
 * Packs two object values, two ints and a selector so that one class can serve as any of
 * twenty-two (Composer, Int) call targets. Three constructors take these values in different
 * orders but fill the same fields. invoke switches on kind, casts receiver and argument to the
 * types that target declares, and forwards them with both ints, the composer and the changed
 * value. No types are checked at construction, so a mismatch between kind and the stored values
 * surfaces as ClassCastException only when the callback runs.
 */
package app.ui.composables;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.core.ui.foundation.effect.PagerIndexEffectKt;
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressIndicatorTextKt;
import com.yy.myuko.feature.videoplayer.ui.progress.PlayerProgressSliderState;
import com.yy.myuko.feature.videoplayer.ui.vertical.VerticalSeekTipKt;
import com.yy.myuko.feature.videoplayer.ui.vertical.VerticalSeekTipState;
import com.yy.myuko.shared.domain.download.model.EpisodeDownloadStatus;
import com.yy.myuko.shared.domain.membership.model.MembershipLevel;
import com.yy.myuko.shared.presentation.membership.component.MemberBadgeKt;
import com.yy.myuko.shared.presentation.membership.theme.MemberColors;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailViewModel;
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemKt;
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemViewModel;
import com.yy.myuko.shared.presentation.screen.coin.CoinDetailViewModel;
import com.yy.myuko.shared.presentation.screen.coin.GoldCoinDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.device.DeviceManageScreenKt;
import com.yy.myuko.shared.presentation.screen.device.DeviceManageViewModel;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.component.DoubleTapLikeEffectKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.component.DoubleTapLikeEffectState;
import com.yy.myuko.shared.presentation.screen.episode.player.status.PlayerSystemStatus;
import com.yy.myuko.shared.presentation.screen.episode.player.status.PlayerSystemStatusBarKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.HomeHeaderShortcutsKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.RankTabsKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.vip.HomeVipRowKt;
import com.yy.myuko.shared.presentation.screen.main.home.model.GuideUiModel;
import com.yy.myuko.shared.presentation.screen.msg.MsgCenterScreenKt;
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditScreenKt;
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditViewModel;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreScreenKt;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreViewModel;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubViewModel;
import com.yy.myuko.shared.presentation.screen.welfare.invite.InviteScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.invite.InviteViewModel;
import com.yy.myuko.shared.presentation.widget.StatusPlaceholderKt;
import com.yy.myuko.shared.presentation.widget.StatusState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * `(Composer, Int)` callback that captures two values and two int flags and
 * forwards them to one of several composables; `kind` selects the target.
 */
public final class ScreenComposeLambda implements Function2 {
    /**
     * Values 0 to 20 pick a listed case; any other value picks recomposeDoubleTapLikeEffect.
     */
    public final int kind;
    /**
     * For kinds 6, 9, 13, 14, 15, 18 and 19 this holds a Function0 paired with a view model in
     * argument. Kind 12 reverses that pairing, and many other kinds put a state object here with a
     * Modifier in argument.
     */
    public final Object receiver;
    public final int changedBits;
    /**
     * This is cast to a Modifier, a Function1, a view model or a Function0 depending on kind. Case
     * 4 forwards it as a plain Object with no cast, so any value is accepted there.
     */
    public final Object argument;
    public final int changedBitsSecond;

    /**
     * The parameter order receiver, changedBits, argument, changedBitsSecond matches the order
     * that cases 4 and 10 forward. The caller must supply a kind whose casts fit the stored
     * values.
     */
    public ScreenComposeLambda(Object receiver, int changedBits, Object argument, int changedBitsSecond, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.changedBits = changedBits;
        this.argument = argument;
        this.changedBitsSecond = changedBitsSecond;
    }

    /**
     * This overload always builds kind 3. It takes both ints before the List and the Function1,
     * while case 3 forwards changedBits, the List, the Function1 and then changedBitsSecond. Keep
     * both orders in step when either side changes.
     */
    public ScreenComposeLambda(int changedBits, int changedBitsSecond, List receiver, Function1 argument) {
        this.kind = 3;
        this.changedBits = changedBits;
        this.receiver = receiver;
        this.argument = argument;
        this.changedBitsSecond = changedBitsSecond;
    }

    /**
     * Same fields as the first constructor, but both objects come before the ints. Nothing here
     * checks that the given kind matches the types its case expects.
     */
    public ScreenComposeLambda(Object receiver, Object argument, int changedBits, int changedBitsSecond, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.changedBits = changedBits;
        this.changedBitsSecond = changedBitsSecond;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Example: kind 12 expects a CardRedeemViewModel in receiver and a Function0 in argument,
        // the reverse of kinds 6, 9 and 13. Building it with the Function0 first makes the casts
        // throw when invoke runs.
        switch (kind) {
            case 0: return PlayerSystemStatusBarKt.recomposeSystemStatus((PlayerSystemStatus) receiver, (Modifier) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 1: return MemberBadgeKt.recomposeMemberBadge((MembershipLevel) receiver, (Modifier) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 2: return HomeHeaderShortcutsKt.callHomeHeaderShortcuts((String) receiver, (Function1) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            // This is the only case that passes changedBits ahead of receiver.
            case 3: return RankTabsKt.recomposeRankTabs(changedBits, (List) receiver, (Function1) argument, changedBitsSecond, (Composer) composer, (Integer) changed);
            // receiver is cast to the same class whose b method is called, and argument is
            // forwarded uncast.
            case 4: return PagerLazyLayoutItemProvider.b((PagerLazyLayoutItemProvider) receiver, changedBits, argument, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 5: return HomeVipRowKt.recomposeHomeVipRow((GuideUiModel) receiver, (Function1) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 6: return BindingEmailKt.recomposeBindingEmail((Function0) receiver, (BindingEmailViewModel) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 7: return MsgCenterScreenKt.recomposeMsgCenterScreen((Function0) receiver, (Function1) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 8: return MediaProgressIndicatorTextKt.recomposeProgressIndicatorText((PlayerProgressSliderState) receiver, (Modifier) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 9: return ProfileEditScreenKt.recomposeProfileEditScreen((Function0) receiver, (ProfileEditViewModel) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            // As in case 4, changedBits sits between receiver and argument in the forwarded order.
            case 10: return PagerIndexEffectKt.recomposePagerIndexEffect((PagerState) receiver, changedBits, (Function1) argument, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 11: return VerticalSeekTipKt.recomposeVerticalSeekTip((VerticalSeekTipState) receiver, (Modifier) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 12: return CardRedeemKt.recomposeCardRedeem((CardRedeemViewModel) receiver, (Function0) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 13: return GoldCoinDetailScreenKt.recomposeGoldCoinDetailScreen((Function0) receiver, (CoinDetailViewModel) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 14: return DeviceManageScreenKt.recomposeDeviceManageScreen((Function0) receiver, (DeviceManageViewModel) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 15: return SkinStoreScreenKt.recomposeSkinStoreScreen((Function0) receiver, (SkinStoreViewModel) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            // Cases 16 and 17 both call into DownloadSelectScreenKt but expect different receiver
            // types, MemberColors and EpisodeDownloadStatus, each with a Modifier in argument.
            case 16: return DownloadSelectScreenKt.renderBenefitActiveBannerContent((MemberColors) receiver, (Modifier) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 17: return DownloadSelectScreenKt.renderDownloadStatus((EpisodeDownloadStatus) receiver, (Modifier) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 18: return WelfareHubScreenKt.recomposeWelfareHubScreen((Function0) receiver, (WelfareHubViewModel) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 19: return InviteScreenKt.recomposeInviteScreen((Function0) receiver, (InviteViewModel) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            case 20: return StatusPlaceholderKt.recomposeStatusPlaceholder((StatusState) receiver, (Modifier) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
            // Every kind outside 0 to 20, negatives included, lands here. receiver must then be a
            // DoubleTapLikeEffectState and argument a Modifier, or the casts throw.
            default: return DoubleTapLikeEffectKt.recomposeDoubleTapLikeEffect((DoubleTapLikeEffectState) receiver, (Modifier) argument, changedBits, changedBitsSecond, (Composer) composer, (Integer) changed);
        }
    }
}
