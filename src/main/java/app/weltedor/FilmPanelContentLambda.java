/*
 * Stores a Modifier, a three-argument content function and two int flag words at construction. On
 * each invoke it takes a Composer and an int from the caller and passes all six values, in a fixed
 * order, to one of two panel functions. Both targets receive identical argument lists, so changing
 * the opcode swaps the panel without changing what is captured.
 */
package app.weltedor;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPanelComponentsKt;
import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Two-argument composable lambda. Opcode 0 draws AllWelteDorKt.filmPanel and any other opcode
 * draws VerticalPanelComponentsKt.verticalPanel, both with the same captured arguments.
 */
public final class FilmPanelContentLambda implements Function2 {
  public final int opcode;

  public final Modifier modifier;

  public final Function3 content;

  /**
   * Passed third to either target, right before defaultFlags.
   */
  public final int changedFlags;

  /**
   * Passed fourth. Because it is an int like changedFlags, swapping the two at construction
   * compiles and goes unnoticed.
   */
  public final int defaultFlags;

  /**
   * The last three parameters are all ints, in the order changedFlags, defaultFlags, opcode. A
   * misordered call compiles, so check the order at each call site.
   */
  public FilmPanelContentLambda(Modifier modifier, Function3 content, int changedFlags,
      int defaultFlags, int opcode) {
    this.opcode = opcode;
    this.modifier = modifier;
    this.content = content;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;
  }

  @Override
  public final Object invoke(Object arg0, Object arg1) {
    switch (opcode) {
      case 0:
        {
          Composer composer = (Composer) arg0;
          // This int comes from the caller and is passed last, after the Composer. It is separate
          // from the two captured flag words.
          int intValue = (Integer) arg1;
          int changedFlags = this.changedFlags;
          int defaultFlags = this.defaultFlags;
          return AllWelteDorKt.filmPanel(modifier, content, changedFlags, defaultFlags, composer, intValue);
        }
      default:
        {
          Composer composer = (Composer) arg0;
          int intValue = (Integer) arg1;
          int changedFlags = this.changedFlags;
          int defaultFlags = this.defaultFlags;
          return VerticalPanelComponentsKt.verticalPanel(modifier, content, changedFlags, defaultFlags, composer, intValue);
        }
    }
  }
}
