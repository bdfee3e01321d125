/*
 * Turns thirty one-argument callbacks that each close over a MutableState into a single Function1
 * class. The runtime argument arrives as Object, and invoke casts or unboxes it to what the
 * selected target expects. Examples are LayoutCoordinates for placement callbacks, Boolean for
 * toggles, String for text, and IntSize or Dp for sizes. The value is then passed on together with
 * the captured state. Each selector must therefore be used only where the caller delivers that
 * target's argument type.
 */
package app.bridge;

import android.content.Context;
import android.view.View;

import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.media3.ui.compose.PlayerSurfaceKt;

import coil3.compose.AsyncImagePainter;

import com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheetKt;
import com.yy.myuko.shared.presentation.membership.component.BenefitIconKt;
import com.yy.myuko.shared.presentation.screen.coin.GoldCoinDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputComponentKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputBarKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuSendConfig;
import com.yy.myuko.shared.presentation.screen.episode.layout.NarrowNormalLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.WideNormalLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.NarrowFullLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeIntroductionSectionKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.TabBarKt;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionScreenKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.banner.BannerImageSliderKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubScreenKt;

import kotlin.jvm.functions.Function1;

// One-argument callbacks that capture a MutableState; the selector picks the target.
public final class StateValueHandler implements Function1 {
    /**
     * Decides both which target runs and which type the invoke argument must have.
     */
    public final int selector;
    /**
     * Passed as the first argument to every target, ahead of the runtime value.
     */
    public final MutableState state;

    public StateValueHandler(MutableState state, int selector) {
        this.selector = selector;
        this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        // Each cast runs before its target is reached. A mismatched type throws
        // ClassCastException, and in the Boolean cases a null argument throws NullPointerException
        // during unboxing. For example, selector 5 with Boolean.TRUE calls
        // episodeIntroductionSectionLambda2(state, true).
        switch (selector) {
            case 0:
                return PlayerContentKt.playerContentLambda18(state, (LayoutCoordinates) value);
            case 1:
                return PlayerContentKt.playerContentLambda19(state, (boolean) (Boolean) value);
            case 2:
                return EpisodeContentKt.episodeContentLambda2(state, (boolean) (Boolean) value);
            case 3:
                return EpisodeIntroductionSectionKt.episodeIntroductionSectionLambda0(state, (TextLayoutResult) value);
            case 4:
                return EpisodeIntroductionSectionKt.episodeIntroductionSectionLambda1(state, (TextLayoutResult) value);
            case 5:
                return EpisodeIntroductionSectionKt.episodeIntroductionSectionLambda2(state, (boolean) (Boolean) value);
            case 6:
                return MovablePlayerWrapperKt.movablePlayerWrapperLambda(state, (boolean) (Boolean) value);
            case 7:
                return TabBarKt.tabBarLambda(state, (LayoutCoordinates) value);
            case 8:
                return InteractionScreenKt.interactionScreenLambda(state, (String) value);
            case 9:
                return ExchangeBottomSheetKt.exchangeBottomSheetLambda(state, (IntSize) value);
            case 10:
                // The cast is to Coil's error state specifically, so this selector must only
                // receive painter error states.
                return BenefitIconKt.benefitIconLambda(state, (AsyncImagePainter.State.Error) value);
            case 11:
                return BannerImageSliderKt.bannerImageSliderLambda(state, (LayoutCoordinates) value);
            case 12:
                return BasicTextContextMenuProviderKt.b(state, (LayoutCoordinates) value);
            case 13:
                // Cases 13 and 14 call the Media3 Compose player-surface helpers, passing a
                // Context and a View respectively.
                return PlayerSurfaceKt.f(state, (Context) value);
            case 14:
                return PlayerSurfaceKt.e(state, (View) value);
            case 15:
                return GoldCoinDetailScreenKt.goldCoinDetailScreenLambda(state, (IntSize) value);
            case 16:
                return CommentInputComponentKt.commentInputComponentLambda(state, (FocusState) value);
            case 17:
                return DanmakuBlockedWordsContentKt.danmakuBlockedWordsContentLambda0(state, (String) value);
            case 18:
                return DanmakuBlockedWordsContentKt.danmakuBlockedWordsContentLambda1(state, (String) value);
            case 19:
                return DanmakuBlockedWordsContentKt.danmakuBlockedWordsContentLambda2(state, (String) value);
            case 20:
                return DanmakuInputBarKt.danmakuInputBarLambda(state, (DanmakuSendConfig) value);
            case 21:
                return WelfareHubScreenKt.welfareHubScreenLambda(state, (String) value);
            case 22:
                // Cases 22–28 are layout toggles that all unbox a Boolean: 22–24 for the narrow
                // normal layout, 25–27 for the wide normal layout, and 28 for the narrow full
                // layout.
                return NarrowNormalLayoutKt.narrowNormalLayoutLambda0(state, (boolean) (Boolean) value);
            case 23:
                return NarrowNormalLayoutKt.narrowNormalLayoutLambda1(state, (boolean) (Boolean) value);
            case 24:
                return NarrowNormalLayoutKt.narrowNormalLayoutLambda2(state, (boolean) (Boolean) value);
            case 25:
                return WideNormalLayoutKt.wideNormalLayoutLambda0(state, (boolean) (Boolean) value);
            case 26:
                return WideNormalLayoutKt.wideNormalLayoutLambda1(state, (boolean) (Boolean) value);
            case 27:
                return WideNormalLayoutKt.wideNormalLayoutLambda2(state, (boolean) (Boolean) value);
            case 28:
                return NarrowFullLayoutKt.narrowFullLayoutLambda0(state, (boolean) (Boolean) value);
            default:
                // Reached by 29 and any unlisted selector. It is the only case that expects a Dp
                // argument.
                return NarrowFullLayoutKt.narrowFullLayoutLambda1(state, (Dp) value);
        }
    }
}
