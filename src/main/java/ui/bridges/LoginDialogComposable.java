/*
 * Recomposes one of two login-device dialogs, the email verification dialog or the primary-device
 * change confirmation. Both take the same visibility flag, loading flag, dismiss and confirm
 * callbacks and change bits. The constructor stores these values with an id. Compose then invokes
 * the instance with a Composer and an Integer, and the id picks which dialog's recompose function
 * receives the stored values.
 */
package ui.bridges;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.device.LoginDeviceEmailVerifyDialogKt;
import com.yy.myuko.shared.presentation.screen.device.LoginDevicePrimaryChangeConfirmDialogKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LoginDialogComposable implements Function2 {
    // Selects which dialog is recomposed.
    public final int id;
    public final int changedBits;
    public final boolean loading;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final boolean visible;

    /**
     * The caller passes the id directly. 0 picks the email verify dialog, and any other value
     * picks the primary change dialog.
     */
    public LoginDialogComposable(boolean visible, boolean loading, Function0 onDismiss, Function0 onConfirm, int changedBits, int id) {
        this.id = id;
        this.visible = visible;
        this.loading = loading;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.id;
        if (kind == 0) {
            Composer composer = (Composer) obj;
            // The Integer is unboxed, so a null second argument throws NullPointerException before
            // any dialog is recomposed.
            int flags = ((Integer) obj2).intValue();
            boolean visible = this.visible;
            boolean loading = this.loading;
            Function0 onDismiss = this.onDismiss;
            Function0 onConfirm = this.onConfirm;
            int changedBits = this.changedBits;
            return LoginDeviceEmailVerifyDialogKt.recomposeEmailVerifyDialog(visible, loading, onDismiss, onConfirm, changedBits, composer, flags);
        }
        // Any nonzero id, including negative values, reaches the primary change confirmation. The
        // argument order matches the email branch because both dialogs share one parameter list.
        Composer composer2 = (Composer) obj;
        int flags2 = ((Integer) obj2).intValue();
        boolean visible2 = this.visible;
        boolean loading2 = this.loading;
        Function0 onDismiss2 = this.onDismiss;
        Function0 onConfirm2 = this.onConfirm;
        int changedBits2 = this.changedBits;
        return LoginDevicePrimaryChangeConfirmDialogKt.recomposePrimaryChangeConfirmDialog(visible2, loading2, onDismiss2, onConfirm2, changedBits2, composer2, flags2);
    }
}
