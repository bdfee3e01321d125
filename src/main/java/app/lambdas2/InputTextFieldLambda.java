/*
 * Captures the full argument list of one of two InputTextFieldKt calls and replays it when invoked
 * with a Compose Composer and a boxed Integer, returning that call's result. Two constructors set
 * classId to 1 or 0. Most fields map one-to-one onto parameters, while source and extra are Object
 * slots whose contents depend on the constructor. With classId 1, source holds a TextFieldState
 * and extra a PaddingValues, both passed to InputTextFieldKt.b. With classId 0, source holds a
 * String and extra a Function1, both passed to InputTextFieldKt.c.
 */
package app.lambdas2;

import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.input.InputTransformation;
import androidx.compose.foundation.text.input.KeyboardActionHandler;
import androidx.compose.foundation.text.input.OutputTransformation;
import androidx.compose.foundation.text.input.TextFieldLineLimits;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import com.yy.myuko.shared.presentation.widget.InputTextFieldKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class InputTextFieldLambda implements Function2 {
    public final int classId;
    /**
     * Holds a TextFieldState for classId 1 or a String for classId 0. invoke casts it according to
     * classId, so the contents of this slot and classId must stay paired.
     */
    public final Object source;
    public final Modifier modifier;
    /**
     * Passed as the third argument to InputTextFieldKt.b but as the first to InputTextFieldKt.c.
     */
    public final String text;
    /**
     * Stored as a primitive long and passed unchanged to both targets, fourth in b and fifth in c.
     */
    public final long color;
    public final Shape shape;
    public final float floatValue;
    public final Dp dp;
    public final Brush brush;
    public final TextFieldLineLimits lineLimits;
    public final Alignment alignment;
    public final TextStyle textStyle;
    public final TextStyle secondTextStyle;
    public final PaddingValues padding;
    /**
     * Holds a second PaddingValues for classId 1, placed right after padding in the b call. For
     * classId 0 it holds the Function1 given as onTextChange, passed second to c.
     */
    public final Object extra;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final InputTransformation inputTransformation;
    public final KeyboardOptions keyboardOptions;
    public final KeyboardActionHandler keyboardActionHandler;
    public final Function2 callback;
    public final MutableInteractionSource interactionSource;
    public final OutputTransformation outputTransformation;
    public final ScrollState scrollState;
    public final FocusRequester focusRequester;
    public final Function3 leadingContent;
    public final Function3 trailingContent;
    public final Function4 decorator;
    /**
     * The four masks are passed in order after decorator and before the Composer in both calls.
     * Reordering them here would hand each target the wrong mask.
     */
    public final int mask1;
    public final int mask2;
    public final int mask3;
    public final int mask4;

    /**
     * classId 1: the TextFieldState goes into source and extraPadding into extra. These are the
     * two Object slots that the b branch of invoke casts back.
     */
    public InputTextFieldLambda(TextFieldState state, Modifier modifier, String text, long color, Shape shape, float floatValue, Dp dp, Brush brush, TextFieldLineLimits lineLimits, Alignment alignment, TextStyle textStyle, TextStyle secondTextStyle, PaddingValues padding, PaddingValues extraPadding, boolean firstFlag, boolean secondFlag, InputTransformation inputTransformation, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, Function2 callback, MutableInteractionSource interactionSource, OutputTransformation outputTransformation, ScrollState scrollState, FocusRequester focusRequester, Function3 leadingContent, Function3 trailingContent, Function4 decorator, int mask1, int mask2, int mask3, int mask4) {
        this.classId = 1;
        this.source = state;
        this.modifier = modifier;
        this.text = text;
        this.color = color;
        this.shape = shape;
        this.floatValue = floatValue;
        this.dp = dp;
        this.brush = brush;
        this.lineLimits = lineLimits;
        this.alignment = alignment;
        this.textStyle = textStyle;
        this.secondTextStyle = secondTextStyle;
        this.padding = padding;
        this.extra = extraPadding;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.inputTransformation = inputTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActionHandler = keyboardActionHandler;
        this.callback = callback;
        this.interactionSource = interactionSource;
        this.outputTransformation = outputTransformation;
        this.scrollState = scrollState;
        this.focusRequester = focusRequester;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.decorator = decorator;
        this.mask1 = mask1;
        this.mask2 = mask2;
        this.mask3 = mask3;
        this.mask4 = mask4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Any nonzero classId selects InputTextFieldKt.b. Only the constructor taking a String and
        // a Function1 sets classId 0 and leads to the c call below.
        if (this.classId != 0) {
            // The casts of source to TextFieldState and extra to PaddingValues depend on the
            // classId 1 constructor having filled them. The Integer is unboxed last, so a null
            // flags argument throws NullPointerException before b runs.
            return InputTextFieldKt.b((TextFieldState) this.source, this.modifier, this.text, this.color, this.shape, this.floatValue, this.dp, this.brush, this.lineLimits, this.alignment, this.textStyle, this.secondTextStyle, this.padding, (PaddingValues) this.extra, this.firstFlag, this.secondFlag, this.inputTransformation, this.keyboardOptions, this.keyboardActionHandler, this.callback, this.interactionSource, this.outputTransformation, this.scrollState, this.focusRequester, this.leadingContent, this.trailingContent, this.decorator, this.mask1, this.mask2, this.mask3, this.mask4, (Composer) composer, ((Integer) flags).intValue());
        }
        // The argument order differs from the b call: text comes first, extra follows as
        // Function1, then modifier, then source cast to String before color. There is no second
        // PaddingValues here.
        return InputTextFieldKt.c(this.text, (Function1) this.extra, this.modifier, (String) this.source, this.color, this.shape, this.floatValue, this.dp, this.brush, this.lineLimits, this.alignment, this.textStyle, this.secondTextStyle, this.padding, this.firstFlag, this.secondFlag, this.inputTransformation, this.keyboardOptions, this.keyboardActionHandler, this.callback, this.interactionSource, this.outputTransformation, this.scrollState, this.focusRequester, this.leadingContent, this.trailingContent, this.decorator, this.mask1, this.mask2, this.mask3, this.mask4, (Composer) composer, ((Integer) flags).intValue());
    }

    /**
     * classId 0: onTextChange goes into extra and secondText into source. In the other form these
     * slots hold the second padding and the TextFieldState.
     */
    public InputTextFieldLambda(String text, Function1 onTextChange, Modifier modifier, String secondText, long color, Shape shape, float floatValue, Dp dp, Brush brush, TextFieldLineLimits lineLimits, Alignment alignment, TextStyle textStyle, TextStyle secondTextStyle, PaddingValues padding, boolean firstFlag, boolean secondFlag, InputTransformation inputTransformation, KeyboardOptions keyboardOptions, KeyboardActionHandler keyboardActionHandler, Function2 callback, MutableInteractionSource interactionSource, OutputTransformation outputTransformation, ScrollState scrollState, FocusRequester focusRequester, Function3 leadingContent, Function3 trailingContent, Function4 decorator, int mask1, int mask2, int mask3, int mask4) {
        this.classId = 0;
        this.text = text;
        this.extra = onTextChange;
        this.modifier = modifier;
        this.source = secondText;
        this.color = color;
        this.shape = shape;
        this.floatValue = floatValue;
        this.dp = dp;
        this.brush = brush;
        this.lineLimits = lineLimits;
        this.alignment = alignment;
        this.textStyle = textStyle;
        this.secondTextStyle = secondTextStyle;
        this.padding = padding;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.inputTransformation = inputTransformation;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActionHandler = keyboardActionHandler;
        this.callback = callback;
        this.interactionSource = interactionSource;
        this.outputTransformation = outputTransformation;
        this.scrollState = scrollState;
        this.focusRequester = focusRequester;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.decorator = decorator;
        this.mask1 = mask1;
        this.mask2 = mask2;
        this.mask3 = mask3;
        this.mask4 = mask4;
    }
}
