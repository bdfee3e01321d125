/*
 * Serves as an androidx Consumer for one of two window callbacks, chosen by opcode. The target is
 * stored as Object and cast only inside accept(), to match the callback.
 */
package app.window.callbacks;

import android.content.res.Configuration;

import androidx.compose.runtime.MutableState;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;

import com.yy.myuko.core.ui.foundation.layout.ProvideAppWindowSize_androidKt;
import com.yy.myuko.feature.videoplayer.ui.pip.AndroidPipController;

public final class PipWindowCallback implements Consumer {
    public final Object target;
    // Selects which callback body accept() runs.
    public final int opcode;

    public PipWindowCallback(Object object, int opcode) {
        this.opcode = opcode;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        // Opcode 0 expects an AndroidPipController target and a PictureInPictureModeChangedInfo
        // event. Any other opcode expects a MutableState target and a Configuration. A mismatched
        // target throws ClassCastException on each accept(), not at construction.
        switch (this.opcode) {
            case 0: {
                AndroidPipController.onPictureInPictureModeChanged((AndroidPipController)this.target, (PictureInPictureModeChangedInfo)object);
                return;
            }
            default: 
        }
        ProvideAppWindowSize_androidKt.onConfigurationChanged((MutableState)this.target, (Configuration)object);
    }
}
