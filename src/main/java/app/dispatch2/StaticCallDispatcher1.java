/*
 * A one-argument function that pairs a boolean captured at construction with the invocation
 * argument and forwards both to one of nine static targets chosen by opcode. The argument is cast
 * to the type the chosen target expects, so a wrong-typed argument throws ClassCastException
 * before the call is made. Opcode 8 and every unlisted value go to CommentViewModel.updateComment.
 */
package app.dispatch2;

import androidx.compose.material3.TimePickerKt;
import androidx.compose.material3.adaptive.layout.PaneKt;
import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.fleeksoft.ksoup.parser.CharacterReader;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarViewModel;
import com.yy.myuko.shared.presentation.screen.calendar.FilmUiModel;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentViewModel;
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment;
import com.yy.myuko.shared.presentation.screen.history.HistoryState;
import com.yy.myuko.shared.presentation.screen.history.HistoryViewModel;

import io.ktor.client.plugins.auth.providers.BasicAuthProvider;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.http.CookieKt;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class StaticCallDispatcher1 implements Function1 {
  public final int opcode;

  /**
   * Passed as the first argument to every target, ahead of the cast invocation argument.
   */
  public final boolean flag;

  /**
   * The parameters are in the order flag then opcode, the reverse of the field order, so callers
   * must supply the boolean first.
   */
  public StaticCallDispatcher1(boolean flag, int opcode) {
    this.opcode = opcode;
    this.flag = flag;
  }

  @Override
  public final Object invoke(Object arg0) {
    switch (opcode) {
      case 0:
        {
          // Unboxes the Character, so a null argument throws NullPointerException and a
          // non-Character throws ClassCastException.
          char charValue = (Character) arg0;
          return CharacterReader.m(flag, charValue);
        }
      case 1:
        return HistoryViewModel.setFirstPageLoading(flag, (HistoryState) arg0);
      case 2:
        return TimePickerKt.z(flag, (SemanticsPropertyReceiver) arg0);
      case 3:
        return PaneKt.a(flag, (FocusProperties) arg0);
      case 4:
        return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.i(flag, (SupportSQLiteDatabase) arg0);
      case 5:
        return CalendarViewModel.updateFilm(flag, (FilmUiModel) arg0);
      case 6:
        return BasicAuthProvider.a(flag, (HttpRequestBuilder) arg0);
      case 7:
        return CookieKt.a(flag, (Pair) arg0);
      default:
        return CommentViewModel.updateComment(flag, (Comment) arg0);
    }
  }
}
