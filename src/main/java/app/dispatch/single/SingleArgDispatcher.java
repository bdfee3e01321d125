/*
 * Turns an integer selector into one of thirty one-argument callbacks, casting the argument to
 * what the chosen target needs and returning its result. The targets fall into groups: Koin module
 * and boot-initializer configuration, view-model factories built from CreationExtras, FlowRedux
 * state-machine setup and state projections, and helpers taking boxed values or UI state. The
 * instance holds only the selector, so the same object can be invoked any number of times.
 */
package app.dispatch.single;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavArgumentBuilder;

import com.freeletics.flowredux2.ConditionBuilder;
import com.freeletics.flowredux2.FlowReduxStateMachineFactory;
import com.yy.myuko.DataStoreBootInitializerKt;
import com.yy.myuko.HotplugBootInitializerKt;
import com.yy.myuko.KermitBootInitializerKt;
import com.yy.myuko.KtorAddressingBootInitializerKt;
import com.yy.myuko.KtorApiBootInitializerKt;
import com.yy.myuko.KtorBootInitializerKt;
import com.yy.myuko.MultiplatformSettingsBootInitializerKt;
import com.yy.myuko.RoomBootInitializerKt;
import com.yy.myuko.SentryBootInitializerKt;
import com.yy.myuko.TelemetryBootInitializerKt;
import com.yy.myuko.component.koin.KoinBootDSL;
import com.yy.myuko.feature.videoplayer.ui.sheet.VideoSideSheetsKt;
import com.yy.myuko.feature.videoplayer.ui.vertical.VerticalDraggableProgressBarKt;
import com.yy.myuko.feature.videoplayer.ui.vertical.VerticalSeekTipState;
import com.yy.myuko.shared.data.interaction.di.InteractionDataModuleKt;
import com.yy.myuko.shared.domain.challenge.di.ChallengeDomainModuleKt;
import com.yy.myuko.shared.domain.coin.di.CoinDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemKt;
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemState;
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemViewModel;
import com.yy.myuko.shared.presentation.screen.reset.ResetPassWordKt;
import com.yy.myuko.shared.presentation.screen.reset.ResetPasswordUiState;
import com.yy.myuko.shared.presentation.screen.reset.ResetPasswordViewModel;
import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;

import kotlin.jvm.functions.Function1;

/**
 * Routes a one-argument callback to the target selected by {@code kind};
 * any kind past the listed ones goes to the last target.
 */
public final class SingleArgDispatcher implements Function1 {
    /**
     * Fixed at construction and alone decides the target. Negative values also reach the default
     * branch.
     */
    public final int kind;

    public SingleArgDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object it) {
        switch (kind) {
            // Some helpers take boxed values: kinds 0 and 17 expect an Integer, 18 a Boolean and
            // 28 a Long. A Long passed to kind 0 throws ClassCastException rather than converting.
            case 0: return VideoSideSheetsKt.mapIntValue((Integer) it);
            case 1: return VideoSideSheetsKt.configureNavArgument((NavArgumentBuilder) it);
            // Kinds 2, 19 and 20 each take a Koin Module and hand it to their own module's
            // defineModule.
            case 2: return ChallengeDomainModuleKt.defineModule((org.koin.core.module.Module) it);
            // Kinds 3, 21 and 27 build view models from CreationExtras, one each for the reset
            // password, card redeem and search screens.
            case 3: return ResetPassWordKt.createViewModel((CreationExtras) it);
            // Kinds 4 and 22 configure a FlowRedux state machine factory, and kind 26 passes a
            // condition builder to CardRedeemViewModel.
            case 4: return ResetPasswordViewModel.configureInitialize((FlowReduxStateMachineFactory) it);
            case 5: return ResetPasswordViewModel.isSubmittingState((ResetPasswordUiState) it);
            // Kinds 6 through 15 all take a KoinBootDSL, ten boot initializers in all. For
            // example, kind 13 routes to the Room initializer.
            case 6: return DataStoreBootInitializerKt.configureBoot((KoinBootDSL) it);
            case 7: return HotplugBootInitializerKt.configureBoot((KoinBootDSL) it);
            case 8: return KermitBootInitializerKt.configureBoot((KoinBootDSL) it);
            case 9: return KtorAddressingBootInitializerKt.configureBoot((KoinBootDSL) it);
            case 10: return KtorApiBootInitializerKt.configureBoot((KoinBootDSL) it);
            case 11: return KtorBootInitializerKt.configureBoot((KoinBootDSL) it);
            case 12: return MultiplatformSettingsBootInitializerKt.configureBoot((KoinBootDSL) it);
            case 13: return RoomBootInitializerKt.configureBoot((KoinBootDSL) it);
            case 14: return SentryBootInitializerKt.configureBoot((KoinBootDSL) it);
            case 15: return TelemetryBootInitializerKt.configureBoot((KoinBootDSL) it);
            // Kinds 16 to 18 take the seek-tip state, an index and a dragging flag respectively.
            case 16: return VerticalDraggableProgressBarKt.ignoreSeekTip((VerticalSeekTipState) it);
            case 17: return VerticalDraggableProgressBarKt.ignoreIndex((Integer) it);
            case 18: return VerticalDraggableProgressBarKt.ignoreDragging((Boolean) it);
            case 19: return InteractionDataModuleKt.defineModule((org.koin.core.module.Module) it);
            case 20: return CoinDomainModuleKt.defineModule((org.koin.core.module.Module) it);
            case 21: return CardRedeemKt.createViewModel((CreationExtras) it);
            case 22: return CardRedeemViewModel.configureStateMachine((FlowReduxStateMachineFactory) it);
            // Kinds 23, 24 and 25 each take a CardRedeemState and return what transformState,
            // deriveState or selectState yields.
            case 23: return CardRedeemViewModel.transformState((CardRedeemState) it);
            case 24: return CardRedeemViewModel.deriveState((CardRedeemState) it);
            case 25: return CardRedeemViewModel.selectState((CardRedeemState) it);
            case 26: return CardRedeemViewModel.configureCondition((ConditionBuilder) it);
            case 27: return SearchScreenKt.createViewModel((CreationExtras) it);
            case 28: return SearchScreenKt.mapLongValue((Long) it);
            // Reached by kind 29 and by every value outside 0 through 28, so the argument must
            // then be an AnimatedContentTransitionScope.
            default: return SearchScreenKt.createContentTransform((AnimatedContentTransitionScope) it);
        }
    }
}
