/*
 * Keeps a title, description, click action and modifier. When called with a Composer and an
 * Integer, it passes them to either the detail info section or the status placeholder. The two
 * targets share one signature, so the same field order serves both.
 */
package app.compose.lambda3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.episode.widget.DetailInfoSectionKt;
import com.yy.myuko.shared.presentation.widget.StatusPlaceholderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose callback for the detail info section or the status placeholder, selected by mode.
public final class DetailInfoComposable implements Function2 {
    public final int mode;
    public final String title, description;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed, changed1;

    public DetailInfoComposable(String title, String description, Function0 onClick,
            Modifier modifier, int changed, int changed1, int mode) {
        this.mode = mode; this.title = title; this.description = description;
        this.onClick = onClick; this.modifier = modifier;
        this.changed = changed; this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        // This Integer arrives on each call and is passed last, after the two change ints captured
        // at construction.
        int $force = (Integer) p2;
        // Only mode 0 selects the detail info section; every other value falls to the status
        // placeholder.
        if (mode == 0)
            return DetailInfoSectionKt.recomposeDetailInfoSection(title, description, onClick, modifier,
                    changed, changed1, $composer, $force);
        return StatusPlaceholderKt.recomposeStatusPlaceholder(title, description, onClick, modifier,
                changed, changed1, $composer, $force);
    }
}
