/*
 * Turns a HomeViewModel into a no-argument callback. Selector 0 forwards a refresh request, 1 a
 * notice click and any other value a search click, each through a HomePageKt function given the
 * stored view model.
 */
package app.home.lambdas;

import com.yy.myuko.shared.presentation.screen.main.home.HomePageKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomeViewModel;

import kotlin.jvm.functions.Function0;

// === Lambda dispatcher ===
public final class HomeViewModelSupplier implements Function0 {
    public final int selector;
    public final HomeViewModel viewModel;

    public HomeViewModelSupplier(HomeViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0: return HomePageKt.onRefreshRequested(viewModel);
            case 1: return HomePageKt.onNoticeClicked(viewModel);
            default: return HomePageKt.onSearchClicked(viewModel);
        }
    }
}
