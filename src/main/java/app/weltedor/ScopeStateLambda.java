/*
 * A one-argument function that captures two objects and a boolean, then combines them with the
 * invocation argument in a call to one of six targets. The captured objects are stored as Object
 * and cast on each invoke, so a wrong type given at construction only shows up as
 * ClassCastException when invoke runs. The targets do not take their values in the same order: the
 * flag comes first for opcodes 0 to 2 but second for 3 to 5. The invocation argument is always
 * last.
 */
package app.weltedor;

import androidx.compose.foundation.lazy.grid.LazyGridScope;
import androidx.compose.foundation.pager.PagerKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.DialogHostKt;

import com.yy.myuko.shared.domain.playhistory.model.MergedPlayHistoryPage;
import com.yy.myuko.shared.domain.search.model.AllVideosResult;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.film.AllFilmState;
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel;
import com.yy.myuko.shared.presentation.screen.history.HistoryState;
import com.yy.myuko.shared.presentation.screen.history.HistoryViewModel;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreScreenKt;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreState;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.tallator.mediamp.MediampPlayer;

public final class ScopeStateLambda implements Function1 {
  public final int opcode;

  /**
   * Cast per opcode to AllVideosResult, HistoryState, PagerState, NavBackStackEntry,
   * SkinStoreState or String, in case order.
   */
  public final Object subject;

  public final boolean flag;

  /**
   * Cast per opcode to AllFilmState, MergedPlayHistoryPage, CoroutineScope, List, Function1 or
   * MediampPlayer, in case order.
   */
  public final Object extra;

  /**
   * The two constructors differ only in where the boolean sits in the parameter list. Both fill
   * the same fields, so invoke behaves the same whichever one built the instance.
   */
  public ScopeStateLambda(Object subject, boolean flag, Object extra, int opcode) {
    this.opcode = opcode;
    this.subject = subject;
    this.flag = flag;
    this.extra = extra;
  }

  public ScopeStateLambda(boolean flag, Object subject, Object extra, int opcode) {
    this.opcode = opcode;
    this.flag = flag;
    this.subject = subject;
    this.extra = extra;
  }

  @Override
  public final Object invoke(Object arg0) {
    switch (opcode) {
      case 0:
        {
          AllFilmState state = (AllFilmState) arg0;
          // Two AllFilmState values reach the target: the captured one in extra comes third, and
          // the incoming argument comes last.
          return AllFilmViewModel.applyVideosResult(flag, (AllVideosResult) subject, (AllFilmState) extra, state);
        }
      case 1:
        {
          HistoryState state = (HistoryState) arg0;
          return HistoryViewModel.selectFirstPageItems(flag, (HistoryState) subject, (MergedPlayHistoryPage) extra, state);
        }
      case 2:
        {
          SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) arg0;
          return PagerKt.h(flag, (PagerState) subject, (CoroutineScope) extra, receiver);
        }
      case 3:
        {
          DisposableEffectScope scope = (DisposableEffectScope) arg0;
          return DialogHostKt.a((NavBackStackEntry) subject, flag, (List) extra, scope);
        }
      case 4:
        {
          LazyGridScope scope = (LazyGridScope) arg0;
          return SkinStoreScreenKt.skinGrid((SkinStoreState) subject, flag, (Function1) extra, scope);
        }
      // Covers opcode 5 and every unlisted value. Here subject must be a String and extra a
      // MediampPlayer.
      default:
        {
          // extra is cast before arg0, so if both are the wrong type, the player cast is the one
          // that fails.
          MediampPlayer player = (MediampPlayer) extra;
          DisposableEffectScope scope = (DisposableEffectScope) arg0;
          return VerticalPlayerContentKt.observePlayerEffect((String) subject, flag, player, scope);
        }
    }
  }
}
