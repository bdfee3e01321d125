/*
 * Carries six captured values in Object-typed slots and, on invoke, casts them for one of five
 * targets together with the single argument. Index 0 builds a skip state machine factory from a
 * flowredux State, and 1 creates a feedback view model from CreationExtras. Index 2 forwards the
 * raw argument to BaseBuilder.h, 3 unboxes it as an int for the home scaffold target, and any
 * other index passes it as a semantics receiver to PaneExpansionDraggableModifierKt.e. Two
 * constructors fix indexes 2 and 3; the seven-argument one lets the caller choose the index and
 * place matching types.
 */
package app.playback.wrappers;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.adaptive.layout.PaneExpansionAnchor;
import androidx.compose.material3.adaptive.layout.PaneExpansionDraggableModifierKt;
import androidx.compose.material3.adaptive.layout.PaneExpansionState;
import androidx.compose.runtime.State;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.freeletics.flowredux2.BaseBuilder;
import com.freeletics.flowredux2.TaggedLogger;
import com.yy.myuko.core.system.util.MonoTasker;
import com.yy.myuko.core.ui.foundation.state.SaverStateManager;
import com.yy.myuko.shared.domain.playback.usecase.ClearSkipConfigurationUseCase;
import com.yy.myuko.shared.domain.playback.usecase.GetSkipConfigurationUseCase;
import com.yy.myuko.shared.domain.playback.usecase.SaveSkipConfigurationUseCase;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.skip.SkipStateMachineKt;
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackScreenKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

/**
 * One-argument callback holding six captured values; caseIndex selects which target receives them
 * together with the argument.
 */
public final class StateMachineLambda implements Function1 {
  public final int caseIndex;

  /**
   * The slot names do not describe their contents. For index 1, for example, primary, secondary,
   * tertiary, reducer and action hold Strings and flow an Integer.
   */
  public final Object primary;
  public final Object action;
  public final Object secondary;
  public final Object tertiary;
  public final Object flow;
  public final Object reducer;

  // Specialized constructor for BaseBuilder
  public StateMachineLambda(
      BaseBuilder builder,
      Function1 checkEpisodeOnForegroundAction,
      Function1 downloadEffect,
      Function1 downloadAllEpisodesEffect,
      Function3 pauseOnBackgroundEffect,
      TaggedLogger saveHistoryEffect) {
    // This constructor puts the three Function1 values in action, secondary and tertiary, the
    // Function3 in flow and the logger in reducer, matching the casts in branch 2.
    this.caseIndex = 2;
    this.primary = builder;
    this.action = checkEpisodeOnForegroundAction;
    this.secondary = downloadEffect;
    this.tertiary = downloadAllEpisodesEffect;
    this.flow = pauseOnBackgroundEffect;
    this.reducer = saveHistoryEffect;
  }

  // Specialized constructor for Home Screen Mono state
  public StateMachineLambda(
      MonoTasker monoTasker,
      PagerState pagerState,
      SaverStateManager lifecycleOwner,
      Function1 dismissDialog,
      State openEpisodeDetail,
      State openCollectionDetail) {
    // The assignment order differs from the parameter list: dismissDialog goes to action and the
    // pager state to secondary, which is where branch 3 reads them.
    this.caseIndex = 3;
    this.primary = monoTasker;
    this.secondary = pagerState;
    this.tertiary = lifecycleOwner;
    this.action = dismissDialog;
    this.flow = openEpisodeDetail;
    this.reducer = openCollectionDetail;
  }

  /**
   * The arguments run primary, secondary, tertiary, flow, reducer, action, then the index, so
   * action comes sixth here although it is declared second.
   */
  public StateMachineLambda(Object primary, Object secondary, Object tertiary, Object flow, Object reducer, Object action, int caseIndex) {
    this.caseIndex = caseIndex;
    this.primary = primary;
    this.secondary = secondary;
    this.tertiary = tertiary;
    this.flow = flow;
    this.reducer = reducer;
    this.action = action;
  }

  @Override
  public final Object invoke(Object input) {
    switch (caseIndex) {
      case 0: {
        // input is a flowredux State
        com.freeletics.flowredux2.State state = (com.freeletics.flowredux2.State) input;
        // Branch 0 needs primary, secondary and tertiary to be the get, save and clear
        // skip-configuration use cases, flow a Flow and reducer a Function4. The State argument
        // goes last.
        Flow repository = (Flow) this.flow;
        Function4 downloadSkinsUseCase = (Function4) this.reducer;
        return SkipStateMachineKt.createSkipStateMachineFactory(
            (GetSkipConfigurationUseCase) primary,
            (SaveSkipConfigurationUseCase) secondary,
            (ClearSkipConfigurationUseCase) tertiary,
            repository,
            downloadSkinsUseCase,
            (Function1) action,
            state);
      }
      case 1: {
        // The feedback branch passes flow as an Integer without unboxing, so a null there reaches
        // the target as null.
        CreationExtras extras = (CreationExtras) input;
        Integer number = (Integer) this.flow;
        String text = (String) this.reducer;
        return FeedbackScreenKt.createFeedbackViewModel(
            (String) primary,
            (String) secondary,
            (String) tertiary,
            number,
            text,
            (String) action,
            extras);
      }
      case 2: {
        BaseBuilder builder = (BaseBuilder) primary;
        Function1 actionFunction = (Function1) action;
        Function1 secondaryFunction = (Function1) secondary;
        Function1 tertiaryFunction = (Function1) tertiary;
        // The argument is passed uncast as the last parameter, so this branch imposes no type on
        // it.
        return BaseBuilder.h(builder, actionFunction, secondaryFunction, tertiaryFunction, (Function3) flow, (TaggedLogger) reducer, input);
      }
      case 3: {
        // The argument is unboxed, so a null or non-Integer input throws before the home scaffold
        // target runs.
        int changed = (Integer) input;
        PagerState pagerState = (PagerState) this.secondary;
        State openEpisode = (State) this.flow;
        State openCollection = (State) this.reducer;
        
        return HomeScaffoldKt.onPageSelected((MonoTasker) primary,
            pagerState,
            (SaverStateManager) tertiary,
            (Function1) action,
            openEpisode,
            openCollection,
            changed); 
      }
      default: {
        // In the default branch, action holds the pane expansion state, flow the description and
        // reducer the coroutine scope. primary and secondary are Strings and tertiary the anchor.
        PaneExpansionState state = (PaneExpansionState) this.action;
        SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) input;
        String description = (String) this.flow;
        CoroutineScope scope = (CoroutineScope) this.reducer;

        return PaneExpansionDraggableModifierKt.e((String) this.primary, (String) this.secondary,
            (PaneExpansionAnchor) this.tertiary, description, scope, state, receiver);
      }
    }
  }
}
