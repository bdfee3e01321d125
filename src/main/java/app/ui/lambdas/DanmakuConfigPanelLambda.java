/*
 * Wraps one of two danmaku settings composable calls as a two-argument function. The constructor
 * captures a config, an item list, an enabled flag, three callbacks and a MutableState. invoke()
 * then appends the Composer and the unboxed Integer it receives to those seven values. Variant 0
 * selects danmakuConfigSection, and every other value selects danmakuConfigContent with the same
 * argument list.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.yy.myuko.feature.danmaku.config.DanmakuConfig;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.DanmakuSettingsPanelKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DanmakuConfigPanelLambda implements Function2 {
  // Selects which wrapped call invoke() makes.
  public final int variant;
  public final DanmakuConfig config;
  public final List items;
  public final boolean enabled;
  public final Function1 onSelect;
  public final Function1 onChange;
  public final Function1 onClear;
  public final MutableState state;

  public DanmakuConfigPanelLambda(DanmakuConfig config, List items, boolean enabled,
      Function1 onSelect, Function1 onChange, Function1 onClear, MutableState state,
      int variant) {
    this.variant = variant;
    this.config = config;
    this.items = items;
    this.enabled = enabled;
    this.onSelect = onSelect;
    this.onChange = onChange;
    this.onClear = onClear;
    this.state = state;
  }

  /**
   * The first argument must be a Composer and the second a non-null Integer. Otherwise the cast
   * throws ClassCastException, or the unboxing throws NullPointerException, before any callee
   * runs.
   */
  @Override
  public Object invoke(Object first, Object second) {
    switch (variant) {
      // Reached for any variant other than 0, for example 1 or -1.
      default: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return DanmakuSettingsPanelKt.danmakuConfigContent(config, items, enabled, onSelect,
            onChange, onClear, state, composer, intValue);
      }
      case 0: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return DanmakuSettingsPanelKt.danmakuConfigSection(config, items, enabled, onSelect,
            onChange, onClear, state, composer, intValue);
      }
    }
  }
}
