/*
 * Adapts two three-argument view model operations to Kotlin's Function3. Both take a String and a
 * boxed Integer, and the kind decides whether the third argument is a Function1 for
 * mergeRemoteDetail or a ResolvedPlaySource for applyResolvedSource.
 */
package app.episode.lambdas;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;

// Three-argument callback; kind selects which view model lambda body runs
public final class EpisodeFunction3 implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final EpisodeViewModel viewModel;

    public EpisodeFunction3(EpisodeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        // Only kind 0 is tested, so any other kind goes to applyResolvedSource, and a null second
        // argument fails on intValue.
        switch (kind) {
            case 0: return EpisodeViewModel.mergeRemoteDetail(viewModel, (String) first, ((Integer) second).intValue(), (kotlin.jvm.functions.Function1) third);
            default: return EpisodeViewModel.applyResolvedSource(viewModel, (String) first, ((Integer) second).intValue(), (com.yy.myuko.shared.domain.playback.model.ResolvedPlaySource) third);
        }
    }
}
