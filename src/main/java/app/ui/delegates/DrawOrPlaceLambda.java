/*
 * Serves as a single Function1 for two jobs: drawing a painter within a draw scope, or placing a
 * placeable within a placement scope. Each constructor fixes kind and fills the shared fields.
 * invoke then casts the receiver to the matching scope type before calling out.
 */
package app.ui.delegates;

import androidx.compose.material3.HorizontalCenterOpticallyKt;
import androidx.compose.material3.ShapeWithHorizontalCenterOptically;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.Placeable;

import com.yy.myuko.business.skins.ui.SkinsComponentsKt;

import kotlin.jvm.functions.Function1;

/** Draws a skin painter (kind 0) or places a centered shape (kind 1). */
public final class DrawOrPlaceLambda implements Function1 {
    public final int kind;
    public final float width;
    /**
     * Holds the painter for kind 0 and the shape for kind 1. extra likewise holds the color filter
     * or the placeable.
     */
    public final Object content;
    public final float height;
    public final Object extra;

    public DrawOrPlaceLambda(float width, Painter painter, float height, ColorFilter colorFilter) {
        this.kind = 0;
        this.width = width;
        this.content = painter;
        this.height = height;
        this.extra = colorFilter;
    }

    /**
     * This constructor takes the shape first, so the two overloads differ in parameter order as
     * well as in types.
     */
    public DrawOrPlaceLambda(ShapeWithHorizontalCenterOptically shapeWithHorizontalCenterOptically, float width, float height, Placeable placeable) {
        this.kind = 1;
        this.content = shapeWithHorizontalCenterOptically;
        this.width = width;
        this.height = height;
        this.extra = placeable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object receiver) {
        // Only the two constructors set kind, so it is 0 or 1. Kind 0 needs a DrawScope receiver
        // and kind 1 a Placeable.PlacementScope, and passing the other scope throws
        // ClassCastException.
        switch (this.kind) {
            case 0 -> {
                DrawScope drawScope = (DrawScope) receiver;
                Painter painter = (Painter) this.content;
                return SkinsComponentsKt.drawSkinPainter(this.width, painter, this.height, (ColorFilter) this.extra, drawScope);
            }
            default -> {
                Placeable placeable = (Placeable) this.extra;
                Placeable.PlacementScope layout = (Placeable.PlacementScope) receiver;
                return HorizontalCenterOpticallyKt.d((ShapeWithHorizontalCenterOptically) this.content, this.width, this.height, placeable, layout);
            }
        }
    }
}
