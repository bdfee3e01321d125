/*
 * Captures arguments for WheelPickerKt.c or FilmGridKt.a and replays the call when invoked with a
 * Compose Composer and a boxed Integer, returning the result. items, count, modifier, size and the
 * two flag ints are shared by both forms. secondValue and function are Object-typed slots. They
 * hold a List and a Function2 for classId 0, or a Function3 and a Function1 for classId 1.
 */
package app.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.widget.WheelPickerKt;
import com.yy.myuko.shared.presentation.widget.film.FilmGridKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class WheelPickerLambda implements Function2 {
    public final int classId;
    public final List items;
    public final int count;
    public final Modifier modifier;
    public final float size;
    public final Object secondValue;
    public final Function function;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * classId 0: labels go to secondValue and content to function, which the WheelPickerKt.c
     * branch casts back to List and Function2.
     */
    public WheelPickerLambda(List items, List labels, Function2 content, Modifier modifier, int count, float size, int changedFlags, int defaultFlags) {
        this.classId = 0;
        this.items = items;
        this.secondValue = labels;
        this.function = content;
        this.modifier = modifier;
        this.count = count;
        this.size = size;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        if (this.classId != 0) {
            // This branch reads secondValue as Function3 and function as Function1, matching the
            // second constructor. count is passed second here but fifth to WheelPickerKt.c.
            return FilmGridKt.a(this.items, this.count, this.modifier, this.size, (Function3) this.secondValue, (Function1) this.function, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) flags).intValue());
        }
        return WheelPickerKt.c(this.items, (List) this.secondValue, (Function2) this.function, this.modifier, this.count, this.size, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) flags).intValue());
    }

    /**
     * classId 1: itemContent fills secondValue and callback fills function, so a form built here
     * never reaches the WheelPickerKt.c casts.
     */
    public WheelPickerLambda(List items, int count, Modifier modifier, float size, Function3 itemContent, Function1 callback, int changedFlags, int defaultFlags) {
        this.classId = 1;
        this.items = items;
        this.count = count;
        this.modifier = modifier;
        this.size = size;
        this.secondValue = itemContent;
        this.function = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
