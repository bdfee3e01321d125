/*
 * Pairs an AbsMvvmViewModel with a variant; invoke yields createStateDelegate for variant 0 and
 * createEventDelegate for every other value, calling again on each invoke without caching.
 */
package viewmodel;

import com.yy.myuko.core.ui.foundation.viewmodel.AbsMvvmViewModel;

import kotlin.jvm.functions.Function0;

public final class MvvmViewModelSupplier implements Function0 {
    public final int variant;
    public final AbsMvvmViewModel viewModel;

    public MvvmViewModelSupplier(AbsMvvmViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AbsMvvmViewModel.createStateDelegate(this.viewModel);
            default:
                return AbsMvvmViewModel.createEventDelegate(this.viewModel);
        }
    }
}
