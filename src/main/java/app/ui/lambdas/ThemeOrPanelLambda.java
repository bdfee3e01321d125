/*
 * Serves two unrelated composables through one two-argument function. The constructor fills six
 * untyped slots, and invoke() casts each slot to whatever the chosen callee needs. Any non-zero
 * variant calls appThemeContent, reading the slots as dark mode, color scheme, typography, shapes,
 * paddings and a content Function2. Variant 0 calls blockedWordsSection, reading the slots as a
 * List, a confirmation, three Function1 callbacks and a MutableState.
 */
package app.ui.lambdas;

import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.yy.myuko.core.ui.foundation.theme.AppThemeKt;
import com.yy.myuko.core.ui.foundation.theme.DarkMode;
import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.core.ui.foundation.theme.MyukoShapes;
import com.yy.myuko.core.ui.foundation.theme.Paddings;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.DanmakuSettingsPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuBlockedWordAddConfirmation;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeOrPanelLambda implements Function2 {
  // Selects which wrapped call invoke() makes.
  public final int variant;
  public final Object items;
  public final Object confirmation;
  public final Object onAction;
  public final Object onChange;
  public final Object content;
  public final Object onDismiss;

  /**
   * The fifth argument goes to onDismiss and the sixth to content, which reverses the field
   * declaration order. For variant 0, the fifth must be the last Function1 that
   * blockedWordsSection takes, and the sixth the MutableState passed just before the Composer. For
   * any other variant, the fifth must be Paddings and the sixth the content Function2.
   */
  public ThemeOrPanelLambda(Object first, Object second, Object third, Object fourth, Object fifth,
      Object sixth, int i) {
    variant = i;
    items = first;
    confirmation = second;
    onAction = third;
    onChange = fourth;
    onDismiss = fifth;
    content = sixth;
  }

  @Override
  public Object invoke(Object first, Object second) {
    switch (variant) {
      default: {
        return AppThemeKt.appThemeContent((DarkMode) items, (MyukoColorScheme) confirmation,
            (Typography) onAction, (MyukoShapes) onChange, (Paddings) onDismiss,
            (Function2) content, (Composer) first, ((Integer) second).intValue());
      }
      case 0: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return DanmakuSettingsPanelKt.blockedWordsSection((List) items,
            (DanmakuBlockedWordAddConfirmation) confirmation, (Function1) onAction,
            (Function1) onChange, (Function1) onDismiss, (MutableState) content, composer,
            intValue);
      }
    }
  }
}
