/*
 * Renders a captured label through one of nine scope-receiving text composables, in the (scope,
 * Composer, changed) form. The index given at construction picks both the target and the scope
 * type the caller must pass. That type is BoxScope for 0, 6 and the default, RowScope for 1, 3, 4
 * and 7, LazyItemScope for 2, and ColumnScope for 5. The label is the only captured value and goes
 * first to every target.
 */
package app.compose.lambda3;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.feature.videoplayer.ui.vertical.VerticalTopBarKt;
import com.yy.myuko.shared.presentation.screen.episode.component.PlayerCenterOverlayKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalBottomBarKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt;
import com.yy.myuko.shared.presentation.screen.search.component.RecommendFilmGridKt;
import com.yy.myuko.shared.presentation.widget.ConfirmDialogKt;
import com.yy.myuko.shared.presentation.widget.SliderCaptchaDialogKt;
import com.yy.myuko.shared.presentation.widget.StatusPlaceholderKt;

import kotlin.jvm.functions.Function3;

/**
 * Java wrappers for scoped Composable functions. These handle (scope, Composer, Int) signatures.
 */
public final class ScopedRowComposable implements Function3 {
  public final int caseIndex;

  public final String label;

  /**
   * The index is not range-checked: 8, or any other value outside 0 to 7, negatives included,
   * reaches the progress thumb branch.
   */
  public ScopedRowComposable(String label, int caseIndex) {
    this.caseIndex = caseIndex;
    this.label = label;
  }

  @Override
  public final Object invoke(Object rawScope, Object rawComposer, Object rawChanged) {
    // Each branch casts rawScope before calling its target. Passing a RowScope to an index-0
    // instance, for example, throws ClassCastException instead of drawing.
    switch (caseIndex) {
      case 0: {
        BoxScope scope = (BoxScope) rawScope;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        return MovablePlayerWrapperKt.renderSkinsThumbnail(label, scope, composer, changed);
      }
      case 1: {
        RowScope scope = (RowScope) rawScope;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        return VerticalTopBarKt.titleText(label, scope, composer, changed);
      }
      case 2: {
        LazyItemScope scope = (LazyItemScope) rawScope;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        // This is the only branch taking a LazyItemScope, so an index-2 instance has to be invoked
        // from lazy list item content.
        return RecommendFilmGridKt.headerText(label, scope, composer, changed);
      }
      case 3: {
        RowScope scope = (RowScope) rawScope;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        return RecommendFilmGridKt.labelText(label, scope, composer, changed);
      }
      case 4: {
        RowScope scope = (RowScope) rawScope;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        return PlayerCenterOverlayKt.overlayText(label, scope, composer, changed);
      }
      case 5: {
        ColumnScope scope = (ColumnScope) rawScope;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        // This branch uses ColumnScope, unlike the row and box branches, so an index-5 instance
        // must be invoked with a column scope.
        return ConfirmDialogKt.messageText(label, scope, composer, changed);
      }
      case 6: {
        BoxScope scope = (BoxScope) rawScope;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        return SliderCaptchaDialogKt.captchaText(label, scope, composer, changed);
      }
      case 7: {
            RowScope scope = (RowScope) rawScope;
            Composer composer = (Composer) rawComposer;
            int changed = (Integer) rawChanged;
            return StatusPlaceholderKt.placeholderText(label, scope, composer, changed);
      }
      default: {
        BoxScope scope = (BoxScope) rawScope;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        // Any index 8 or above, or negative, lands here and needs a BoxScope, the same as indexes
        // 0 and 6.
        return NarrowNormalBottomBarKt.renderProgressThumb(label, scope, composer, changed);
      }
    }
  }
}
