/*
 * Holds the arguments of one of three chip-like composables and, when called with a Composer and
 * an Integer, passes them back to the matching recompose function. The constructor that runs fixes
 * variant, and invoke reads variant to decide how to cast the two shared Object slots. A slot's
 * runtime type must therefore match what that constructor stored there. The two change ints are
 * captured at construction and passed through unchanged, next to the Integer supplied on each
 * call.
 */
package app.compose.lambda3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeChipKt;
import com.yy.myuko.shared.presentation.screen.setting.DarkModeScreenKt;
import com.yy.myuko.shared.presentation.screen.setting.SettingScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recompose callback for the episode chip, the dark mode option and the setting item.
public final class ChipComposable implements Function2 {
    /**
     * Set only by the constructors; in invoke any value other than 0 or 1 falls to the
     * SettingScreenKt branch.
     */
    public final int variant; // 0 = EpisodeChipKt, 1 = DarkModeScreenKt, 2 = SettingScreenKt
    public final String text;
    public final Object slot2; // Modifier, Function1 or subtitle, per variant
    public final boolean selected, enabled;
    public final Object slot1; // Function0 or subtitle, per variant
    public final int changed, changed1;

    /**
     * Variant 0 stores the Function0 in slot1 and the Modifier in slot2, and invoke casts them
     * back in that arrangement.
     */
    public ChipComposable(String text, boolean selected, boolean enabled, Function0 onClick,
            Modifier mod, int changed, int changed1) {
        this.variant = 0; this.text = text;
        this.selected = selected; this.enabled = enabled; this.slot1 = onClick;
        this.slot2 = mod; this.changed = changed; this.changed1 = changed1;
    }

    /**
     * This constructor and the next have the same parameter types except the callback, Function1
     * here and Function0 there, which is how Java chooses between them. The subtitle goes to slot1
     * here but to slot2 in the next one.
     */
    public ChipComposable(String text, String subtitle, boolean selected, boolean enabled,
            Function1 onClick, int changed, int changed1) {
        this.variant = 1; this.text = text; this.slot1 = subtitle;
        this.selected = selected; this.enabled = enabled; this.slot2 = onClick;
        this.changed = changed; this.changed1 = changed1;
    }

    public ChipComposable(String text, String subtitle, boolean selected, boolean enabled,
            Function0 onClick, int changed, int changed1) {
        this.variant = 2; this.text = text; this.slot2 = subtitle;
        this.selected = selected; this.enabled = enabled; this.slot1 = onClick;
        this.changed = changed; this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        // Unboxing throws NullPointerException if the second argument is null, and the cast throws
        // ClassCastException if it isn't an Integer.
        int $force = (Integer) p2;
        if (variant == 0) {
            return EpisodeChipKt.recomposeEpisodeChip(text, selected, enabled, (Function0) slot1, (Modifier) slot2,
                    changed, changed1, $composer, $force);
        } else if (variant == 1) {
            // Variant 1 stored the subtitle in slot1 and the Function1 in slot2, so these casts
            // are mirrored relative to variant 2.
            return DarkModeScreenKt.recomposeDarkModeOption(text, (String) slot1, selected, enabled, (Function1) slot2,
                    changed, changed1, $composer, $force);
        } else {
            return SettingScreenKt.recomposeSettingItem(text, (String) slot2, selected, enabled, (Function0) slot1,
                    changed, changed1, $composer, $force);
        }
    }
}
