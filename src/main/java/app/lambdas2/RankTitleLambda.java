/*
 * Captures the arguments of one of three calls and replays the chosen one when invoked with a
 * Compose Composer and a boxed Integer. Each of the three constructors fixes classId and fills two
 * Object slots, firstExtra and secondExtra, with values of different types that invoke casts back.
 * The pairs are a label and Color for RankTitleKt.a, an action and content for TitleBarKt.i, and a
 * FocusRequester and Function1 for VerticalReportPanelKt.c.
 */
package app.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Color;

import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalReportPanelKt;
import com.yy.myuko.shared.presentation.widget.RankTitleKt;
import com.yy.myuko.shared.presentation.widget.TitleBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RankTitleLambda implements Function2 {
    public final int classId;
    public final String text;
    public final Modifier modifier;
    /**
     * Holds a Color, a Function2 or a Function1 depending on classId, and the cast in invoke must
     * match the constructor that filled it.
     */
    public final Object secondExtra;
    public final Object firstExtra;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * classId 0: color goes into secondExtra and label into firstExtra, the reverse of their
     * parameter order. invoke reads them back in the same crossed way.
     */
    public RankTitleLambda(String text, Modifier modifier, Color color, String label, int changedFlags, int defaultFlags) {
        this.classId = 0;
        this.text = text;
        this.modifier = modifier;
        this.secondExtra = color;
        this.firstExtra = label;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (this.classId) {
            case 0:
                String title = this.text;
                Modifier modifier = this.modifier;
                // The label comes from firstExtra and the Color from secondExtra. The flags
                // Integer is unboxed, so a null there throws NullPointerException.
                return RankTitleKt.a(title, modifier, (Color) this.secondExtra, (String) this.firstExtra, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return TitleBarKt.i(this.text, (Function0) this.firstExtra, this.modifier, (Function2) this.secondExtra, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) flags).intValue());
            // The constructors set only 0, 1 or 2, so in practice only classId 2 reaches this
            // branch.
            default:
                return VerticalReportPanelKt.c(this.text, (FocusRequester) this.firstExtra, (Function1) this.secondExtra, this.modifier, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * classId 1: the action goes into firstExtra and the content into secondExtra. TitleBarKt.i
     * receives them second and fourth, around modifier.
     */
    public RankTitleLambda(String text, Function0 action, Modifier modifier, Function2 content, int changedFlags, int defaultFlags) {
        this.classId = 1;
        this.text = text;
        this.firstExtra = action;
        this.modifier = modifier;
        this.secondExtra = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * classId 2: the FocusRequester goes into firstExtra and the callback into secondExtra. Here
     * modifier is passed fourth, after both.
     */
    public RankTitleLambda(String text, FocusRequester focusRequester, Function1 callback, Modifier modifier, int changedFlags, int defaultFlags) {
        this.classId = 2;
        this.text = text;
        this.firstExtra = focusRequester;
        this.secondExtra = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
