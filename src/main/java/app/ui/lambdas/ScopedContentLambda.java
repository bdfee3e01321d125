/*
 * Packages thirty composable calls behind one two-argument function, each called with a single
 * stored object and a stored int. The constructor saves the object and the int. invoke() receives
 * a Composer and an Integer, casts the stored object to the type the chosen callee expects, and
 * returns that callee's result. The callee gets the stored int, the Composer and the unboxed
 * Integer as its remaining arguments. The stored object is typed Object, so a mismatch between it
 * and variant surfaces only as a ClassCastException when invoke() runs, never at construction.
 */
package app.ui.lambdas;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.yy.myuko.business.skins.data.models.SkinsConfig;
import com.yy.myuko.core.ui.foundation.overlay.OnceOverlay;
import com.yy.myuko.core.ui.foundation.overlay.QueueOverlay;
import com.yy.myuko.core.ui.foundation.widgets.toast.Toast;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastComponentsKt;
import com.yy.myuko.shared.domain.auth.model.AuthTitleConfig;
import com.yy.myuko.shared.domain.feedback.model.FeedbackReply;
import com.yy.myuko.shared.domain.membership.model.MembershipLevel;
import com.yy.myuko.shared.domain.notification.model.Notice;
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory;
import com.yy.myuko.shared.domain.welfare.model.InviteInfo;
import com.yy.myuko.shared.domain.welfare.model.TaskType;
import com.yy.myuko.shared.presentation.membership.theme.MemberColors;
import com.yy.myuko.shared.presentation.screen.aboutus.AboutUsKt;
import com.yy.myuko.shared.presentation.screen.auth.component.AuthTitleKt;
import com.yy.myuko.shared.presentation.screen.cast.CastScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackController;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputPlaybackControllerKt;
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.EpisodeItemKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.history.HistoryScreenKt;
import com.yy.myuko.shared.presentation.screen.interaction.component.InteractionWidgetsKt;
import com.yy.myuko.shared.presentation.screen.membercenter.component.MemberBenefitTableKt;
import com.yy.myuko.shared.presentation.screen.mycomment.MyCommentsScreenKt;
import com.yy.myuko.shared.presentation.screen.notification.NotificationScreenKt;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.SplashConfig;
import com.yy.myuko.shared.presentation.screen.splash.SplashMedia;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashMediaKt;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashPagerSliderKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;
import com.yy.myuko.shared.presentation.screen.welfare.component.SignInDialogKt;
import com.yy.myuko.shared.presentation.screen.welfare.invite.InviteScreenKt;
import com.yy.myuko.shared.presentation.widget.StatusPlaceholderKt;
import com.yy.myuko.shared.presentation.widget.StatusState;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ScopedContentLambda implements Function2 {
  // Selects which wrapped call invoke() makes.
  public final int variant;
  /**
   * Holds whatever the constructor's first argument was. Its actual type must match the variant,
   * for example a Toast for 27 or a PagerState for 20.
   */
  public final Object onSelect;
  /**
   * Plain int handed to every callee right after the cast object.
   */
  public final int onDismiss;

  /**
   * Nothing is checked here, so any pairing of object and variant is accepted. A null first passes
   * every reference cast in invoke() and reaches the callee as null.
   */
  public ScopedContentLambda(Object first, int i, int variant) {
    this.variant = variant;
    onSelect = first;
    onDismiss = i;
  }

  /**
   * Every branch reads first as a Composer and second as an Integer. A null second throws
   * NullPointerException on unboxing before the callee is entered.
   */
  @Override
  public Object invoke(Object first, Object second) {
    switch (variant) {
      // Taken for variant 29 and above and for negatives. It casts to StatusState.Empty, whereas
      // variant 28 needs StatusState.Error, so the two status states cannot share a variant.
      default: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return StatusPlaceholderKt.emptyPlaceholder((StatusState.Empty) onSelect, onDismiss,
            composer, intValue);
      }
      // This case and all later ones cast inline without locals. The order of evaluation still
      // casts onSelect first, then first, then unboxes second.
      case 28: {
        return StatusPlaceholderKt.errorPlaceholder((StatusState.Error) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
      case 27: {
        return ToastComponentsKt.toastContent((Toast) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 26: {
        return InviteScreenKt.inviteInfoContent((InviteInfo) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
      case 25: {
        // The cast is to a raw List, so the element types are not checked at this point.
        return SignInDialogKt.invokeSignInCalendarGrid((List) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
      case 24: {
        return DanmakuInputPlaybackControllerKt.playbackControllerContent(
            (DanmakuInputPlaybackController) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 23: {
        return WelfareContentKt.taskTypeItem((TaskType) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 22: {
        // QueueOverlay.invokeContent is called through the class with the overlay passed as its
        // first argument. Variant 21 follows the same pattern with OnceOverlay.recomposeContent.
        return QueueOverlay.invokeContent((QueueOverlay) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 21: {
        return OnceOverlay.recomposeContent((OnceOverlay) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 20: {
        return SplashPagerSliderKt.renderSplashPagerSlider((PagerState) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
      case 19: {
        // Variant 19 requires the nested SplashMedia.Default type, while 18 casts to SplashMedia
        // itself and 17 to SplashConfig.ExistingUserSplash.
        return SplashMediaKt.defaultSplashMedia((SplashMedia.Default) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
      case 18: {
        return SplashMediaKt.splashMedia((SplashMedia) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 17: {
        return SplashMediaKt.existingUserSplash((SplashConfig.ExistingUserSplash) onSelect,
            onDismiss, (Composer) first, ((Integer) second).intValue());
      }
      case 16: {
        return SkinStoreScreenKt.skinsConfigItem((SkinsConfig) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
      case 15: {
        return CastScreenKt.castIcon((ImageVector) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 14: {
        return NotificationScreenKt.noticeItem((Notice) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 13: {
        return MyCommentsScreenKt.commentItem((Comment) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 12: {
        return MemberBenefitTableKt.membershipLevelCell((MembershipLevel) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
      case 11: {
        return AuthTitleKt.authTitle((AuthTitleConfig) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 10: {
        // Variants 10 down to 5 cast the stored object to DialogNavigator, TextLinkScope,
        // TextFieldSelectionManager, PagerLazyLayoutItemProvider, Modifier and InfiniteTransition
        // respectively. Each one keeps the same layout of object, int, Composer and unboxed
        // Integer as every other branch.
        return DialogHostKt.b((DialogNavigator) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 9: {
        return TextLinkScope.m((TextLinkScope) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 8: {
        return CoreTextFieldKt.g((TextFieldSelectionManager) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 7: {
        return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
      case 6: {
        return BoxKt.a((Modifier) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 5: {
        return InfiniteTransition.a((InfiniteTransition) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      // Variant 4 needs an ImageBitmap and variant 15 an ImageVector. Passing one where the other
      // is expected fails at the cast.
      case 4: {
        return AboutUsKt.aboutUsLogo((ImageBitmap) onSelect, onDismiss, (Composer) first,
            ((Integer) second).intValue());
      }
      case 3: {
        return InteractionWidgetsKt.memberColorsContent((MemberColors) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
      case 2: {
        return HistoryScreenKt.playHistoryItem((PlayHistory) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
      case 1: {
        return FeedbackDetailScreenKt.feedbackReplyItem((FeedbackReply) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
      case 0: {
        // For variant 0 the stored object must be a BoxScope rather than a data model.
        return EpisodeItemKt.renderMemberEpisodeCell((BoxScope) onSelect, onDismiss,
            (Composer) first, ((Integer) second).intValue());
      }
    }
  }
}
