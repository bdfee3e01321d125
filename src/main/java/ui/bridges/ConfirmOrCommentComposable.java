/*
 * A single Compose content function serves two composables: the device primary-change confirm
 * actions and the comment card action. Each constructor fixes the id along with the field set that
 * its branch of invoke reads. invoke takes the Composer and an Integer flag value, then forwards
 * the stored values to the chosen recompose function. The two targets take the same values in
 * different orders, so the parameter order in each call must match its callee.
 */
package ui.bridges;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.device.LoginDevicePrimaryChangeConfirmDialogKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentItemCardKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfirmOrCommentComposable implements Function2 {
    // Selects which composable is recomposed; set by the constructor used.
    public final int id;
    public final int changedBits;
    public final int defaultBits;
    public final boolean enabled;
    public final boolean flag;
    public final Modifier modifier;
    public final boolean selected;
    // A Function0 for the confirm dialog, a Function1 for the comment card.
    public final Function callback;
    public final Function0 onClick;

    /**
     * This constructor sets id 0, so invoke treats callback as a Function0 and sends it to the
     * confirm dialog.
     */
    public ConfirmOrCommentComposable(boolean flag, boolean enabled, boolean selected, Function0 onClick, Function0 callback, Modifier modifier, int changedBits, int defaultBits) {
        this.id = 0;
        this.flag = flag;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.callback = callback;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.id;
        if (kind == 0) {
            Composer composer = (Composer) obj;
            // A null second argument fails at unboxing with NullPointerException, so callers must
            // always pass an Integer.
            int flags = ((Integer) obj2).intValue();
            int changedBits = this.changedBits;
            int defaultBits = this.defaultBits;
            boolean flag = this.flag;
            boolean enabled = this.enabled;
            boolean selected = this.selected;
            Function0 onClick = this.onClick;
            // This cast holds only because id 0 is set solely by the constructor that takes a
            // Function0 callback.
            Function0 callback = (Function0) this.callback;
            return LoginDevicePrimaryChangeConfirmDialogKt.recomposeConfirmActions(flag, enabled, selected, onClick, callback, this.modifier, changedBits, defaultBits, composer, flags);
        }
        // Any nonzero id reaches here, and only the second constructor sets one (id 1), so
        // callback is the Function1 that this constructor stored.
        Composer composer2 = (Composer) obj;
        int flags2 = ((Integer) obj2).intValue();
        int changedBits2 = this.changedBits;
        int defaultBits2 = this.defaultBits;
        // The order here is flag, callback, modifier, onClick, enabled, selected. The confirm
        // branch uses flag, enabled, selected, onClick, callback, modifier, so swapping fields
        // between the calls would pass values to the wrong parameters.
        return CommentItemCardKt.recomposeCommentAction(this.flag, (Function1) this.callback, this.modifier, this.onClick, this.enabled, this.selected, changedBits2, defaultBits2, composer2, flags2);
    }

    /**
     * This constructor sets id 1, and it takes a Function1 callback that is later cast back to
     * Function1 for the comment card.
     */
    public ConfirmOrCommentComposable(boolean flag, Function1 callback, Modifier modifier, Function0 onClick, boolean enabled, boolean selected, int changedBits, int defaultBits) {
        this.id = 1;
        this.flag = flag;
        this.callback = callback;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
