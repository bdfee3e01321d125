/*
 * Defers a danmaku settings panel composable until a Composer is available. The constructor
 * captures eleven values plus two int offsets, and invoke() passes them on in a fixed order
 * followed by the Composer and the unboxed Integer it receives. Variant 0 selects
 * danmakuSettingsPanel, and any other value selects danmakuSettingsPanelContent with an identical
 * argument list.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;

import com.yy.myuko.feature.danmaku.config.DanmakuConfig;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.DanmakuSettingsPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuBlockedWordAddConfirmation;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.tallator.mediamp.MediampPlayer;

public final class DanmakuSettingsPanelLambda implements Function2 {
  // Selects which wrapped call invoke() makes.
  public final int variant;
  public final Function0 onClose;
  public final DanmakuConfig config;
  public final Function1 onSelect;
  public final MediampPlayer player;
  public final List items;
  public final boolean enabled;
  public final DanmakuBlockedWordAddConfirmation confirmation;
  public final Function1 onToggle;
  public final Function1 onUpdate;
  /**
   * Declared between onUpdate and onReset, but the constructor and both callees take offsetX after
   * onApply. The order of field declarations has no effect on the call.
   */
  public final int offsetX;
  public final Function1 onReset;
  public final int offsetY;
  public final Function1 onApply;

  /**
   * Parameters arrive in the order the callees expect, with variant last. offsetX and offsetY are
   * both plain ints, so passing them swapped still compiles and changes which offset the panel
   * receives.
   */
  public DanmakuSettingsPanelLambda(Function0 onClose, DanmakuConfig config,
      Function1 onSelect, MediampPlayer player, List items, boolean enabled,
      DanmakuBlockedWordAddConfirmation confirmation, Function1 onToggle, Function1 onUpdate,
      Function1 onReset, Function1 onApply, int offsetX, int offsetY, int variant) {
    this.variant = variant;
    this.onClose = onClose;
    this.config = config;
    this.onSelect = onSelect;
    this.player = player;
    this.items = items;
    this.enabled = enabled;
    this.confirmation = confirmation;
    this.onToggle = onToggle;
    this.onUpdate = onUpdate;
    this.onReset = onReset;
    this.onApply = onApply;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

  @Override
  public Object invoke(Object first, Object second) {
    switch (variant) {
      default: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return DanmakuSettingsPanelKt.danmakuSettingsPanelContent(onClose, config, onSelect,
            player, items, enabled, confirmation, onToggle, onUpdate, onReset, onApply, offsetX,
            offsetY, composer, intValue);
      }
      case 0: {
        Composer composer = (Composer) first;
        int intValue = ((Integer) second).intValue();
        return DanmakuSettingsPanelKt.danmakuSettingsPanel(onClose, config, onSelect, player,
            items, enabled, confirmation, onToggle, onUpdate, onReset, onApply, offsetX, offsetY,
            composer, intValue);
      }
    }
  }
}
