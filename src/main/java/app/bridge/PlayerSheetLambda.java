/*
 * Forwards a Function3 call to one of three composable player-content bodies in PlayerContentKt,
 * passing along the captured State and EpisodeViewModel together with the scope, Composer and
 * change flags. Variants 0 and 1 receive a VideoSideSheetScope, and every other variant receives
 * an AnimatedVisibilityScope.
 */
package app.bridge;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetScope;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import kotlin.jvm.functions.Function3;

/**
 * Composable lambda bodies of the player content, selected by {@code variant}.
 */
public final class PlayerSheetLambda implements Function3 {
    public final int variant;
    public final State state;
    public final EpisodeViewModel viewModel;

    /**
     * Fixes variant 1, the sheetContentForViewModel branch.
     */
    public PlayerSheetLambda(State state, EpisodeViewModel viewModel) {
        this.variant = 1;
        this.state = state;
        this.viewModel = viewModel;
    }

    /**
     * The view model comes first and the variant last. Any variant other than 0 or 1, negative
     * values included, selects animatedPanelContent.
     */
    public PlayerSheetLambda(EpisodeViewModel viewModel, State state, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (variant) {
            case 0: {
                VideoSideSheetScope scope = (VideoSideSheetScope) p1;
                Composer composer = (Composer) p2;
                // p3 must be a non-null Integer; null fails on unboxing.
                int changed = (Integer) p3;
                EpisodeViewModel viewModel = this.viewModel;
                return PlayerContentKt.sheetContentForState(state, viewModel, scope, composer, changed);
            }
            case 1: {
                VideoSideSheetScope scope = (VideoSideSheetScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                return PlayerContentKt.sheetContentForViewModel(state, this.viewModel, scope, composer, changed);
            }
            default: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) p1;
                Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // The view model comes before the state here, the reverse of the two sheet
                // branches.
                return PlayerContentKt.animatedPanelContent(this.viewModel, state, scope, composer, changed);
            }
        }
    }
}
