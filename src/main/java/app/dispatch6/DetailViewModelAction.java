/*
 * Binds a caching-episode-detail view model and a MutableState into a no-argument action. The
 * action calls either confirmWithViewModel or dismissWithViewModel. No variant is passed in: the
 * order of the two constructor parameters alone decides which function runs. Both functions
 * receive the state first and the view model second.
 */
package app.dispatch6;

import androidx.compose.runtime.MutableState;

import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailViewModel;

import kotlin.jvm.functions.Function0;

public final class DetailViewModelAction implements Function0 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final MutableState dialogState;
    public final CachingEpisodeDetailViewModel viewModel;

    /**
     * Taking (viewModel, state) in this order sets variant 0, so invoke calls
     * confirmWithViewModel.
     */
    public DetailViewModelAction(CachingEpisodeDetailViewModel cachingEpisodeDetailViewModel, MutableState mutableState) {
        this.variant = 0;
        this.viewModel = cachingEpisodeDetailViewModel;
        this.dialogState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CachingEpisodeDetailScreenKt.confirmWithViewModel(this.dialogState, this.viewModel);
            default:
                return CachingEpisodeDetailScreenKt.dismissWithViewModel(this.dialogState, this.viewModel);
        }
    }

    /**
     * The mirror of the first constructor: taking (state, viewModel) sets variant 1, so invoke
     * calls dismissWithViewModel. Swapping the arguments at a call site therefore swaps the
     * behaviour.
     */
    public DetailViewModelAction(MutableState mutableState, CachingEpisodeDetailViewModel cachingEpisodeDetailViewModel) {
        this.variant = 1;
        this.dialogState = mutableState;
        this.viewModel = cachingEpisodeDetailViewModel;
    }
}
