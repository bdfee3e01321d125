/*
 * A three-argument function that takes a scope, a Composer and an int, and calls one of two
 * AllWelteDorKt functions with the captured item list, view model and State. Opcode 0 casts the
 * first argument to AnimatedVisibilityScope and calls animatedFilmContent. Every other opcode
 * casts it to ColumnScope and calls filmColumnContent. Passing the other scope type for a given
 * opcode throws ClassCastException before any content is produced.
 */
package app.weltedor;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class AllFilmContentLambda implements Function3 {
  public final int opcode;

  /**
   * The constructor stores only a reference. Both branches pass this same list, so changes made to
   * it elsewhere are seen on the next invoke.
   */
  public final List items;

  public final AllFilmViewModel viewModel;

  public final State state;

  public AllFilmContentLambda(List items, AllFilmViewModel viewModel, State state, int opcode) {
    this.opcode = opcode;
    this.items = items;
    this.viewModel = viewModel;
    this.state = state;
  }

  @Override
  public final Object invoke(Object arg0, Object arg1, Object arg2) {
    switch (opcode) {
      case 0:
        {
          AnimatedVisibilityScope scope = (AnimatedVisibilityScope) arg0;
          Composer composer = (Composer) arg1;
          // Unboxes the Integer, so a null third argument throws NullPointerException.
          int intValue = (Integer) arg2;
          AllFilmViewModel viewModel = this.viewModel;
          State state = this.state;
          return AllWelteDorKt.animatedFilmContent(items, viewModel, state, scope, composer, intValue);
        }
      default:
        {
          ColumnScope scope = (ColumnScope) arg0;
          Composer composer = (Composer) arg1;
          int intValue = (Integer) arg2;
          AllFilmViewModel viewModel = this.viewModel;
          State state = this.state;
          return AllWelteDorKt.filmColumnContent(items, viewModel, state, scope, composer, intValue);
        }
    }
  }
}
