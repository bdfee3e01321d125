/*
 * Packs the arguments of five large composables into one Function2, so each can be re-invoked with
 * only a Composer and a changed mask. Eleven generically named slots hold different things per
 * target. The first three constructors fix the index at 0 (episode introduction), 1 (film flow)
 * and 2 (navigation rail item), and the fourth lets the caller choose the tooltip index. invoke
 * casts the slots back to the target's parameter types and always passes paramH and paramI just
 * before the Composer and changed values.
 */
package app.compose.lambda3;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.NavigationRailItemColors;
import androidx.compose.material3.NavigationRailKt;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.material3.internal.BasicTooltipKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;

import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeIntroductionSectionKt;
import com.yy.myuko.shared.presentation.screen.film.component.FilmFlowKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable callback (Composer, changed) that re-invokes one of several composables with its
 * captured arguments; caseIndex selects the composable.
 */
public final class SectionComposable implements Function2 {
  /**
   * Values 0 to 2 come from the fixed constructors. The tooltip constructor supplies 3 for the
   * TooltipKt call, and any other value it receives, such as 4, goes to the BasicTooltipKt call.
   */
  public final int caseIndex;

  public final Modifier modifier;
  /**
   * Holds a String for the introduction section and a content lambda for the other targets, which
   * is why its type is Object.
   */
  public final Object contentSlot;
  public final Object items;
  public final boolean flagA;
  /**
   * A String for the introduction section, a Function0 for the film flow, a Function2 for the rail
   * item and a TooltipState for both tooltip calls.
   */
  public final Object callbackK;
  public final boolean flagB;
  public final boolean flagC;
  /**
   * A String for the introduction, a Function0 for the film flow and tooltips, and the
   * NavigationRailItemColors for the rail item.
   */
  public final Object callbackL;
  /**
   * A Function1 for the introduction and film flow, a MutableInteractionSource for the rail item
   * and a Function2 for the tooltips.
   */
  public final Object handler;
  /**
   * Both ints are forwarded untouched as the two trailing ints ahead of the Composer and changed
   * values; this class never inspects them.
   */
  public final int paramH;
  public final int paramI;

  // Constructor for the episode introduction section
  public SectionComposable(
      List items,
      String contentSlot,
      String callbackK,
      String callbackL,
      Function1 handler,
      boolean flagA,
      boolean flagB,
      boolean flagC,
      Modifier modifier,
      int paramH,
      int paramI) {
    // Index 0 ties the String-typed contentSlot, callbackK and callbackL to the introduction call,
    // which casts all three back to String.
    this.caseIndex = 0;
    this.items = items;
    this.contentSlot = contentSlot;
    this.callbackK = callbackK;
    this.callbackL = callbackL;
    this.handler = handler;
    this.flagA = flagA;
    this.flagB = flagB;
    this.flagC = flagC;
    this.modifier = modifier;
    this.paramH = paramH;
    this.paramI = paramI;
  }

  // Constructor for the film flow
  public SectionComposable(
      Modifier modifier,
      Function2 contentSlot,
      List items,
      boolean flagA,
      Function0 callbackK,
      boolean flagB,
      boolean flagC,
      Function0 callbackL,
      Function1 handler,
      int paramH,
      int paramI) {
    // Index 1 stores the two Function0 callbacks in callbackK and callbackL and the Function1 in
    // handler, which is where branch 1 reads them.
    this.caseIndex = 1;
    this.modifier = modifier;
    this.contentSlot = contentSlot;
    this.items = items;
    this.flagA = flagA;
    this.callbackK = callbackK;
    this.flagB = flagB;
    this.flagC = flagC;
    this.callbackL = callbackL;
    this.handler = handler;
    this.paramH = paramH;
    this.paramI = paramI;
  }

  // Constructor for the navigation rail item
  public SectionComposable(
      boolean flagA,
      Function0 items,
      Function2 contentSlot,
      Modifier modifier,
      boolean flagB,
      Function2 callbackK,
      boolean flagC,
      NavigationRailItemColors callbackL,
      MutableInteractionSource handler,
      int paramH,
      int paramI) {
    // Index 2 reuses items for the rail item's Function0, callbackL for its colors and handler for
    // its interaction source.
    this.caseIndex = 2;
    this.flagA = flagA;
    this.items = items;
    this.contentSlot = contentSlot;
    this.modifier = modifier;
    this.flagB = flagB;
    this.callbackK = callbackK;
    this.flagC = flagC;
    this.callbackL = callbackL;
    this.handler = handler;
    this.paramH = paramH;
    this.paramI = paramI;
  }

  // Constructor for tooltip signatures; caseIndex picks the tooltip variant
  public SectionComposable(
      PopupPositionProvider items,
      Function contentSlot,
      TooltipState callbackK,
      Modifier modifier,
      Function0 callbackL,
      boolean flagA,
      boolean flagB,
      boolean flagC,
      Function2 handler,
      int paramH,
      int paramI,
      int caseIndex) {
    // The index must be 3 or higher for the tooltip branches. With 0 to 2, the
    // PopupPositionProvider in items would meet a cast to List or Function0 and fail at invoke.
    this.caseIndex = caseIndex;
    this.items = items;
    this.contentSlot = contentSlot;
    this.callbackK = callbackK;
    this.modifier = modifier;
    this.callbackL = callbackL;
    this.flagA = flagA;
    this.flagB = flagB;
    this.flagC = flagC;
    this.handler = handler;
    this.paramH = paramH;
    this.paramI = paramI;
  }

  @Override
  public final Object invoke(Object rawComposer, Object rawChanged) {
    switch (caseIndex) {
      case 0: {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;

        int int1 = paramH;
        int int2 = paramI;

        return EpisodeIntroductionSectionKt.recomposeIntroductionSection((List) items, (String) contentSlot, (String) callbackK, (String) callbackL,
                (Function1) handler, flagA, flagB, flagC, modifier, int1,
                int2, composer, changed);
      }
      case 1: {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        int int1 = paramH;
        int int2 = paramI;
        return FilmFlowKt.recomposeFilmFlow(modifier, (Function2) contentSlot, (List) items, flagA,
                (Function0) callbackK, flagB, flagC, (Function0) callbackL, (Function1) handler, int1, int2,
                composer, changed);
      }
      case 2: {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        int int1 = paramH;
        int int2 = paramI;
        return NavigationRailKt.a(flagA, (Function0) items, (Function2) contentSlot, modifier,
            flagB, (Function2) callbackK, flagC, (NavigationRailItemColors) callbackL,
            (MutableInteractionSource) handler, int1, int2, composer, changed);
      }
      case 3: {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        int int1 = paramH;
        int int2 = paramI;
        // The constructor's generic Function type lets contentSlot serve both tooltip branches.
        // Index 3 casts it to Function3 and the default to Function2, so the caller must match the
        // lambda's arity to the index.
        return TooltipKt.a(
            (PopupPositionProvider) items,
            (Function3) contentSlot,
            (TooltipState) callbackK,
            modifier,
            (Function0) callbackL,
            flagA,
            flagB,
            flagC,
            (Function2) handler,
            int1,
            int2,
            composer,
            changed);
      }
      default: {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        int int1 = paramH;
        int int2 = paramI;
        return BasicTooltipKt.f(
            (PopupPositionProvider) items,
            (Function2) contentSlot,
            (TooltipState) callbackK,
            modifier,
            (Function0) callbackL,
            flagA,
            flagB,
            flagC,
            (Function2) handler,
            int1,
            int2,
            composer,
            changed);
      }
    }
  }
}
