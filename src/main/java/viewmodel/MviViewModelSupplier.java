/*
 * Binds an AbsMviViewModel to a variant so that a no-argument invoke returns its state delegate
 * for variant 0, or its event delegate for any other value, such as 1 or -1.
 */
package viewmodel;

import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel;

import kotlin.jvm.functions.Function0;

public final class MviViewModelSupplier implements Function0 {
    public final int variant;
    public final AbsMviViewModel viewModel;

    public MviViewModelSupplier(AbsMviViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AbsMviViewModel.createStateDelegate(this.viewModel);
            default:
                return AbsMviViewModel.createEventDelegate(this.viewModel);
        }
    }
}
