/*
 * Passes a toggled boolean to one of two dark mode screen handlers, together with a dark mode view
 * model and flag captured at construction; kind selects the handler.
 */
package app.ui.adapter;

import com.yy.myuko.shared.presentation.screen.setting.DarkModeScreenKt;
import com.yy.myuko.shared.presentation.screen.setting.DarkModeViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Boolean callback for the dark mode screen; kind selects which handler receives the new value.
 */
public final class DarkModeToggleHandler implements Function1 {

    public final int kind;

    public final DarkModeViewModel viewModel;

    public final boolean enabled;

    public DarkModeToggleHandler(DarkModeViewModel viewModel, boolean enabled, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        // Unboxing means a null argument throws NullPointerException; kind 0 picks the first
        // handler and any other value the second.
        boolean p0b = (Boolean) p0;
        switch (kind) {
            case 0:
                return DarkModeScreenKt.onDarkModeToggleFirst(viewModel, enabled, p0b);
            default:
                return DarkModeScreenKt.onDarkModeToggleSecond(viewModel, enabled, p0b);
        }
    }
}
