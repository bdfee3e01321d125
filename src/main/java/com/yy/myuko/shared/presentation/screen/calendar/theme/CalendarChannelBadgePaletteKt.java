/*
 * Holds the calendar channel badge palette: one fixed default instance and a static composition
 * local through which composables read the palette.
 */
package com.yy.myuko.shared.presentation.screen.calendar.theme;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.ColorKt;

import io.ktor.http.a;

public abstract class CalendarChannelBadgePaletteKt {
    /**
     * A static local is used, so changing the provided palette recomposes the whole provided
     * subtree rather than tracking individual reads.
     */
    private static final ProvidableCompositionLocal<CalendarChannelBadgePalette> LocalCalendarChannelBadgePalette = CompositionLocalKt.staticCompositionLocalOf(new a(21));
    /**
     * Built once at class load from four packed color longs plus a trailing null constructor
     * argument; every accessor returns this same instance.
     */
    private static final CalendarChannelBadgePalette DefaultCalendarChannelBadgePalette = new CalendarChannelBadgePalette(ColorKt.Color(4294200905L), ColorKt.Color(4294420273L), ColorKt.Color(4289420760L), ColorKt.Color(4280334499L), null);

    private static final CalendarChannelBadgePalette provideDefaultCalendarChannelBadgePalette() {
        return DefaultCalendarChannelBadgePalette;
    }

    public static final ProvidableCompositionLocal<CalendarChannelBadgePalette> getLocalCalendarChannelBadgePalette() {
        return LocalCalendarChannelBadgePalette;
    }

    /**
     * Public entry that returns the shared default, the same object on every call.
     */
    public static CalendarChannelBadgePalette defaultPalette() {
        return provideDefaultCalendarChannelBadgePalette();
    }
}
