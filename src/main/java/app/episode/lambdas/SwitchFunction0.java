/*
 * Captures a Function1 and a Function0 and, when called with no arguments, hands both to a target
 * chosen by kind. Kind 0 goes to the episode screen, kind 1 to the settings-panel callback, and
 * any other kind to the settings-panel toggle.
 */
package app.episode.lambdas;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalMoreSettingsPanelKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * No-argument callback that forwards a captured Function1 and Function0 to a lambda body chosen by kind.
 */
public final class SwitchFunction0 implements Function0 {

    public final int kind;
    public final Function1 mapper;
    public final Function0 provider;

    /**
     * The constructor takes (kind, provider, mapper), but invoke passes mapper before provider, so
     * both orders matter when adding a kind.
     */
    public SwitchFunction0(int kind, Function0 provider, Function1 mapper) {
        this.kind = kind;
        this.mapper = mapper;
        this.provider = provider;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return EpisodeScreenKt.invokeCallback(mapper, provider);
            case 1:
                return VerticalMoreSettingsPanelKt.invokeSettingCallback(mapper, provider);
            default:
                return VerticalMoreSettingsPanelKt.invokeSettingToggle(mapper, provider);
        }
    }
}
