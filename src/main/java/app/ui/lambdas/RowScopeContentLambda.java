/*
 * Three-argument composable wrapper that captures two booleans. On invoke, it casts the first
 * argument to a layout scope and the second to a Composer, then calls one of four screen functions
 * with the booleans first. Variant 1 goes to the favorites list selection icon, 2 to the history
 * row actions, and 0 to the episode item overlay. All other values go to the cache list row
 * actions.
 */
package app.ui.lambdas;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.download.CacheListScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.player.panel.EpisodeItemKt;
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListScreenKt;
import com.yy.myuko.shared.presentation.screen.history.HistoryScreenKt;

import kotlin.jvm.functions.Function3;

public final class RowScopeContentLambda implements Function3 {
  // Selects which wrapped call invoke() makes.
  public final int variant;
  /**
   * A boolean that is forwarded unchanged as the first argument of every callee. onDismiss always
   * goes second.
   */
  public final boolean onSelect;
  public final boolean onDismiss;

  public RowScopeContentLambda(boolean onSelect, boolean onDismiss, int variant) {
    this.variant = variant;
    this.onSelect = onSelect;
    this.onDismiss = onDismiss;
  }

  /**
   * Only case 0 reads first as a BoxScope, and every other branch requires a RowScope. The caller
   * must pass a scope that matches the variant, or the cast throws ClassCastException before the
   * callee runs.
   */
  @Override
  public Object invoke(Object first, Object second, Object third) {
    switch (variant) {
      default: {
        RowScope rowScope = (RowScope) first;
        Composer composer = (Composer) second;
        int intValue = ((Integer) third).intValue();
        return CacheListScreenKt.cacheRowActions(onSelect, onDismiss, rowScope, composer,
            intValue);
      }
      case 2: {
        RowScope rowScope = (RowScope) first;
        Composer composer = (Composer) second;
        int intValue = ((Integer) third).intValue();
        return HistoryScreenKt.historyRowActions(onSelect, onDismiss, rowScope, composer,
            intValue);
      }
      case 1: {
        RowScope rowScope = (RowScope) first;
        Composer composer = (Composer) second;
        int intValue = ((Integer) third).intValue();
        return FavoriteListScreenKt.renderSelectionIcon(onSelect, onDismiss, rowScope, composer,
            intValue);
      }
      case 0: {
        BoxScope boxScope = (BoxScope) first;
        Composer composer = (Composer) second;
        int intValue = ((Integer) third).intValue();
        return EpisodeItemKt.showAudioWaveOverlay(onSelect, onDismiss, boxScope, composer,
            intValue);
      }
    }
  }
}
