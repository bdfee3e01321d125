/*
 * Re-invokes one of two episode introduction composables with a captured string, flag, callback
 * and int, in the (Composer, changed) shape Compose uses for composable lambdas. Index 0 selects
 * the text entry function and any other index the text option function. The Composer and changed
 * values come from the caller on each call.
 */
package app.compose.lambda3;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeIntroductionSectionKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable callback (Composer, changed) for episode introduction parts; caseIndex selects the
 * composable.
 */
public final class IntroductionSectionComposable implements Function2 {
  public final int caseIndex;

  public final String text;
  public final boolean flag;
  public final Function1 callback;
  /**
   * Passed through unchanged as the fourth argument of either target; this class never reads it.
   */
  public final int paramE;

  public IntroductionSectionComposable(String str, boolean bool, Function1 cb, int i, int caseIndex) {
    this.caseIndex = caseIndex;
    this.text = str;
    this.flag = bool;
    this.callback = cb;
    this.paramE = i;
  }

  @Override
  public final Object invoke(Object rawComposer, Object rawChanged) {
    switch (caseIndex) {
      case 0: {
        Composer composer = (Composer) rawComposer;
        // The changed argument arrives boxed, so a null or non-Integer value throws before the
        // target runs.
        int changed = (Integer) rawChanged;

        return EpisodeIntroductionSectionKt.recomposeTextEntry(text, flag, callback, paramE, composer, changed);
      }
      default: {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        return EpisodeIntroductionSectionKt.recomposeTextOption(
                text, flag, callback, paramE, composer, changed);
      }
    }
  }
}
