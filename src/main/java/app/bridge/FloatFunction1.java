/*
 * Adapts a one-argument Kotlin function to one of three static handlers, picking the handler by
 * the integer kind fixed at construction. Each instance captures one float and one state object,
 * and invoke casts the stored state and the incoming argument to the types the chosen handler
 * expects, so a mismatched argument or state fails with ClassCastException at call time.
 */
package app.bridge;

public final class FloatFunction1 implements kotlin.jvm.functions.Function1 {
    /**
     * Held as Object because the two constructors store different types here; its runtime type
     * must match kind or invoke's cast fails.
     */
    public final Object state;
    public final float threshold;
    public final int kind;

    /**
     * Kind 0 needs an instance that is also a MutableFloatState, since invoke casts it to that
     * type; kind 1 only needs a MutableState.
     */
    public FloatFunction1(final float threshold, final androidx.compose.runtime.MutableState state, final int kind) {
        this.kind = kind;
        this.threshold = threshold;
        this.state = state;
    }

    /**
     * Always sets kind 2, so invoke takes the default branch and treats state as a KeylineList.
     */
    public FloatFunction1(final androidx.compose.material3.carousel.KeylineList state, final float threshold) {
        this.kind = 2;
        this.state = state;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke(final Object obj) {
        switch (this.kind) {
            case 0: {
                return com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt.onSliderValueChange(this.threshold, (androidx.compose.runtime.MutableFloatState)this.state, (java.lang.Float)obj);
            }
            case 1: {
                return com.yy.myuko.feature.danmaku.ui.DanmakuGestureHostKt.computeGestureOffset(this.threshold, (androidx.compose.runtime.MutableState)this.state, (androidx.compose.ui.unit.Density)obj);
            }
            // Reached by kind 2 and by any value other than 0 or 1.
            default: {
                return androidx.compose.material3.carousel.StrategyKt.b((androidx.compose.material3.carousel.KeylineList)this.state, this.threshold, (androidx.compose.material3.carousel.KeylineListScope)obj);
            }
        }
    }
}
