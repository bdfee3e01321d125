/*
 * Thirty different no-argument callbacks that all need the same EpisodeViewModel share this one
 * Function0 class. A caller builds an instance with the view model and an index, then later calls
 * invoke. The index is read only inside invoke, which passes the view model to a static target and
 * returns that target's result unchanged. Both fields are final, so an instance keeps the same
 * target for its whole life.
 */
package app.bridge;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import kotlin.jvm.functions.Function0;

// Zero-argument callbacks that capture an EpisodeViewModel; the selector picks the target.
public final class EpisodeActionThunk implements Function0 {
    /**
     * Index into the switch in invoke. Values 0–7 reach player-content targets, 8–18
     * episode-screen targets, and 19–28 plus every other value reach view-model targets.
     */
    public final int selector;
    /**
     * Given unchanged to every target. invoke makes no null check, so a null here reaches the
     * callee as null.
     */
    public final EpisodeViewModel viewModel;

    /**
     * The view model comes first and the selector last. Nothing checks the range here, so an
     * out-of-range index simply takes the default branch when invoke runs.
     */
    public EpisodeActionThunk(EpisodeViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        // The mapping is offset per group. For example, selector 12 calls episodeScreenLambda4,
        // because 8 maps to lambda0 and each step adds one. The default branch serves index 29 and
        // also every value outside 0–28, such as -1 or 40, so a new target needs its own explicit
        // case.
        switch (selector) {
            case 0:
                return PlayerContentKt.playerContentLambda0(viewModel);
            case 1:
                return PlayerContentKt.playerContentLambda1(viewModel);
            case 2:
                return PlayerContentKt.playerContentLambda2(viewModel);
            case 3:
                return PlayerContentKt.playerContentLambda3(viewModel);
            case 4:
                return PlayerContentKt.playerContentLambda4(viewModel);
            case 5:
                return PlayerContentKt.playerContentLambda5(viewModel);
            case 6:
                return PlayerContentKt.playerContentLambda6(viewModel);
            case 7:
                return PlayerContentKt.playerContentLambda7(viewModel);
            case 8:
                return EpisodeScreenKt.episodeScreenLambda0(viewModel);
            case 9:
                return EpisodeScreenKt.episodeScreenLambda1(viewModel);
            case 10:
                return EpisodeScreenKt.episodeScreenLambda2(viewModel);
            case 11:
                return EpisodeScreenKt.episodeScreenLambda3(viewModel);
            case 12:
                return EpisodeScreenKt.episodeScreenLambda4(viewModel);
            case 13:
                return EpisodeScreenKt.episodeScreenLambda5(viewModel);
            case 14:
                return EpisodeScreenKt.episodeScreenLambda6(viewModel);
            case 15:
                return EpisodeScreenKt.episodeScreenLambda7(viewModel);
            case 16:
                return EpisodeScreenKt.episodeScreenLambda8(viewModel);
            case 17:
                return EpisodeScreenKt.episodeScreenLambda9(viewModel);
            case 18:
                return EpisodeScreenKt.episodeScreenLambda10(viewModel);
            case 19:
                return EpisodeViewModel.episodeViewModelLambda0(viewModel);
            case 20:
                return EpisodeViewModel.episodeViewModelLambda1(viewModel);
            case 21:
                return EpisodeViewModel.episodeViewModelLambda2(viewModel);
            case 22:
                return EpisodeViewModel.episodeViewModelLambda3(viewModel);
            case 23:
                return EpisodeViewModel.episodeViewModelLambda4(viewModel);
            case 24:
                return EpisodeViewModel.episodeViewModelLambda5(viewModel);
            case 25:
                return EpisodeViewModel.episodeViewModelLambda6(viewModel);
            case 26:
                return EpisodeViewModel.episodeViewModelLambda7(viewModel);
            case 27:
                return EpisodeViewModel.episodeViewModelLambda8(viewModel);
            case 28:
                return EpisodeViewModel.episodeViewModelLambda9(viewModel);
            default:
                return EpisodeViewModel.episodeViewModelLambda10(viewModel);
        }
    }
}
