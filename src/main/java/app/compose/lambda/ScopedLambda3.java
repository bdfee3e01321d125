/*
 * Puts two unrelated three-argument callbacks behind one Function3, and the constructor chosen
 * decides which one runs. The first captures a Density, a ContentScale and a long for a measure
 * step. The second captures a string, a long colour value and a TextStyle for button text content.
 * invoke casts its three arguments to the types that branch expects and forwards them along with
 * the captured values.
 */
package app.compose.lambda;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;
import androidx.media3.ui.compose.modifiers.ExtensionsKt;

import com.yy.myuko.shared.presentation.widget.ButtonWidgetsKt;

import kotlin.jvm.functions.Function3;

public final class ScopedLambda3 implements Function3 {
    public final int index;
    public final Object source;
    public final Object parameter;
    /**
     * Holds the long from either constructor: the src value for index 0, and the colour value for
     * index 1.
     */
    public final long extra;

    public ScopedLambda3(Density source, ContentScale contentScale, long src) {
        this.index = 0;
        this.source = source;
        this.parameter = contentScale;
        this.extra = src;
    }

    public ScopedLambda3(String str, long colorValue, TextStyle textStyle) {
        this.index = 1;
        this.source = str;
        this.extra = colorValue;
        this.parameter = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The constructors only ever set index 0 or 1, so the default branch is reached exactly
        // when the text constructor was used. In that branch obj3 is unboxed from Integer, which
        // throws NullPointerException if it is null.
        switch (this.index) {
            case 0: {
                MeasureScope MeasureScope = (MeasureScope) obj;
                Measurable Measurable = (Measurable) obj2;
                Constraints constraints = (Constraints) obj3;
                return ExtensionsKt.a((Density) source, (ContentScale) parameter, extra, MeasureScope, Measurable, constraints);
            }
            default: {
                BoxScope BoxScope = (BoxScope) obj;
                Composer Composer = (Composer) obj2;
                int changed = (Integer) obj3;
                return ButtonWidgetsKt.buttonTextContent((String) source, extra, (TextStyle) parameter, BoxScope, Composer, changed);
            }
        }
    }
}
