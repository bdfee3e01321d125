/*
 * A one-argument function that unboxes an Integer and passes it, with the captured view model and
 * FilterDimension, to onFilterSelected for opcode 0 or to onFilterOptionClick for any other
 * opcode. Both targets take the view model first, the dimension second and the int last.
 */
package app.weltedor;

import com.yy.myuko.shared.domain.category.model.FilterDimension;
import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel;

import kotlin.jvm.functions.Function1;

public final class FilterDimensionLambda implements Function1 {
  public final int opcode;

  public final AllFilmViewModel viewModel;

  public final FilterDimension dimension;

  public FilterDimensionLambda(AllFilmViewModel viewModel, FilterDimension dimension, int opcode) {
    this.opcode = opcode;
    this.viewModel = viewModel;
    this.dimension = dimension;
  }

  @Override
  public final Object invoke(Object arg0) {
    int $opcode = opcode;
    // Unboxed before the switch, so a null or non-Integer argument throws before either target
    // runs.
    int intValue = (Integer) arg0;
    switch ($opcode) {
      case 0:
        {
          FilterDimension dimension = this.dimension;
          return AllWelteDorKt.onFilterSelected(viewModel, dimension, intValue);
        }
      default:
        {
          FilterDimension dimension = this.dimension;
          return AllWelteDorKt.onFilterOptionClick(viewModel, dimension, intValue);
        }
    }
  }
}
