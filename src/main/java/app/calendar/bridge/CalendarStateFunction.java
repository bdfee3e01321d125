/*
 * Adapts a CalendarState update into a Kotlin one-argument function. The constructor captures a
 * video data result, a channel-film map and an index. invoke() casts its argument to CalendarState
 * and passes it, with those captured values, to one of two CalendarViewModel static methods chosen
 * by opcode. It returns whatever that method returns.
 */
package app.calendar.bridge;

import com.yy.myuko.shared.domain.calendar.model.CalendarVideoDataResult;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarState;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CalendarStateFunction implements Function1 {
    public final Map channelFilms;
    public final int index;
    public final CalendarVideoDataResult result;
    // Selects which lambda body invoke() runs.
    public final int opcode;

    /**
     * All fields are final, so one instance always routes to the same CalendarViewModel method
     * with the same captured arguments.
     */
    public CalendarStateFunction(CalendarVideoDataResult calendarVideoDataResult, Map channelFilms, int index, int opcode) {
        this.opcode = opcode;
        this.result = calendarVideoDataResult;
        this.channelFilms = channelFilms;
        this.index = index;
    }

    @Override
    public final Object invoke(Object object) {
        int opcode = this.opcode;
        // The cast runs before the opcode is looked at, so any non-CalendarState argument throws
        // ClassCastException whichever branch would have been taken.
        CalendarState calendarState = (CalendarState)object;
        // Opcode 0 hits the empty case and drops out of the switch to applyVideoDataResult. Any
        // other value, such as 1 or -2, takes the default branch and calls mergeVideoDataResult.
        switch (opcode) {
            default: {
                return CalendarViewModel.mergeVideoDataResult(this.result, this.channelFilms, this.index, calendarState);
            }
            case 0: 
        }
        return CalendarViewModel.applyVideoDataResult(this.result, this.channelFilms, this.index, calendarState);
    }
}
