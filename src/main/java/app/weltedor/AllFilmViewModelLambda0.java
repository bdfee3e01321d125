/*
 * A zero-argument function bound to one AllFilmViewModel. On each invoke, opcode 0 calls
 * loadMoreFilms, opcode 1 calls refreshFilms, and any other value calls
 * AllFilmViewModel.createStateMachine.
 */
package app.weltedor;

import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel;

import kotlin.jvm.functions.Function0;

public final class AllFilmViewModelLambda0 implements Function0 {
  public final int opcode;

  public final AllFilmViewModel viewModel;

  public AllFilmViewModelLambda0(AllFilmViewModel viewModel, int opcode) {
    this.opcode = opcode;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    switch (opcode) {
      case 0:
        return AllWelteDorKt.loadMoreFilms(viewModel);
      case 1:
        return AllWelteDorKt.refreshFilms(viewModel);
      // This branch also catches unlisted opcodes, so a mistyped value builds a state machine
      // instead of failing.
      default:
        return AllFilmViewModel.createStateMachine(viewModel);
    }
  }
}
