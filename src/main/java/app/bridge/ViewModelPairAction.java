/*
 * Binds an EpisodeViewModel into a two-argument Function2 shared by seven callbacks. invoke casts
 * the two incoming values to the types the selected target needs and passes them after the view
 * model.
 */
package app.bridge;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuSendConfig;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import kotlin.jvm.functions.Function2;

import org.tallator.mediamp.features.AspectRatioMode;

// Two-argument callbacks that capture an EpisodeViewModel; the selector picks the target.
public final class ViewModelPairAction implements Function2 {
    public final int selector;
    public final EpisodeViewModel viewModel;

    public ViewModelPairAction(EpisodeViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Most targets take a String and an Integer; the Integer is unboxed, so a null second
        // argument throws NullPointerException. Selector 0 instead expects a DanmakuSendConfig as
        // its second value. Selector 3 takes an unboxed Float and an AspectRatioMode. Any value
        // above 5 or below 0 reaches episodeViewModelLambda16.
        switch (selector) {
            case 0:
                return PlayerContentKt.playerContentLambda22(viewModel, (String) a, (DanmakuSendConfig) b);
            case 1:
                return EpisodeViewModel.episodeViewModelLambda11(viewModel, (String) a, (int) (Integer) b);
            case 2:
                return EpisodeViewModel.episodeViewModelLambda12(viewModel, (String) a, (int) (Integer) b);
            case 3:
                return EpisodeViewModel.episodeViewModelLambda13(viewModel, (float) (Float) a, (AspectRatioMode) b);
            case 4:
                return EpisodeViewModel.episodeViewModelLambda14(viewModel, (String) a, (int) (Integer) b);
            case 5:
                return EpisodeViewModel.episodeViewModelLambda15(viewModel, (String) a, (int) (Integer) b);
            default:
                return EpisodeViewModel.episodeViewModelLambda16(viewModel, (String) a, (int) (Integer) b);
        }
    }
}
