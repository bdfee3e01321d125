/*
 * A one-argument function that casts its input to CalendarState and hands it to the calendar spec
 * transform.
 */
package com.yy.myuko.shared.presentation.screen.calendar;

import kotlin.jvm.functions.Function1;

public final class CalendarStateMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        return CalendarViewModel$spec$1$1$7.a((CalendarState) value);
    }
}
