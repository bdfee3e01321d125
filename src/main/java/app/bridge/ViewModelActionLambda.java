/*
 * Binds one EpisodeViewModel into a one-argument function and routes the argument to one of 30
 * handlers by kind. Kinds 0 to 15 call presentation handlers in the player content and episode
 * screen code with UI inputs such as text, actions, items or a playback speed. Kind 16 and above
 * call EpisodeViewModel helpers that take flowredux builders or effect and error values. As a
 * result, the same class serves both UI callbacks and state machine specification blocks.
 */
package app.bridge;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.IdentityBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.feature.danmaku.config.DanmakuConfig;
import com.yy.myuko.shared.domain.danmaku.error.DanmakuError;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;
import com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem;
import com.yy.myuko.shared.presentation.screen.episode.model.SkipConfigurationUpdate;
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.screenmode.ScreenModeEffect;

import kotlin.jvm.functions.Function1;

/** Bridge lambda dispatching one argument to episode screen and view model handlers. */
public final class ViewModelActionLambda implements Function1 {
    public final int kind;
    public final EpisodeViewModel viewModel;
    /**
     * The view model is stored once and shared by all kinds, and the instance holds no other
     * state, so invoke can be called repeatedly.
     */
    public ViewModelActionLambda(EpisodeViewModel viewModel, int which) { this.kind = which; this.viewModel = viewModel; }
    @Override public final Object invoke(Object arg) {
        switch (kind) {
            // Several kinds take a String, and which handler runs depends only on kind. Text
            // passed with the wrong kind still passes the cast and reaches an unrelated handler.
            case 0: return PlayerContentKt.markDanmakuPlaybackStarted(viewModel, (String) arg);
            case 1: return PlayerContentKt.dispatchEpisodeAction(viewModel, (EpisodeAction) arg);
            case 2: return PlayerContentKt.selectEpisodeItem(viewModel, (EpisodeUiItem) arg);
            case 3: return PlayerContentKt.onSkipConfigurationUpdate(viewModel, (SkipConfigurationUpdate) arg);
            case 4: return PlayerContentKt.addDanmakuBlockedWordFromInput(viewModel, (String) arg);
            case 5: return PlayerContentKt.onDanmakuConfigChange(viewModel, (DanmakuConfig) arg);
            // Kind 6 unboxes a Boolean and kind 10 a Float. A null argument or any other boxed
            // type throws before the view model is reached.
            case 6: return PlayerContentKt.onSettingToggled(viewModel, ((Boolean) arg).booleanValue());
            case 7: return PlayerContentKt.onInputTextChange(viewModel, (String) arg);
            case 8: return PlayerContentKt.onBlockedWordAdded(viewModel, (String) arg);
            case 9: return EpisodeScreenKt.selectQuality(viewModel, (VideoQualityUi) arg);
            case 10: return EpisodeScreenKt.setPlaybackSpeed(viewModel, ((Float) arg).floatValue());
            case 11: return EpisodeScreenKt.deleteDanmaku(viewModel, (String) arg);
            // Kinds 1 and 12 to 15 all take an EpisodeAction but send it through different
            // helpers, so changing the kind changes the path the action takes even though the cast
            // succeeds.
            case 12: return EpisodeScreenKt.sendEpisodeActionFromDanmaku(viewModel, (EpisodeAction) arg);
            case 13: return EpisodeScreenKt.sendEpisodeActionFromSheet(viewModel, (EpisodeAction) arg);
            case 14: return EpisodeScreenKt.sendEpisodeAction(viewModel, (EpisodeAction) arg);
            case 15: return EpisodeScreenKt.sendEpisodeActionFromPanel(viewModel, (EpisodeAction) arg);
            case 16: return EpisodeViewModel.buildActiveStateSpec(viewModel, (InStateBuilder) arg);
            case 17: return EpisodeViewModel.handleScreenModeEffect(viewModel, (ScreenModeEffect) arg);
            case 18: return EpisodeViewModel.conditionUntilActiveEpisode(viewModel, (ConditionBuilder) arg);
            case 19: return EpisodeViewModel.startSkipStateMachine(viewModel, (IdentityBuilder) arg);
            case 20: return EpisodeViewModel.conditionUntilPreloadChanges(viewModel, (ConditionBuilder) arg);
            case 21: return EpisodeViewModel.collectPlayerFlows(viewModel, (IdentityBuilder) arg);
            case 22: return EpisodeViewModel.observePlaybackEpochEffect(viewModel, (IdentityBuilder) arg);
            case 23: return EpisodeViewModel.enterVideoDetailEffect(viewModel, (IdentityBuilder) arg);
            case 24: return EpisodeViewModel.showDanmakuSettingsError(viewModel, (DanmakuError) arg);
            case 25: return EpisodeViewModel.onEnterDanmakuEffect(viewModel, (IdentityBuilder) arg);
            case 26: return EpisodeViewModel.conditionDanmakuReport(viewModel, (ConditionBuilder) arg);
            case 27: return EpisodeViewModel.showDanmakuEffectCondition(viewModel, (ConditionBuilder) arg);
            case 28: return EpisodeViewModel.startVideoDetailCondition(viewModel, (ConditionBuilder) arg);
            // Kind 29, any larger kind and any negative kind end here, so the argument must then
            // be a ConditionBuilder.
            default: return EpisodeViewModel.conditionUntilLoadEpoch(viewModel, (ConditionBuilder) arg);
        }
    }
}
