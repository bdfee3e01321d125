/*
 * Holds one int and four untyped slots that each selector reads as different types, casting them
 * on invoke to match the target's parameters. Selector 0 renders episode sheet content inside a
 * column scope. Selector 1 passes the slots, a measure scope, one Measurable and its Constraints
 * to a function in the Material 3 carousel package. Any other value, including the 2 set by the
 * second constructor, draws a seek overlay inside a BoxWithConstraints scope.
 */
package app.compose.lambda3;

/**
 * Three-argument lambda that forwards to one of several composable or layout bodies, chosen by {@code selector}.
 */
public final class FunctionDispatcher3 implements kotlin.jvm.functions.Function3 {
    /**
     * Read as a Function0 by selectors 0 and 1 and as a MutableState by the default branch.
     */
    public final Object stateA;
    public final Object stateB;
    /**
     * Passed as the int argument of every target.
     */
    public final int current;
    public final Object stateC;
    public final Object callback;
    public final int selector;

    /**
     * stateA is typed Function0 here, which matches what selectors 0 and 1 cast it to. stateB,
     * stateC and callback must carry the types those branches expect.
     */
    public FunctionDispatcher3(kotlin.jvm.functions.Function0 stateA, Object stateB, int current, Object stateC, Object callback, int selector) {
        this.selector = selector;
        this.stateA = stateA;
        this.stateB = stateB;
        this.current = current;
        this.stateC = stateC;
        this.callback = callback;
    }

    /**
     * Fixes selector at 2, so invoke uses the default branch. The int goes into current, the
     * MutableState into stateA, and the three MutableIntState values into stateB, stateC and
     * callback in that order, which is the order renderSeekOverlay receives them.
     */
    public FunctionDispatcher3(int isLoopEnabled, androidx.compose.runtime.MutableState currentPosition, androidx.compose.runtime.MutableIntState totalDuration, androidx.compose.runtime.MutableIntState onSeekStart, androidx.compose.runtime.MutableIntState onSeekEnd) {
        this.selector = 2;
        this.stateA = currentPosition;
        this.stateB = totalDuration;
        this.current = isLoopEnabled;
        this.stateC = onSeekStart;
        this.callback = onSeekEnd;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        switch (selector) {
            default: {
                androidx.compose.foundation.layout.BoxScope $this$BoxWithConstraints = (androidx.compose.foundation.layout.BoxScope) p1;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
                int $changed = ((java.lang.Integer) p3).intValue();
                return com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt.renderSeekOverlay(current, ((androidx.compose.runtime.MutableState) stateA), ((androidx.compose.runtime.MutableIntState) stateB), ((androidx.compose.runtime.MutableIntState) stateC), ((androidx.compose.runtime.MutableIntState) callback), $this$BoxWithConstraints, $composer, $changed);
            }
            // The three arguments here are a SubcomposeLayout measure scope, one Measurable and
            // its Constraints, not a Composer and changed flags as in the other branches.
            case 1: {
                androidx.compose.ui.layout.MeasureScope $this$SubcomposeLayout = (androidx.compose.ui.layout.MeasureScope) p1;
                androidx.compose.ui.layout.Measurable measurable = (androidx.compose.ui.layout.Measurable) p2;
                androidx.compose.ui.unit.Constraints constraints = (androidx.compose.ui.unit.Constraints) p3;
                return androidx.compose.material3.carousel.CarouselKt.d(((kotlin.jvm.functions.Function0) stateA), ((androidx.compose.material3.carousel.CarouselState) stateB), current, ((androidx.compose.material3.carousel.CarouselItemDrawInfoImpl) stateC), ((androidx.compose.ui.graphics.Shape) callback), $this$SubcomposeLayout, measurable, constraints);
            }
            // Passes the Function1 from stateC and the String from callback to the episode sheet.
            // This relies on the general constructor having been given those types.
            case 0: {
                androidx.compose.foundation.layout.ColumnScope innerPadding = (androidx.compose.foundation.layout.ColumnScope) p1;
                androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) p2;
                int $changed = ((java.lang.Integer) p3).intValue();
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.episodeSheetContent(((kotlin.jvm.functions.Function0) stateA), ((java.util.List) stateB), current, ((kotlin.jvm.functions.Function1) stateC), ((java.lang.String) callback), innerPadding, $composer, $changed);
            }
        }
    }
}
