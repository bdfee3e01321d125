/*
 * Captures the arguments of one of three calls that take a Compose Composer and an int. It replays
 * that call when invoked with the Composer and a boxed Integer. Each constructor fixes classId and
 * stores its arguments in shared slots. The slots firstExtra, secondExtra and thirdExtra are typed
 * Object because their contents differ by constructor, and invoke casts them back. invoke switches
 * on classId to pick EditableListBottomBarKt.b, ExpandableTextKt.i or ExpandableTextKt.b, and it
 * returns that call's result.
 */
package app.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.widget.EditableListBottomBarKt;
import com.yy.myuko.shared.presentation.widget.ExpandableTextKt;
import com.yy.myuko.shared.presentation.widget.ExpandableTextStyle;
import com.yy.myuko.shared.presentation.widget.TextMeasure;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ExpandableTextLambda implements Function2 {
    public final int classId;
    public final String text;
    public final Modifier modifier;
    public final int count;
    public final boolean firstFlag;
    /**
     * Holds a Function0 for classId 0 and 2, or a Boolean object for classId 1. The cast in invoke
     * only succeeds when this slot was filled by the constructor that set the same classId.
     */
    public final Object firstExtra;
    public final boolean secondFlag;
    public final Object secondExtra;
    public final Object thirdExtra;
    /**
     * changedFlags and defaultFlags are passed through unchanged as the two ints just before the
     * Composer in all three target calls.
     */
    public final int changedFlags;
    public final int defaultFlags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (this.classId) {
            case 0:
                return EditableListBottomBarKt.b(this.firstFlag, this.secondFlag, this.count, (Function0) this.firstExtra, (Function0) this.secondExtra, this.modifier, this.text, (String) this.thirdExtra, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ExpandableTextKt.i(this.text, this.modifier, this.count, this.firstFlag, (Boolean) this.firstExtra, this.secondFlag, (ExpandableTextStyle) this.secondExtra, (Function1) this.thirdExtra, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) flags).intValue());
            // The only constructors set classId to 0, 1 or 2, so in practice only classId 2
            // reaches this default branch.
            default:
                return ExpandableTextKt.b(this.text, this.firstFlag, this.count, this.secondFlag, (ExpandableTextStyle) this.secondExtra, (TextMeasure) this.thirdExtra, (Function0) this.firstExtra, this.modifier, this.changedFlags, this.defaultFlags, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * classId 2: expand goes to firstExtra, the style to secondExtra and the TextMeasure to
     * thirdExtra. This matches the casts in the default branch of invoke.
     */
    public ExpandableTextLambda(String text, boolean firstFlag, int count, boolean secondFlag, ExpandableTextStyle expandableTextStyle, TextMeasure textMeasure, Function0 expand, Modifier modifier, int changedFlags, int defaultFlags) {
        this.classId = 2;
        this.text = text;
        this.firstFlag = firstFlag;
        this.count = count;
        this.secondFlag = secondFlag;
        this.secondExtra = expandableTextStyle;
        this.thirdExtra = textMeasure;
        this.firstExtra = expand;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * classId 0: both actions and the second string fill the three Object slots. In the target
     * call text moves to seventh position, and thirdExtra is cast back to String.
     */
    public ExpandableTextLambda(boolean firstFlag, boolean secondFlag, int count, Function0 firstAction, Function0 secondAction, Modifier modifier, String text, String secondText, int changedFlags, int defaultFlags) {
        this.classId = 0;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.count = count;
        this.firstExtra = firstAction;
        this.secondExtra = secondAction;
        this.modifier = modifier;
        this.text = text;
        this.thirdExtra = secondText;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * classId 1: optionalFlag is kept boxed in firstExtra and callback sits in thirdExtra. So this
     * form can only be replayed through ExpandableTextKt.i, which casts them to Boolean and
     * Function1.
     */
    public ExpandableTextLambda(String text, Modifier modifier, int count, boolean firstFlag, Boolean optionalFlag, boolean secondFlag, ExpandableTextStyle expandableTextStyle, Function1 callback, int changedFlags, int defaultFlags) {
        this.classId = 1;
        this.text = text;
        this.modifier = modifier;
        this.count = count;
        this.firstFlag = firstFlag;
        this.firstExtra = optionalFlag;
        this.secondFlag = secondFlag;
        this.secondExtra = expandableTextStyle;
        this.thirdExtra = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
