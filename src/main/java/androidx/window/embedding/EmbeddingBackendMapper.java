/*
 * Packs thirty different one-argument functions into a single Function1 type, and the selector
 * fixed at construction picks the body that runs. invoke casts its untyped argument to the type
 * that body expects, forwards it to a static helper and returns that helper's result. The bodies
 * cover window embedding, window metrics, telemetry Koin setup, registration title checks and auth
 * screen and state machine configuration. An instance holds nothing but the selector, so one
 * instance can be shared and called any number of times.
 */
package androidx.window.embedding;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.window.layout.WindowMetricsCalculator;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxStateMachineFactory;
import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope;
import com.yy.myuko.component.telemetry.TelemetryAutoConfigurationKt;
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace;
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry;
import com.yy.myuko.shared.domain.auth.usecase.GetRegisterTitleConfigUseCase;
import com.yy.myuko.shared.domain.membership.model.MemberPlan;
import com.yy.myuko.shared.presentation.screen.auth.AuthAction;
import com.yy.myuko.shared.presentation.screen.auth.AuthBackgroundIconComponentKt;
import com.yy.myuko.shared.presentation.screen.auth.AuthScaffoldComponentKt;
import com.yy.myuko.shared.presentation.screen.auth.AuthScreenKt;
import com.yy.myuko.shared.presentation.screen.auth.AuthUiEvent;
import com.yy.myuko.shared.presentation.screen.auth.AuthUiState;
import com.yy.myuko.shared.presentation.screen.auth.AuthViewModel;
import com.yy.myuko.shared.presentation.screen.auth.SendCodeStateMachineKt;
import com.yy.myuko.shared.presentation.screen.auth.SendCodeStateStateMachine;
import com.yy.myuko.shared.presentation.screen.auth.SendCodeUiState;
import com.yy.myuko.shared.presentation.screen.main.home.component.vip.HomeVipRowComponentKt;

import kotlin.jvm.functions.Function1;

public final class EmbeddingBackendMapper implements Function1 {
    // Chooses which of the bundled lambda bodies runs
    public final int selector;

    /**
     * Any int is accepted here. Values outside 0 to 28, negative ones included, fall to the
     * default branch instead of raising an error.
     */
    public EmbeddingBackendMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object input) {
        // A null argument passes every reference cast below, so null handling is left to the
        // called helper. A non-null argument of the wrong type throws ClassCastException at the
        // cast.
        switch (selector) {
            case 0:
                // Selectors 0 and 1 both take an EmbeddingBackend but call different companion
                // helpers, and 2 and 3 do the same for WindowMetricsCalculator. The exact number
                // matters here, not just the input type.
                return EmbeddingBackend.Companion.b((EmbeddingBackend) input);
            case 1:
                return EmbeddingBackend.Companion.a((EmbeddingBackend) input);
            case 2:
                return WindowMetricsCalculator.Companion.b((WindowMetricsCalculator) input);
            case 3:
                return WindowMetricsCalculator.Companion.a((WindowMetricsCalculator) input);
            case 4:
                return TelemetryAutoConfigurationKt.configureTelemetryModule((KoinAutoConfigurationScope) input);
            case 5:
                // Cases 5 and 6 both reach GetRegisterTitleConfigUseCase but expect different
                // inputs, a MemberPlan and a String. The caller must pair each selector with the
                // matching type.
                return GetRegisterTitleConfigUseCase.isOnSale((MemberPlan) input);
            case 6:
                return GetRegisterTitleConfigUseCase.isNotBlank((String) input);
            case 7:
                return AuthBackgroundIconComponentKt.configureBackgroundIconSpace((ComponentSpace) input);
            case 8:
                // Cases 8 to 11 each take a ComponentRegistry, while case 12 takes a
                // ComponentSpace. Passing a registry with selector 12 fails at the cast.
                return AuthScaffoldComponentKt.emptyScaffoldRegistry((ComponentRegistry) input);
            case 9:
                return AuthScaffoldComponentKt.emptyIcon((ComponentRegistry) input);
            case 10:
                return AuthScaffoldComponentKt.emptyLoginSection((ComponentRegistry) input);
            case 11:
                return AuthScaffoldComponentKt.emptyRegisterSection((ComponentRegistry) input);
            case 12:
                return AuthScaffoldComponentKt.emptyContent((ComponentSpace) input);
            case 13:
                return AuthScreenKt.ignoreAuthAction((AuthAction) input);
            case 14:
                return AuthScreenKt.createAuthViewModel((CreationExtras) input);
            case 15:
                return AuthScreenKt.registerAuthScreenComponents((ComponentRegistry) input);
            case 16:
                return AuthScreenKt.ignoreUiEvent((AuthUiEvent) input);
            case 17:
                // Cases 17 to 25 all target AuthViewModel. Case 17 expects a
                // FlowReduxStateMachineFactory, 22 and 24 a ConditionBuilder, and the rest an
                // AuthUiState.
                return AuthViewModel.configureInitialize((FlowReduxStateMachineFactory) input);
            case 18:
                return AuthViewModel.shouldSendCode((AuthUiState) input);
            case 19:
                return AuthViewModel.getSendCodeEmailOrEmpty((AuthUiState) input);
            case 20:
                return AuthViewModel.getSendCodeUiState((AuthUiState) input);
            case 21:
                return AuthViewModel.isRegisterTab((AuthUiState) input);
            case 22:
                return AuthViewModel.configureRegisterActions((ConditionBuilder) input);
            case 23:
                return AuthViewModel.isNotSubmitting((AuthUiState) input);
            case 24:
                return AuthViewModel.configureSubmitConditions((ConditionBuilder) input);
            case 25:
                return AuthViewModel.isSubmitting((AuthUiState) input);
            case 26:
                // The argument is passed through uncast, so no ClassCastException can arise in
                // this case.
                return SendCodeStateMachineKt.discard(input);
            case 27:
                return SendCodeStateStateMachine.configureInStateDefaults((InStateBuilder) input);
            case 28:
                return SendCodeStateStateMachine.mapCooldown((SendCodeUiState.Cooldown) input);
            default:
                // Handles selector 29 and every value not matched above, sending a ComponentSpace
                // to the VIP row configuration.
                return HomeVipRowComponentKt.configureVipRowSpace((ComponentSpace) input);
        }
    }
}
