/*
 * Wraps six composable calls, covering interaction and home header widgets, a time picker, a VIP
 * redeem cell, invite content and a confirm dialog, as one two-argument lambda taking a Composer
 * and an int. Three untyped slots, a boolean and a change mask are captured at construction, and
 * invoke casts the slots to whatever its selected target takes. Slot meaning depends on the
 * selector and is not always positional: some cases pass second before first, or third before
 * first. Four convenience constructors each fix one selector and fill the slots that case reads;
 * selectors 2 and 3 come only from the general constructor.
 */
package app.compose.bindings;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.interaction.component.InteractionWidgetsKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.HomeHeaderShortcut;
import com.yy.myuko.shared.presentation.screen.main.home.component.header.HomeHeaderShortcutsKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.vip.VipRedeemCellKt;
import com.yy.myuko.shared.presentation.screen.welfare.invite.InviteScreenKt;
import com.yy.myuko.shared.presentation.widget.ConfirmDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComponentContentAdapter implements Function2 {
    /**
     * Values 0 to 4 each pick one case, and every other value falls to the confirm dialog.
     */
    public final int selector;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    /**
     * Forwarded to each target just ahead of the Composer, separate from the per-call int.
     */
    public final int changed;

    /**
     * Takes changed first and selector second, both ints, so swapping them still compiles; slot
     * types are not checked against the selector, so a wrong one surfaces as ClassCastException
     * only when invoke runs.
     */
    public ComponentContentAdapter(int changed, int selector, Object first, Object second, Object third, boolean flag) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * p2 is unboxed with intValue, so it must be a non-null Integer.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.selector) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return InteractionWidgetsKt.actionWidget((String) this.first, (String) this.second, this.flag, (Function0) this.third, this.changed, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // Passes second as the shortcut and first as the text, the reverse of their slot
                // order, which is how the selector 1 constructor stores them.
                return HomeHeaderShortcutsKt.callHomeHeaderShortcutCell((HomeHeaderShortcut) this.second, (String) this.first, this.flag, (Function0) this.third, this.changed, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // Only reachable through the general constructor, which must place a Modifier in
                // first, the picker state in second and the colours in third.
                return TimePickerKt.q((Modifier) this.first, (AnalogTimePickerState) this.second, (TimePickerColors) this.third, this.flag, this.changed, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // Also only reachable through the general constructor, with a Function2 in first
                // and Function1 values in second and third.
                return VipRedeemCellKt.vipRedeemCell((Function2) this.first, (Function1) this.second, (Function1) this.third, this.flag, this.changed, composer, intValue);
            }
            case 4: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                return InviteScreenKt.inviteContent((String) this.first, this.flag, (Function1) this.second, (Function0) this.third, this.changed, composer, intValue);
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // Passes third before first, so the selector 5 constructor puts the first action
                // in third and the second in first, and the dialog receives them in the order they
                // were given.
                return ConfirmDialogKt.confirmDialog(this.flag, (Function0) this.third, (Function0) this.first, (Function3) this.second, this.changed, composer, intValue);
            }
        }
    }

    public ComponentContentAdapter(String text, String secondText, boolean flag, Function0 action, int changed) {
        this.selector = 0;
        this.first = text;
        this.second = secondText;
        this.flag = flag;
        this.third = action;
        this.changed = changed;
    }

    /**
     * Fixes selector 1, storing the shortcut in second and the text in first so that case 1 hands
     * them back in the parameter order given here.
     */
    public ComponentContentAdapter(HomeHeaderShortcut homeHeaderShortcut, String text, boolean flag, Function0 action, int changed) {
        this.selector = 1;
        this.second = homeHeaderShortcut;
        this.first = text;
        this.flag = flag;
        this.third = action;
        this.changed = changed;
    }

    /**
     * Fixes selector 4; the text goes in first, the Function1 in second and the action in third,
     * matching the casts in case 4.
     */
    public ComponentContentAdapter(String text, boolean flag, Function1 function1, Function0 action, int changed) {
        this.selector = 4;
        this.first = text;
        this.flag = flag;
        this.second = function1;
        this.third = action;
        this.changed = changed;
    }

    public ComponentContentAdapter(boolean flag, Function0 firstAction, Function0 secondAction, Function3 function3, int changed) {
        this.selector = 5;
        this.flag = flag;
        this.third = firstAction;
        this.first = secondAction;
        this.second = function3;
        this.changed = changed;
    }
}
