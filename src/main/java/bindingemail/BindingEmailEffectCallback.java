/*
 * Adapts five different two-argument callbacks to one Function2 class that shares a single
 * captured State. Kinds 0 and 1 handle send-code and submit events for the dialog, kinds 2 and 3
 * handle the same events for BindingEmailKt, and any other kind renders toast content. The meaning
 * of the two arguments depends on kind: kinds 0 to 3 need a CoroutineScope and a String, and the
 * rest need a Composer and an Integer.
 */
package bindingemail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.yy.myuko.core.ui.foundation.widgets.toast.ToastComponentsKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailDialogKt;
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class BindingEmailEffectCallback implements Function2 {
    public final int kind;
    /**
     * Passed to all five targets, including the toast branch, despite the send-code name.
     */
    public final State $sendCodeState$delegate;

    public BindingEmailEffectCallback(int i, State state) {
        this.kind = i;
        this.$sendCodeState$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return BindEmailDialogKt.onSendCodeEvent(this.$sendCodeState$delegate, (CoroutineScope) obj, (String) obj2);
            case 1:
                return BindEmailDialogKt.onSubmitEvent(this.$sendCodeState$delegate, (CoroutineScope) obj, (String) obj2);
            case 2:
                return BindingEmailKt.onSendCodeEvent(this.$sendCodeState$delegate, (CoroutineScope) obj, (String) obj2);
            case 3:
                return BindingEmailKt.onSubmitEvent(this.$sendCodeState$delegate, (CoroutineScope) obj, (String) obj2);
            default:
                // If a CoroutineScope and String pair reaches this branch, the casts throw
                // ClassCastException.
                return ToastComponentsKt.toastContent(this.$sendCodeState$delegate, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
