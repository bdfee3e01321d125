/*
 * Puts one SearchViewModel's state-machine setup steps into single-argument function form. Each
 * instance pairs the view model with a kind, and invoke passes the model and a flowredux2 builder
 * object to the selected static step.
 */
package app.search.adapters;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.IdentityBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.search.SearchViewModel;

import kotlin.jvm.functions.Function1;

public final class SearchViewModelRouter implements Function1 {
    // Selects which lambda body this instance forwards to.
    public final int kind;

    public final SearchViewModel model;

    /**
     * Kind 4 takes the top-level FlowReduxBuilder. Kinds 0, 1 and 8 take a ConditionBuilder, kinds
     * 2–3 an IdentityBuilder, and kinds 5–7 an InStateBuilder. Each instance must therefore be
     * invoked with the builder its kind expects, or a ClassCastException is thrown.
     */
    public SearchViewModelRouter(final SearchViewModel model, final int n) {
        this.kind = n;
        this.model = model;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0:
                return SearchViewModel.onSearchCondition(this.model, (ConditionBuilder)o);
            case 1:
                return SearchViewModel.onAnyStateCondition(this.model, (ConditionBuilder)o);
            case 2:
                return SearchViewModel.searchIdentityBlock(this.model, (IdentityBuilder)o);
            case 3:
                return SearchViewModel.resultIdentityBlock(this.model, (IdentityBuilder)o);
            case 4:
                return SearchViewModel.buildSpec(this.model, (FlowReduxBuilder)o);
            case 5:
                return SearchViewModel.inSearchBlock(this.model, (InStateBuilder)o);
            case 6:
                return SearchViewModel.inHistoryBlock(this.model, (InStateBuilder)o);
            case 7:
                return SearchViewModel.inExplainBlock(this.model, (InStateBuilder)o);
            default:
                // Kind 8 and any unlisted value.
                return SearchViewModel.onHistoryCondition(this.model, (ConditionBuilder)o);
        }
    }
}
