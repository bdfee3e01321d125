/*
 * Defers one of nine click handlers behind a no-argument callback. The object holds a MutableState
 * and a Function1, and invoke() passes both, in that order, to the static handler that variant
 * selects, then returns whatever that handler returns. The two-argument constructor fixes variant
 * at 5, so it always routes to SearchHistoryKt.onHistoryItemClick. The three-argument constructor
 * lets the caller pick any variant.
 */
package app.ui.lambdas;

import androidx.compose.runtime.MutableState;

import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveDialogKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.NarrowFullLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.DanmakuSettingsPanelKt;
import com.yy.myuko.shared.presentation.screen.interaction.InteractionScreenKt;
import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.screen.search.component.SearchHistoryKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickCallbackLambda implements Function0 {
  // Selects which wrapped call invoke() makes.
  public final int variant;

  public final MutableState state;
  public final Function1 onSelect;

  /**
   * Shortcut constructor for variant 5. It takes the state before the callback.
   */
  public ClickCallbackLambda(MutableState state, Function1 onSelect) {
    variant = 5;
    this.state = state;
    this.onSelect = onSelect;
  }

  /**
   * Takes the callback first, then the state, then the variant, which reverses the order of the
   * two-argument constructor. The fields end up the same either way.
   */
  public ClickCallbackLambda(Function1 onSelect, MutableState state,
      int variant) {
    super();
    this.variant = variant;
    this.onSelect = onSelect;
    this.state = state;
  }

  @Override
  public Object invoke() {
    switch (variant) {
      // Any variant outside 0 to 8, such as 9 or -1, lands here and calls
      // NarrowFullLayoutKt.dismissReportAndHide, so an out-of-range variant picks this path
      // instead of throwing.
      default:
        return NarrowFullLayoutKt.dismissReportAndHide(this.state, this.onSelect);
      case 8:
        return WelfareHubScreenKt.onWelfareClick(this.state, this.onSelect);
      case 7:
        return DanmakuBlockedWordsContentKt.onBlockedWordConfirm(this.state, this.onSelect);
      case 6:
        return DanmakuBlockedWordsContentKt.onBlockedWordClick(this.state, this.onSelect);
      case 5:
        return SearchHistoryKt.onHistoryItemClick(this.state, this.onSelect);
      case 4:
        return SearchScreenKt.onSearchClick(this.state, this.onSelect);
      case 3:
        return InteractionScreenKt.onInteractionClick(this.state, this.onSelect);
      case 2:
        return AdFreeIncentiveDialogKt.onAdFreeDialogClick(this.state, this.onSelect);
      case 1:
        return DanmakuSettingsPanelKt.onOptionClick(this.state, this.onSelect);
      case 0:
        return DanmakuSettingsPanelKt.onToggleClick(this.state, this.onSelect);
    }
  }
}
