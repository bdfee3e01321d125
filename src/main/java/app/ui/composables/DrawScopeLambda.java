/*
 * Holds a color, a flag and a size, and each invoke passes them with the received DrawScope to
 * drawStatusIndicator and returns its result unchanged.
 */
package app.ui.composables;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.yy.myuko.shared.presentation.screen.episode.player.status.PlayerSystemStatusBarKt;

import kotlin.jvm.functions.Function1;

/**
 * `DrawScope` callback that forwards its captured values to the player system
 * status bar's drawing code.
 */
public final class DrawScopeLambda implements Function1 {
    public final long colorValue;
    public final boolean enabled;
    public final float size;

    /**
     * The constructor takes size before enabled, but invoke forwards enabled before size, so check
     * both orders when adding or reordering a field.
     */
    public DrawScopeLambda(long colorValue, float size, boolean enabled) {
        this.colorValue = colorValue;
        this.enabled = enabled;
        this.size = size;
    }

    @Override
    public Object invoke(Object drawScope) {
        // An argument that is not a DrawScope throws ClassCastException here, before any drawing
        // code runs.
        DrawScope scope = (DrawScope) drawScope;
        return PlayerSystemStatusBarKt.drawStatusIndicator(colorValue, enabled, size, scope);
    }
}
