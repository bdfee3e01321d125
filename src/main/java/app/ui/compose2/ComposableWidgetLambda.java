/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a
 * Composer and an Integer. Kind 0, built from a TextFieldState, renders the feedback text field.
 * Kind 1, built from a list, recomposes a search-result card row. The fields are shared slots
 * whose stored type depends on kind.
 */
package app.ui.compose2;

import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.feedback.commit.component.ContentWidgetKt;
import com.yy.myuko.shared.presentation.screen.search.component.SearchResultKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// 可组合Widget lambda
public final class ComposableWidgetLambda implements Function2 {
    // 决定invoke中调用哪个可组合函数
    public final int kind;
    /**
     * Holds the TextFieldState for kind 0 and the List for kind 1, and invoke casts it to match
     * the kind.
     */
    public final Object source;
    public final String text;
    /**
     * extra holds the second String for kind 0 and the first Function1 for kind 1. The field below
     * holds the Modifier for kind 0 but the second Function1 for kind 1.
     */
    public final Object extra;
    public final Object modifier;
    public final int index;
    public final int changed;
    public final int defaultFlags;

    /**
     * Index comes before text here, unlike in the kind 0 constructor. Both callbacks are later
     * passed in the order extra, then modifier.
     */
    public ComposableWidgetLambda(List list, int index, String text, Function1 firstCallback, Function1 secondCallback, int changed, int defaultFlags) {
        this.kind = 1;
        this.source = list;
        this.index = index;
        this.text = text;
        this.extra = firstCallback;
        this.modifier = secondCallback;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public ComposableWidgetLambda(TextFieldState state, String text, String extraText, Modifier modifier, int index, int changed, int defaultFlags) {
        this.kind = 0;
        this.source = state;
        this.text = text;
        this.extra = extraText;
        this.modifier = modifier;
        this.index = index;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The second argument must be a non-null Integer, or unboxing throws. The captured changed and
     * defaultFlags go ahead of the composer, and the callee's result is returned as is.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return ContentWidgetKt.invokeFeedbackTextField((TextFieldState) source, text, (String) extra, (Modifier) modifier, index, changed, defaultFlags, composer, parentChanged);
            }
            // Reached for kind 1 and for any kind other than 0.
            default: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return SearchResultKt.recomposeResultCardRow((List) source, index, text, (Function1) extra, (Function1) modifier, changed, defaultFlags, composer, parentChanged);
            }
        }
    }
}
