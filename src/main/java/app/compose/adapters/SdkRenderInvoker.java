/*
 * Re-invokes one of two static render entry points on the SDK render bridge. It passes the
 * captured bridge, content lambda and changed flags, plus the Composer and int supplied at call
 * time.
 */
package app.compose.adapters;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.ad.SdkRenderBridge;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/** Composable restart lambda for the SDK render bridge. */
public final class SdkRenderInvoker implements Function2 {
    public final int flags;
    public final SdkRenderBridge bridge;
    public final Function4 content;
    public final int changed;

    /**
     * The third parameter becomes changed and the fourth becomes flags, the reverse of the field
     * order. Flags 0 restarts the pending render, and any other value restarts the normal render.
     */
    public SdkRenderInvoker(SdkRenderBridge sdkRenderBridge, Function4 function4, int i, int i2) {
        this.flags = i2;
        this.bridge = sdkRenderBridge;
        this.content = function4;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int flags = this.flags;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (flags) {
            case 0:
                return SdkRenderBridge.restartPendingRender(this.bridge, this.content, this.changed, composer, intValue);
            default:
                return SdkRenderBridge.restartRender(this.bridge, this.content, this.changed, composer, intValue);
        }
    }
}
