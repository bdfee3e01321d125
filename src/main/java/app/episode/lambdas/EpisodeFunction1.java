/*
 * Wraps one EpisodeViewModel and a kind code as a Kotlin Function1 so the view model's
 * state-machine builder steps and event handlers can be passed as callbacks. invoke casts the
 * single untyped argument to the type the chosen helper expects, then forwards both the captured
 * view model and that argument. The kind fixed at construction must agree with what the caller
 * later passes, because a mismatched argument type throws ClassCastException at the cast.
 */
package app.episode.lambdas;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;

// Single-argument callback; kind selects which view model lambda body runs
public final class EpisodeFunction1 implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final EpisodeViewModel viewModel;

    public EpisodeFunction1(EpisodeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        // The switch matches kinds 0 to 18 explicitly, and every other value, out-of-range ones
        // included, reaches the default, which treats the argument as an InStateBuilder for
        // buildScreenStates.
        switch (kind) {
            case 0: return EpisodeViewModel.startPlayCatalogCondition(viewModel, (com.freeletics.flowredux2.ConditionBuilder) arg);
            case 1: return EpisodeViewModel.onEnterLoginCheck(viewModel, (com.freeletics.flowredux2.ConditionBuilder) arg);
            case 2: return EpisodeViewModel.onEnterPreRollCondition(viewModel, (com.freeletics.flowredux2.ConditionBuilder) arg);
            case 3: return EpisodeViewModel.forwardAction(viewModel, (com.yy.myuko.shared.presentation.screen.episode.EpisodeAction) arg);
            case 4: return EpisodeViewModel.onPreloadEnter(viewModel, (com.freeletics.flowredux2.ConditionBuilder) arg);
            case 5: return EpisodeViewModel.onEnterDanmakuReport(viewModel, (com.freeletics.flowredux2.IdentityBuilder) arg);
            case 6: return EpisodeViewModel.startPlaybackStateMachine(viewModel, (com.freeletics.flowredux2.IdentityBuilder) arg);
            case 7: return EpisodeViewModel.collectPlaybackEffect(viewModel, (com.freeletics.flowredux2.IdentityBuilder) arg);
            case 8: return EpisodeViewModel.onEnterLoadEpoch(viewModel, (com.freeletics.flowredux2.IdentityBuilder) arg);
            case 9: return EpisodeViewModel.showMessageEffect(viewModel, (String) arg);
            case 10: return EpisodeViewModel.bindInitializer(viewModel, (com.freeletics.flowredux2.FlowReduxStateMachineFactory) arg);
            // The argument arrives boxed, so a null here throws NullPointerException on unboxing
            // rather than ClassCastException; a boxed 1500L, for example, is passed on as the
            // primitive 1500.
            case 11: return EpisodeViewModel.launchBackgroundSeek(viewModel, ((Long) arg).longValue());
            case 12: return EpisodeViewModel.dispatchLoginRetry(viewModel, (com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRetry) arg);
            case 13: return EpisodeViewModel.dispatchLoginRetryFinished(viewModel, (com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRequest) arg);
            case 14: return EpisodeViewModel.canDispatchLoginRecovery(viewModel, (com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRequest) arg);
            case 15: return EpisodeViewModel.dispatchCodecLineSwitch(viewModel, (String) arg);
            case 16: return EpisodeViewModel.buildSpec(viewModel, (com.freeletics.flowredux2.FlowReduxBuilder) arg);
            // Same unboxing rule as the seek case: a null Boolean fails before setPreRollGate is
            // reached.
            case 17: return EpisodeViewModel.setPreRollGate(viewModel, ((Boolean) arg).booleanValue());
            case 18: return EpisodeViewModel.configurePlayerState(viewModel, (com.freeletics.flowredux2.InStateBuilder) arg);
            default: return EpisodeViewModel.buildScreenStates(viewModel, (com.freeletics.flowredux2.InStateBuilder) arg);
        }
    }
}
