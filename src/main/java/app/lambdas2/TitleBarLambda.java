/*
 * Captures arguments for TitleBarKt.b or ExpandableTextKt.k and replays the call when invoked with
 * a Compose Composer and a boxed Integer. The two constructors set classId and share the Object
 * slots firstValue, secondValue, function and lastValue, which invoke casts back to the types its
 * branch expects. color is a primitive long used by both branches.
 */
package app.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.yy.myuko.shared.presentation.widget.ExpandableTextKt;
import com.yy.myuko.shared.presentation.widget.ExpandableTextStyle;
import com.yy.myuko.shared.presentation.widget.TitleBarKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleBarLambda implements Function2 {
    public final int classId;
    public final Object firstValue;
    public final Object secondValue;
    public final long color;
    /**
     * Typed as kotlin.Function so it can hold the leading Function2 of classId 1 or the Function0
     * click action of classId 0.
     */
    public final Function function;
    public final Object lastValue;

    /**
     * classId 1: modifier, content, leading and trailing fill the four shared slots in the order
     * TitleBarKt.b reads them.
     */
    public TitleBarLambda(Modifier modifier, Function2 content, long color, Function2 leading, Function2 trailing) {
        this.classId = 1;
        this.firstValue = modifier;
        this.secondValue = content;
        this.color = color;
        this.function = leading;
        this.lastValue = trailing;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Any nonzero classId takes this branch. Only the String-based constructor sets 0.
        if (this.classId != 0) {
            return TitleBarKt.b((Modifier) this.firstValue, (Function2) this.secondValue, this.color, (Function2) this.function, (Function2) this.lastValue, (Composer) composer, ((Integer) flags).intValue());
        }
        return ExpandableTextKt.k((String) this.firstValue, (ExpandableTextStyle) this.secondValue, (Function0) this.function, (ImageVector) this.lastValue, this.color, (Composer) composer, ((Integer) flags).intValue());
    }

    /**
     * classId 0: text, style, onClick and icon fill the slots that ExpandableTextKt.k casts back
     * to String, ExpandableTextStyle, Function0 and ImageVector.
     */
    public TitleBarLambda(String text, ExpandableTextStyle style, Function0 onClick, ImageVector icon, long color) {
        this.classId = 0;
        this.firstValue = text;
        this.secondValue = style;
        this.function = onClick;
        this.lastValue = icon;
        this.color = color;
    }
}
