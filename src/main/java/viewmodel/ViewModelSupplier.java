/*
 * Pairs an AbstractViewModel with a variant; invoke yields createStateDelegate when the variant is
 * 0 and createEventDelegate otherwise, for example for 1 or 2, with no result kept between calls.
 */
package viewmodel;

import com.yy.myuko.core.ui.foundation.viewmodel.AbstractViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {
    public final int variant;
    public final AbstractViewModel viewModel;

    public ViewModelSupplier(AbstractViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AbstractViewModel.createStateDelegate(this.viewModel);
            default:
                return AbstractViewModel.createEventDelegate(this.viewModel);
        }
    }
}
