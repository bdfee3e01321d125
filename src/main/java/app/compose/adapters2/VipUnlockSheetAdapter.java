/*
 * Binds every argument of a VIP unlock sheet composable into one object, so the sheet can be
 * passed where a two-argument composable lambda taking a Composer and an int is expected. All
 * values except those two call arguments are captured at construction and forwarded unchanged, in
 * the same order, to one of two targets. Selector 0 calls the sheet content and any other value
 * calls the sheet panel, with identical arguments either way.
 */
package app.compose.adapters2;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.component.exchange.VipUnlockBottomSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VipUnlockSheetAdapter implements Function2 {
    public final int selector;
    public final boolean flag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final Function2 content;
    public final List items;
    public final long value;
    public final boolean secondFlag;
    /**
     * changed, changed1 and defaults are forwarded exactly as captured, alongside the per-call
     * int, and are not recomputed on each invoke.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Takes the selector as the last parameter; it is not range checked, and any value other than
     * 0 selects the panel.
     */
    public VipUnlockSheetAdapter(boolean flag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, String firstText, String secondText, String thirdText, String fourthText, Function2 content, List items, long value, boolean secondFlag, int changed, int changed1, int defaults, int selector) {
        this.selector = selector;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.content = content;
        this.items = items;
        this.value = value;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * p2 must be a non-null Integer because it is unboxed with intValue; a null would throw
     * NullPointerException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.selector) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return VipUnlockBottomSheetKt.unlockSheetContent(this.flag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.firstText, this.secondText, this.thirdText, this.fourthText, this.content, this.items, this.value, this.secondFlag, this.changed, this.changed1, this.defaults, composer, intValue);
            }
            // Reached for every selector except 0, with the same captured values passed in the
            // same positions as the content call.
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return VipUnlockBottomSheetKt.unlockSheetPanel(this.flag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.firstText, this.secondText, this.thirdText, this.fourthText, this.content, this.items, this.value, this.secondFlag, this.changed, this.changed1, this.defaults, composer, intValue);
            }
        }
    }
}
