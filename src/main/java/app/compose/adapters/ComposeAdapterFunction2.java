/*
 * Holds up to eight captured values plus a changed-flags int and, when called with a Composer and
 * an Integer, forwards all of them to one of five composable functions chosen by classId. Each
 * constructor decides which slot gets which value, and invoke reads the slots back in a per-case
 * order. The slot layout written by a constructor must therefore match the cast sequence of its
 * switch case. The two typed constructors set classId 4 and 2 themselves; the untyped one takes
 * classId from its caller.
 */
package app.compose.adapters;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DateInputKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.SelectableDates;
import androidx.compose.material3.internal.CalendarModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import com.yy.myuko.feature.dynamiclayout.support.BindsValue;
import com.yy.myuko.shared.domain.ad.AdRepository;
import com.yy.myuko.shared.domain.ad.AdRequest;
import com.yy.myuko.shared.domain.ad.usecase.AdSessionUseCase;
import com.yy.myuko.shared.presentation.ad.AdSdkRenderHostKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomeState;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldKt;
import com.yy.myuko.shared.presentation.screen.search.SearchScreenKt;
import com.yy.myuko.shared.presentation.screen.search.SearchUiState;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.ranges.IntRange;

import kotlinx.coroutines.flow.StateFlow;

/** Composable restart lambda that re-invokes one of several composables selected by {@code classId}. */
public final class ComposeAdapterFunction2 implements Function2 {
    /**
     * Selects the branch in invoke; 0 to 3 have explicit cases and every other value, including 4,
     * falls to the search-results branch.
     */
    public final int classId;
    /**
     * Untyped slots whose meaning depends on classId; a value stored under the wrong classId only
     * fails, with ClassCastException, when invoke casts it.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    public final Object arg6;
    public final Object arg7;
    /**
     * Captured at construction and passed through unchanged as the first int argument to the
     * target, separate from the int supplied at each call.
     */
    public final int changed;

    /**
     * Stores its arguments straight into arg0 to arg7, the same order the default branch reads
     * them back.
     */
    public ComposeAdapterFunction2(SearchUiState.Result result, String query, LazyListState listState,
            SoftwareKeyboardController keyboardController, Function1 function1, Function0 function0,
            Function1 function12, Function1 function13, int changed) {
        this.classId = 4;
        this.arg0 = result;
        this.arg1 = query;
        this.arg2 = listState;
        this.arg3 = keyboardController;
        this.arg4 = function1;
        this.arg5 = function0;
        this.arg6 = function12;
        this.arg7 = function13;
        this.changed = changed;
    }

    /**
     * The callback goes to arg4, the formatter to arg5 and the selectable dates to arg3. Case 2
     * reads arg0, arg4, arg1, arg2, arg5, arg3, arg6, arg7, so each value still reaches
     * DateInputKt.b in its parameter position.
     */
    public ComposeAdapterFunction2(Long selectedDate, Function1 function1, CalendarModel calendarModel,
            IntRange yearRange, DatePickerFormatter formatter, SelectableDates selectableDates,
            DatePickerColors colors, FocusRequester focusRequester, int changed) {
        this.classId = 2;
        this.arg0 = selectedDate;
        this.arg4 = function1;
        this.arg1 = calendarModel;
        this.arg2 = yearRange;
        this.arg5 = formatter;
        this.arg3 = selectableDates;
        this.arg6 = colors;
        this.arg7 = focusRequester;
        this.changed = changed;
    }

    /**
     * Maps the fourth parameter to arg5, the fifth to arg3 and the eighth to arg4. Cases 0, 1 and
     * 3 read arg0, arg1, arg2, arg5, arg3, arg6, arg7, arg4, so obj through obj8 reach the target
     * in the order they were given.
     */
    public ComposeAdapterFunction2(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6,
            Object obj7, Object obj8, int changed, int classId) {
        this.classId = classId;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
        this.arg5 = obj4;
        this.arg3 = obj5;
        this.arg6 = obj6;
        this.arg7 = obj7;
        this.arg4 = obj8;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws if the second argument is null or not an Integer.
        int intValue = (Integer) obj2;
        switch (this.classId) {
            case 0:
                return AdSdkRenderHostKt.restartAdSdkRenderHost((AdRequest) this.arg0, (AdSessionUseCase) this.arg1,
                        (AdRepository) this.arg2, (Function0) this.arg5, (Function0) this.arg3, (Function0) this.arg6,
                        (StateFlow) this.arg7, (Function1) this.arg4, this.changed, composer, intValue);
            case 1:
                return HomeScaffoldKt.renderHomeScaffold((HomeState) this.arg0, (BindsValue) this.arg1,
                        (PaddingValues) this.arg2, (Function2) this.arg5, (Function4) this.arg3, (Map) this.arg6,
                        (Function4) this.arg7, (Function1) this.arg4, this.changed, composer, intValue);
            case 2:
                return DateInputKt.b((Long) this.arg0, (Function1) this.arg4, (CalendarModel) this.arg1,
                        (IntRange) this.arg2, (DatePickerFormatter) this.arg5, (SelectableDates) this.arg3,
                        (DatePickerColors) this.arg6, (FocusRequester) this.arg7, this.changed, composer, intValue);
            case 3:
                // Only the first slot is cast; the other seven pass as plain Object values in the
                // same order as cases 0 and 1.
                return ComposableLambdaImpl.q((ComposableLambdaImpl) this.arg0, this.arg1, this.arg2, this.arg5,
                        this.arg3, this.arg6, this.arg7, this.arg4, this.changed, composer, intValue);
            // Reached for classId 4 from the search constructor and for any id outside 0 to 3.
            default:
                return SearchScreenKt.renderSearchResults((SearchUiState.Result) this.arg0, (String) this.arg1,
                        (LazyListState) this.arg2, (SoftwareKeyboardController) this.arg3, (Function1) this.arg4,
                        (Function0) this.arg5, (Function1) this.arg6, (Function1) this.arg7, this.changed, composer,
                        intValue);
        }
    }
}
