/*
 * Supplies the composable body of either a stepped slider or a wheel picker as a Function2 over a
 * Composer and an int. The two constructors set the variant themselves, so callers pick the body
 * by picking the overload. The overload taking a Function4 yields the wheel picker (1), and the
 * one taking SteppedSliderColors yields the slider (0). invoke then casts the shared appearance
 * field back to the type that constructor stored and forwards all captured values with the
 * Composer and int.
 */
package app.episode.adapters;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.episode.component.SteppedSliderColors;
import com.yy.myuko.shared.presentation.screen.episode.component.SteppedSliderKt;
import com.yy.myuko.shared.presentation.widget.WheelPickerKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class PickerContent implements Function2 {
    // Selects the stepped slider (0) or wheel picker body.
    public final int variant;
    public final int selectedIndex;
    public final int itemCount;
    public final Function1 onSelectedChange;
    public final float size;
    public final Modifier modifier;
    // SteppedSliderColors for the slider, Function4 item content for the wheel picker.
    public final Object appearance;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Wheel picker constructor. Size comes before modifier here, the reverse of the slider
     * overload's parameter order, though both store into the same fields.
     */
    public PickerContent(int selectedIndex, int itemCount, Function1 onSelectedChange, float size, Modifier modifier, Function4 appearance, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.selectedIndex = selectedIndex;
        this.itemCount = itemCount;
        this.onSelectedChange = onSelectedChange;
        this.size = size;
        this.modifier = modifier;
        this.appearance = appearance;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Slider constructor. Colours come before the modifier and size is last.
     */
    public PickerContent(int selectedIndex, int itemCount, Function1 onSelectedChange, SteppedSliderColors appearance, Modifier modifier, float size, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.selectedIndex = selectedIndex;
        this.itemCount = itemCount;
        this.onSelectedChange = onSelectedChange;
        this.appearance = appearance;
        this.modifier = modifier;
        this.size = size;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // This cast only succeeds because the slider constructor is the one overload that
                // sets variant 0 and stores SteppedSliderColors in appearance.
                return SteppedSliderKt.steppedSliderContent(this.selectedIndex, this.itemCount, this.onSelectedChange, (SteppedSliderColors) this.appearance, this.modifier, this.size, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
            default:
                return WheelPickerKt.wheelPickerContent(this.selectedIndex, this.itemCount, this.onSelectedChange, this.size, this.modifier, (Function4) this.appearance, this.changedFlags, this.defaultFlags, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
