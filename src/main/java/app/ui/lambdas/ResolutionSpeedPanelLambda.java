/*
 * Two-way switch over composable panel updates. The constructor captures a dismiss callback, an
 * item list, a selected index, a select callback, a width and a height. invoke() appends the
 * Composer and the unboxed Integer it receives to those values. Variant 0 calls
 * resolutionPanelUpdate, and every other value calls speedPanelUpdate with the same arguments.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.episode.player.panel.ResolutionPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.SpeedPanelKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResolutionSpeedPanelLambda implements Function2 {
  // Selects which wrapped call invoke() makes.
  public final int variant;
  public final Function0 onDismiss;
  public final List items;
  public final int selectedIndex;
  public final Function1 onSelect;
  public final int width;
  public final int height;

  /**
   * selectedIndex, width and height are all ints, so passing them in the wrong order compiles
   * without complaint. The order here is the order the callees receive them.
   */
  public ResolutionSpeedPanelLambda(Function0 onDismiss, List items, int selectedIndex,
      Function1 onSelect, int width, int height, int variant) {
    this.variant = variant;
    this.onDismiss = onDismiss;
    this.items = items;
    this.selectedIndex = selectedIndex;
    this.onSelect = onSelect;
    this.width = width;
    this.height = height;
  }

  @Override
  public Object invoke(Object first, Object second) {
    switch (variant) {
      // Any non-zero variant, positive or negative, ends here.
      default: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return SpeedPanelKt
            .speedPanelUpdate(onDismiss, items, selectedIndex, onSelect, width, height, composer, intValue);
      }
      case 0: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return ResolutionPanelKt
            .resolutionPanelUpdate(onDismiss, items, selectedIndex, onSelect, width, height,
                composer, intValue);
      }
    }
  }
}
