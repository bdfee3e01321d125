/*
 * Wraps one of two FilmCardKt composable bodies as a three-argument function taking a RowScope, a
 * Composer and a changed-flags integer. The FilmUiModel is captured at construction. The opcode
 * decides whether the leading or the trailing content function renders it.
 */
package app.calendar.compose;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.calendar.FilmUiModel;
import com.yy.myuko.shared.presentation.screen.calendar.component.FilmCardKt;

import kotlin.jvm.functions.Function3;

public final class FilmCardComposable implements Function3 {
    public final FilmUiModel model;
    // Selects which composable body invoke() runs.
    public final int opcode;

    public FilmCardComposable(FilmUiModel filmUiModel, int opcode) {
        this.opcode = opcode;
        this.model = filmUiModel;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        int opcode = this.opcode;
        RowScope rowScope = (RowScope)object;
        Composer composer = (Composer)object2;
        // The third argument is unboxed here, so a null or non-Integer value fails before either
        // composable runs.
        int changed = ((Integer)object3).intValue();
        // Only opcode 0 selects filmCardLeadingContent. Every other value, such as 1 or 7, renders
        // filmCardTrailingContent.
        switch (opcode) {
            default: {
                return FilmCardKt.filmCardTrailingContent(this.model, rowScope, composer, changed);
            }
            case 0: {
                return FilmCardKt.filmCardLeadingContent(this.model, rowScope, composer, changed);
            }
        }
    }
}
