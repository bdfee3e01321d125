/*
 * A one-argument function that takes an Integer position and forwards it, with the captured item
 * list and view model, to filmItemAt for opcode 0 or to onFilmItemSelected for any other opcode.
 */
package app.weltedor;

import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class AllFilmIntLambda implements Function1 {
  public final int opcode;

  public final List items;

  public final AllFilmViewModel viewModel;

  public AllFilmIntLambda(List items, AllFilmViewModel viewModel, int opcode) {
    this.opcode = opcode;
    this.items = items;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object arg0) {
    int $opcode = opcode;
    // The argument is unboxed before the switch, so a null or non-Integer argument fails before
    // any branch is chosen.
    int intValue = (Integer) arg0;
    switch ($opcode) {
      case 0:
        return AllWelteDorKt.filmItemAt(items, viewModel, intValue);
      default:
        return AllWelteDorKt.onFilmItemSelected(items, viewModel, intValue);
    }
  }
}
