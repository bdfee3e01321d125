/*
 * A one-argument function bound to an AllFilmViewModel that forwards a FlowRedux builder object to
 * one of twelve view-model hooks chosen by opcode. The expected argument type depends on the
 * opcode: FlowReduxStateMachineFactory for 0, FlowReduxBuilder for 6, InStateBuilder for 8,
 * IdentityBuilder for 3, 4, 5 and 7, and ConditionBuilder for 1, 2, 9, 10 and the default. A
 * builder that does not match its opcode throws ClassCastException.
 */
package app.weltedor;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.FlowReduxStateMachineFactory;
import com.freeletics.flowredux2.IdentityBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel;

import kotlin.jvm.functions.Function1;

public final class FlowReduxBuilderLambda implements Function1 {
  public final int opcode;

  public final AllFilmViewModel viewModel;

  public FlowReduxBuilderLambda(AllFilmViewModel viewModel, int opcode) {
    this.opcode = opcode;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke(Object arg0) {
    // The case numbers are not grouped by builder type. For example, 7 takes an IdentityBuilder
    // but sits between 6 (FlowReduxBuilder) and 8 (InStateBuilder), so check the cast when adding
    // or moving a case.
    switch (opcode) {
      case 0:
        return AllFilmViewModel.configureStateMachine(viewModel, (FlowReduxStateMachineFactory) arg0);
      case 1:
        return AllFilmViewModel.onLoadingCondition(viewModel, (ConditionBuilder) arg0);
      case 2:
        return AllFilmViewModel.onContentCondition(viewModel, (ConditionBuilder) arg0);
      case 3:
        return AllFilmViewModel.onFilterChanged(viewModel, (IdentityBuilder) arg0);
      case 4:
        return AllFilmViewModel.onSortChanged(viewModel, (IdentityBuilder) arg0);
      case 5:
        return AllFilmViewModel.onCategoryChanged(viewModel, (IdentityBuilder) arg0);
      case 6:
        return AllFilmViewModel.buildSpec(viewModel, (FlowReduxBuilder) arg0);
      case 7:
        return AllFilmViewModel.onPageChanged(viewModel, (IdentityBuilder) arg0);
      case 8:
        return AllFilmViewModel.configureInState(viewModel, (InStateBuilder) arg0);
      case 9:
        return AllFilmViewModel.onErrorCondition(viewModel, (ConditionBuilder) arg0);
      case 10:
        return AllFilmViewModel.onEmptyCondition(viewModel, (ConditionBuilder) arg0);
      // Covers opcode 11 and every unlisted value, each cast to ConditionBuilder.
      default:
        return AllFilmViewModel.onLoadingMoreCondition(viewModel, (ConditionBuilder) arg0);
    }
  }
}
