/*
 * A no-argument function around one captured object. Variant 0 passes the capture to readText as a
 * text field state. Any other variant passes it to readPlaybackState as a media player. invoke
 * returns that delegate's result.
 */
package com.yy.myuko.shared.presentation.screen.episode.component;

import androidx.compose.foundation.text.input.TextFieldState;

import kotlin.jvm.functions.Function0;

import org.tallator.mediamp.MediampPlayer;

public final class InputBarAndPlayerSupplier implements Function0 {
    public final int variant;
    public final Object captured;

    public InputBarAndPlayerSupplier(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 is matched explicitly, so every other value takes the player branch. The captured
        // object must suit the chosen cast, or a ClassCastException is thrown.
        switch (this.variant) {
            case 0:
                return DanmakuInputBarKt$DanmakuInputBar$5$1.readText((TextFieldState) this.captured);
            default:
                return MoreSettingsPanelHostKt$MoreSettingsPanelHost$2$1.readPlaybackState((MediampPlayer) this.captured);
        }
    }
}
