/*
 * Holds an ImageVector and a click action. When invoked with a Compose Composer and a boxed
 * Integer, it passes them to TitleBarKt.c or TitleBarKt.e depending on classId.
 */
package app.lambdas2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.yy.myuko.shared.presentation.widget.TitleBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TitleBarIconLambda implements Function2 {
    public final int classId;
    public final ImageVector icon;
    public final Function0 onClick;

    public TitleBarIconLambda(ImageVector icon, Function0 onClick, int classId) {
        this.classId = classId;
        this.icon = icon;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Any nonzero classId selects c, and only zero selects e. Both take identical argument
        // types.
        if (this.classId != 0) {
            return TitleBarKt.c(this.icon, this.onClick, (Composer) composer, ((Integer) flags).intValue());
        }
        return TitleBarKt.e(this.icon, this.onClick, (Composer) composer, ((Integer) flags).intValue());
    }
}
