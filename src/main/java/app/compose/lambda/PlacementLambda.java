/*
 * Packs seven layout placement callbacks into one Function1 type. Each instance holds one measured
 * Placeable and an index fixed at construction. invoke hands that Placeable, together with the
 * PlacementScope it receives, to the placement routine the index picks. One object type can
 * therefore serve as the placement block for several different layouts.
 */
package app.compose.lambda;

import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.ui.layout.Placeable;
import androidx.media3.ui.compose.modifiers.ExtensionsKt;

import coil3.compose.ConstraintsSizeResolver;
import coil3.compose.internal.AbstractContentPainterNode;

import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.NarrowFullLayoutKt;
import com.yy.myuko.shared.presentation.widget.ExpandableTextKt;

import kotlin.jvm.functions.Function1;

public final class PlacementLambda implements Function1 {
    /**
     * Selects the branch in invoke. It is final and set once, so an instance always routes to the
     * same placement routine.
     */
    public final int index;
    /**
     * The measured child that every branch places. It is captured at construction, so each call
     * places the same Placeable.
     */
    public final Placeable placeable;

    public PlacementLambda(int index, Placeable Placeable) {
        this.index = index;
        this.placeable = Placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any index outside 0 to 5, negatives included, falls to the default branch. A new routine
        // therefore needs its own case placed before default. Every branch casts the argument to
        // PlacementScope, so any other argument type throws ClassCastException.
        switch (index) {
            case 0: {
                Placeable.PlacementScope PlacementScope = (Placeable.PlacementScope) obj;
                return ExtensionsKt.b(placeable, PlacementScope);
            }
            case 1: {
                Placeable.PlacementScope PlacementScope = (Placeable.PlacementScope) obj;
                return ConstraintsSizeResolver.a(placeable, PlacementScope);
            }
            case 2: {
                Placeable.PlacementScope PlacementScope = (Placeable.PlacementScope) obj;
                return AbstractContentPainterNode.a(placeable, PlacementScope);
            }
            case 3: {
                Placeable.PlacementScope PlacementScope = (Placeable.PlacementScope) obj;
                return TextAnnotatedStringNode.b(placeable, PlacementScope);
            }
            case 4: {
                Placeable.PlacementScope PlacementScope = (Placeable.PlacementScope) obj;
                return TextStringSimpleNode.c(placeable, PlacementScope);
            }
            case 5: {
                Placeable.PlacementScope PlacementScope = (Placeable.PlacementScope) obj;
                return NarrowFullLayoutKt.placeChild(placeable, PlacementScope);
            }
            default: {
                Placeable.PlacementScope PlacementScope = (Placeable.PlacementScope) obj;
                return ExpandableTextKt.placeExpandableText(placeable, PlacementScope);
            }
        }
    }
}
