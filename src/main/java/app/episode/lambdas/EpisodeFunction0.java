/*
 * Adapts four zero-argument view model operations to Kotlin's Function0. Each instance captures
 * one EpisodeViewModel and an integer kind, and invoke forwards the view model to the static
 * helper that kind selects, returning its result.
 */
package app.episode.lambdas;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;

// Zero-argument callback; kind selects which view model lambda body runs
public final class EpisodeFunction0 implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final EpisodeViewModel viewModel;

    public EpisodeFunction0(EpisodeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 map to fixed helpers, and any other value, negatives included, falls
        // through to clearPreloadCache.
        switch (kind) {
            case 0: return EpisodeViewModel.hasCodecLineAutoSwitched(viewModel);
            case 1: return EpisodeViewModel.findOtherPlayerCode(viewModel);
            case 2: return EpisodeViewModel.isPreloadEnabled2(viewModel);
            default: return EpisodeViewModel.clearPreloadCache(viewModel);
        }
    }
}
