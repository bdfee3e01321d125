/*
 * Captures a list, an index and two callbacks. When invoked with a Composer and an Integer, it
 * forwards them to one of four composable functions chosen by variant. Variant 0 goes to the
 * resolution panel, 1 to the speed panel, 2 to MePageKt.favoritesSectionUpdate, and any other
 * value to MePageKt.historySectionUpdate. Both constructors fill the same four fields and differ
 * only in parameter order.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.episode.player.panel.ResolutionPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.SpeedPanelKt;
import com.yy.myuko.shared.presentation.screen.main.me.MePageKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PanelLambda implements Function2 {
  // Selects which wrapped call invoke() makes.
  public final int variant;
  public final List items;
  public final int index;
  public final Function1 onSelect;
  public final Function0 onDismiss;

  /**
   * Takes items, index, onSelect and onDismiss, which is also the order invoke() passes them on.
   */
  public PanelLambda(List items, int index, Function1 onSelect, Function0 onDismiss,
      int variant) {
    this.variant = variant;
    this.items = items;
    this.index = index;
    this.onSelect = onSelect;
    this.onDismiss = onDismiss;
  }

  /**
   * Fills the same fields as the other constructor but takes onDismiss second and index fourth.
   * The parameter types differ position by position, so Java picks the constructor from the
   * argument types, and either order yields an equivalent object.
   */
  public PanelLambda(List items, Function0 onDismiss, Function1 onSelect, int index,
      int variant) {
    this.variant = variant;
    this.items = items;
    this.onDismiss = onDismiss;
    this.onSelect = onSelect;
    this.index = index;
  }

  @Override
  public Object invoke(Object first, Object second) {
    switch (variant) {
      // Covers variant 3 and above, and every negative value.
      default: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return MePageKt
            .historySectionUpdate(items, index, onSelect, onDismiss, composer, intValue);
      }
      case 2: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return MePageKt
            .favoritesSectionUpdate(items, index, onSelect, onDismiss, composer, intValue);
      }
      case 1: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return SpeedPanelKt
            .speedPanelContent(items, index, onSelect, onDismiss, composer, intValue);
      }
      case 0: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return ResolutionPanelKt
            .resolutionPanelContent(items, index, onSelect, onDismiss, composer, intValue);
      }
    }
  }
}
