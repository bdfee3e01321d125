/*
 * Adapts a one-argument Kotlin callback to three clipboard copy helpers. The ClipboardManager and
 * the index are fixed at construction, and each invoke casts its argument to String and forwards
 * both values to the helper that the index picks.
 */
package app.compose.lambda3;

import androidx.compose.ui.platform.ClipboardManager;

import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt;

import kotlin.jvm.functions.Function1;

/**
 * Handlers that pass a ClipboardManager and the given text on. Matches the handler: (String) ->
 * Unit signature.
 */
public final class ClipboardCopyHandler implements Function1 {
  /**
   * 0 selects the danmaku copy helper and 1 the vertical player copy. Any other value, negatives
   * included, falls to the narrow normal player copy.
   */
  public final int caseIndex;

  public final ClipboardManager clipboard;

  public ClipboardCopyHandler(ClipboardManager clipboard, int caseIndex) {
    this.caseIndex = caseIndex;
    this.clipboard = clipboard;
  }

  @Override
  public final Object invoke(Object text) {
    // The cast to String throws ClassCastException for a non-String argument, while null passes
    // the cast unchanged.
    switch (this.caseIndex) {
      case 0:
        return MovablePlayerWrapperKt.copyDanmakuText(clipboard, (String) text);
      case 1:
        return VerticalPlayerContentKt.copyToClipboard(clipboard, (String) text);
      default:
        return NarrowNormalPlayerContentKt.copyToClipboard(clipboard, (String) text);
    }
  }
}
