/*
 * Adapts four bound-transform functions to the BoundsTransform interface, choosing one by the
 * integer fixed at construction; createAnimationSpec passes both rectangles unchanged to that
 * function and returns its FiniteAnimationSpec.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

import com.yy.myuko.core.ui.foundation.animate.SharedElementsKt;

public final class b implements BoundsTransform {
    public final int variant;

    @Override // androidx.compose.animation.BoundsTransform
    public final FiniteAnimationSpec createAnimationSpec(Rect rect, Rect rect2) {
        switch (this.variant) {
            case 0:
                return AnimateBoundsModifierKt.a(rect, rect2);
            case 1:
                return SharedBoundsNode.a(rect, rect2);
            case 2:
                return SharedTransitionDefaults.a(rect, rect2);
            // Any variant other than 0, 1 or 2, including negative values, falls through to the
            // shared-elements transform.
            default:
                return SharedElementsKt.animationBoundsTransform(rect, rect2);
        }
    }

    public b(int variant) {
        this.variant = variant;
    }
}
