/*
 * Binds one HomeViewModel to ten single-argument callbacks, with the target chosen by the integer
 * given at construction. The same class thus serves as a Compose disposal handler, a
 * notice-dismiss listener, a message sink and several FlowRedux condition, state and identity
 * builders. invoke casts its argument to the type the chosen target takes and returns that
 * target's result.
 */
package app.home.lambdas;

import androidx.compose.runtime.DisposableEffectScope;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.IdentityBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.presentation.screen.main.home.HomePageKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomeViewModel;
import com.yy.myuko.shared.presentation.screen.main.home.component.notice.NoticeDismissReason;

import kotlin.jvm.functions.Function1;

// === Lambda dispatcher ===
public final class HomeViewModelDispatcher implements Function1 {
    public final int selector;
    public final HomeViewModel viewModel;

    public HomeViewModelDispatcher(HomeViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Cases 0 and 1 go to HomePageKt functions and the rest to static HomeViewModel functions.
        // Any selector other than 0 to 8 reaches configureInterstitialCondition, and a non-null
        // argument that is not a ConditionBuilder then throws ClassCastException.
        switch (selector) {
            case 0: return HomePageKt.onHomeDisposed(viewModel, (DisposableEffectScope) obj);
            case 1: return HomePageKt.onNoticeDismissed(viewModel, (NoticeDismissReason) obj);
            case 2: return HomeViewModel.configureLoadedCondition(viewModel, (ConditionBuilder) obj);
            case 3: return HomeViewModel.untilCategoryIndexChanges(viewModel, (ConditionBuilder) obj);
            case 4: return HomeViewModel.bindCategoryContentMachine(viewModel, (IdentityBuilder) obj);
            case 5: return HomeViewModel.configureSpec(viewModel, (FlowReduxBuilder) obj);
            case 6: return HomeViewModel.showMessage(viewModel, (String) obj);
            case 7: return HomeViewModel.configureInState(viewModel, (InStateBuilder) obj);
            case 8: return HomeViewModel.configureLoadingCondition(viewModel, (ConditionBuilder) obj);
            default: return HomeViewModel.configureInterstitialCondition(viewModel, (ConditionBuilder) obj);
        }
    }
}
