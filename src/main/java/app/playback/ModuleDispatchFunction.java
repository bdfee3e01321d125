/*
 * Routes a single argument to one of thirty static helpers chosen by kind. The helpers cover HTTP
 * timeout setup, JSON builder setup, Koin module definitions, PiP and playback state-machine
 * predicates and mappers, and character and byte handling. Apart from kind no state is captured,
 * so two instances with the same kind behave identically.
 */
package app.playback;

import coil3.compose.AsyncImagePainter;

import com.freeletics.flowredux2.ConditionBuilder;
import com.yy.myuko.business.hotplug.util.Util_jvmKt;
import com.yy.myuko.feature.devicefingerprint.DeviceFingerprintSigner;
import com.yy.myuko.shared.data.coin.di.CoinDataModuleKt;
import com.yy.myuko.shared.data.report.local.BlockedAuthorSettingsStore;
import com.yy.myuko.shared.domain.cache.model.CachedEpisodeEntry;
import com.yy.myuko.shared.domain.playback.model.PlaybackDiagnosticContext;
import com.yy.myuko.shared.domain.playback.usecase.PlayUrlResolveUseCase;
import com.yy.myuko.shared.domain.playback.usecase.ResolvePlaySourceUseCase;
import com.yy.myuko.shared.domain.playhistory.di.PlayHistoryDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRequest;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackLoginRetry;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.PipState;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.PipStateMachine;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.pip.PipStateMachineKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackLoginRecoveryStateMachineKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackStateMachine;

import io.ktor.client.plugins.HttpTimeoutConfig;

import kotlin.jvm.functions.Function1;
import kotlin.time.InstantKt;

import kotlinx.serialization.json.JsonBuilder;

import org.koin.core.module.Module;

// Several capture-free Function1 lambdas merged into one class; kind selects which body runs.
public final class ModuleDispatchFunction implements Function1 {
    /**
     * Values 0 to 28 select an explicit case. Any other value, including negatives, runs the
     * default login-request branch.
     */
    public final int kind;

    public ModuleDispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each branch casts arg to its helper's parameter type, so the caller must pair kind with
        // a matching argument. For example, kind 11 with a Byte calls formatByte, while kind 11
        // with a String throws ClassCastException.
        switch (this.kind) {
            case 0: return PlayUrlResolveUseCase.configureTimeout((HttpTimeoutConfig) arg);
            case 1: return ResolvePlaySourceUseCase.formatCacheEntry((CachedEpisodeEntry) arg);
            case 2: return PipStateMachine.evaluatePipState((PipState) arg);
            // This branch passes arg uncast, unlike the branches around it.
            case 3: return PipStateMachineKt.mapToPipAction(arg);
            // Kinds 4 through 9 all take a Character and differ only in which InstantKt helper
            // they call.
            case 4: return InstantKt.b((Character) arg);
            case 5: return InstantKt.e((Character) arg);
            case 6: return InstantKt.c((Character) arg);
            case 7: return InstantKt.a((Character) arg);
            case 8: return InstantKt.f((Character) arg);
            case 9: return InstantKt.d((Character) arg);
            case 10: return AsyncImagePainter.a((AsyncImagePainter.State) arg);
            case 11: return Util_jvmKt.formatByte((Byte) arg);
            // Kinds 12 and 14 each configure a JsonBuilder, and kinds 13 and 15 each receive a
            // Koin Module.
            case 12: return DeviceFingerprintSigner.configureDefaultJson((JsonBuilder) arg);
            case 13: return CoinDataModuleKt.defineCoinModule((Module) arg);
            case 14: return BlockedAuthorSettingsStore.configureJson((JsonBuilder) arg);
            case 15: return PlayHistoryDomainModuleKt.definePlayHistoryModule((Module) arg);
            // Kinds 16 and 17 both pass the active episode state to the login-recovery helpers.
            case 16: return PlaybackLoginRecoveryStateMachineKt.isAutomaticRetryAvailable((EpisodeState.Active) arg);
            case 17: return PlaybackLoginRecoveryStateMachineKt.isLoginRecoveryReady((EpisodeState.Active) arg);
            // Kinds 18 to 29 all call PlaybackStateMachine helpers. Each one expects the state
            // subtype or event value named in its cast.
            case 18: return PlaybackStateMachine.hasSelection((PlaybackState) arg);
            case 19: return PlaybackStateMachine.idleHasSelection((PlaybackState.Idle) arg);
            case 20: return PlaybackStateMachine.configureStartCondition((ConditionBuilder) arg);
            case 21: return PlaybackStateMachine.getQualityRequest((PlaybackState.Playing) arg);
            case 22: return PlaybackStateMachine.preparingFlow((PlaybackState.Preparing) arg);
            case 23: return PlaybackStateMachine.getQualityOutcome((PlaybackState.Playing) arg);
            case 24: return PlaybackStateMachine.ignoreString((String) arg);
            case 25: return PlaybackStateMachine.ignoreEpisodeChanged((PlaybackDiagnosticContext) arg);
            case 26: return PlaybackStateMachine.ignoreGateActive((Boolean) arg);
            case 27: return PlaybackStateMachine.isResolving((PlaybackState.Playing) arg);
            case 28: return PlaybackStateMachine.ignoreLoginRetry((PlaybackLoginRetry) arg);
            // Reached for kind 29 and for every value outside 0 to 28, so arg must then be a
            // PlaybackLoginRequest.
            default: return PlaybackStateMachine.ignoreLoginRequest((PlaybackLoginRequest) arg);
        }
    }
}
