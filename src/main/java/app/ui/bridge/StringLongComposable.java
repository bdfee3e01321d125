/*
 * Re-invokes one of three composables that each take a String and a long, chosen by kind. Each is
 * called with the stored changed value and the Composer and int given to invoke. Kind 0 selects
 * the feedback detail target and kind 1 the media progress slider, and every other value reaches
 * the welfare target.
 */
package app.ui.bridge;

import androidx.compose.runtime.Composer;

import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;

import kotlin.jvm.functions.Function2;

public final class StringLongComposable implements Function2 {
    public final int kind;
    public final String text;
    public final long longValue;
    public final int changed;

    public StringLongComposable(String str, long j, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.longValue = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue;
        Composer composer;
        int i2 = this.kind;
        // The second argument must be a non-null Integer, or unboxing throws before dispatch.
        composer = (Composer) obj;
        intValue = ((Integer) obj2).intValue();
        switch (i2) {
            case 0: return FeedbackDetailScreenKt.labeledTimeRecompose(this.text, this.longValue, this.changed, composer, intValue);
            case 1: return MediaProgressSliderKt.progressLabelRecompose(this.text, this.longValue, this.changed, composer, intValue);
            default: return WelfareContentKt.labeledValueRecompose(this.text, this.longValue, this.changed, composer, intValue);
        }
    }
}
