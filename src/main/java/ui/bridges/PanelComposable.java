/*
 * Recomposes either the code field in the email verification dialog or a row in the vertical
 * panel. Both targets take a text, a long value, a click callback, a modifier, an enabled flag and
 * two bit masks. Each constructor fixes the id: the first gives 0 for the code field, and the
 * second, with its reordered parameters, gives 1 for the panel row. invoke casts the Composer and
 * Integer arguments, then forwards the stored fields in one order for both targets.
 */
package ui.bridges;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.device.LoginDeviceEmailVerifyDialogKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPanelComponentsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PanelComposable implements Function2 {
    // Selects which composable is recomposed; set by the constructor used.
    public final int id;
    public final String text;
    public final long value;
    public final Function0 onClick;
    public final boolean enabled;
    public final int defaultBits;
    public final Modifier modifier;
    public final int changedBits;

    /**
     * This constructor sets id 0, so invoke routes the stored fields to recomposeCodeField.
     */
    public PanelComposable(String text, long value, Function0 onClick, Modifier modifier, boolean enabled, int changedBits, int defaultBits) {
        this.id = 0;
        this.text = text;
        this.value = value;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.id;
        if (kind == 0) {
            Composer composer = (Composer) obj;
            int flags = ((Integer) obj2).intValue();
            int changedBits = this.changedBits;
            int defaultBits = this.defaultBits;
            // The changed and default bit masks pass through unchanged after the stored values,
            // followed by the Composer and the flags given to invoke.
            return LoginDeviceEmailVerifyDialogKt.recomposeCodeField(this.text, this.value, this.onClick, this.modifier, this.enabled, changedBits, defaultBits, composer, flags);
        }
        // Any nonzero id reaches here, and only the second constructor sets one (id 1). Both calls
        // pass text, value, onClick, modifier and enabled in the same order.
        Composer composer2 = (Composer) obj;
        int flags2 = ((Integer) obj2).intValue();
        int changedBits2 = this.changedBits;
        int defaultBits2 = this.defaultBits;
        String text = this.text;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        return VerticalPanelComponentsKt.recomposePanelRow(text, this.value, onClick, this.modifier, enabled, changedBits2, defaultBits2, composer2, flags2);
    }

    /**
     * This constructor takes its arguments in a different order from the first, but it fills the
     * same fields and sets id 1 for the panel row.
     */
    public PanelComposable(String text, boolean enabled, Function0 onClick, long value, Modifier modifier, int changedBits, int defaultBits) {
        this.id = 1;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.value = value;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }
}
