/*
 * Packs the arguments of one of four composable calls into one two-argument function, so that
 * recomposition can call it again later with a Composer and an int of change flags. Each
 * constructor fixes kind and puts its arguments into Object slots that all kinds share. invoke
 * switches on kind, casts the slots back to the types that constructor took, and passes them on
 * with mask, other and the incoming Composer and int.
 */
package app.dispatch6;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.window.PopupProperties;

import com.yy.myuko.core.ui.foundation.widgets.AnchoredPopupKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailViewModel;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputComponentKt;
import com.yy.myuko.shared.presentation.widget.film.FilmBadgesKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

public final class ComposableRouter implements Function2 {
    /**
     * Only the constructors set this, to 0 through 3, so it always matches the slot layout that
     * invoke expects for its branch.
     */
    public final int kind;
    public final long longArg;
    /**
     * model, action, property and callback are untyped slots whose contents depend on kind; for
     * example, property holds an Alignment for kind 2 but PaddingValues for kind 3, so the field
     * names say nothing about the values.
     */
    public final Object model;
    public final Object action;
    public final Object property;
    public final Object callback;
    /**
     * mask and other are never read except to be passed unchanged, just before the Composer, to
     * whichever target function kind selects.
     */
    public final int mask;
    public final int other;

    /**
     * Kind 0 slot layout: model and property hold the two Function0 values, action the Function5
     * and callback the view model.
     */
    public ComposableRouter(long longArg, Function0 model, Function5 action, Function0 property, DownloadedEpisodeDetailViewModel callback, int mask, int other) {
        this.kind = 0;
        this.longArg = longArg;
        this.model = model;
        this.action = action;
        this.property = property;
        this.callback = callback;
        this.mask = mask;
        this.other = other;
    }

    /**
     * Kind 1 slot layout: the String goes in model, the two Function1 values in property and
     * action, and the Modifier in callback.
     */
    public ComposableRouter(String model, Function1 property, long longArg, Function1 action, Modifier callback, int mask, int other) {
        this.kind = 1;
        this.model = model;
        this.property = property;
        this.longArg = longArg;
        this.action = action;
        this.callback = callback;
        this.mask = mask;
        this.other = other;
    }

    /**
     * Kind 2 slot layout: property holds the Alignment, model the Function0, action the
     * PopupProperties and callback the Function2 content.
     */
    public ComposableRouter(Alignment property, long longArg, Function0 model, PopupProperties action, Function2 callback, int mask, int other) {
        this.kind = 2;
        this.property = property;
        this.longArg = longArg;
        this.model = model;
        this.action = action;
        this.callback = callback;
        this.mask = mask;
        this.other = other;
    }

    /**
     * Kind 3 slot layout: model holds the String, property the PaddingValues, action the
     * RoundedCornerShape and callback the TextStyle.
     */
    public ComposableRouter(String model, long longArg, PaddingValues property, RoundedCornerShape action, TextStyle callback, int mask, int other) {
        this.kind = 3;
        this.model = model;
        this.longArg = longArg;
        this.property = property;
        this.action = action;
        this.callback = callback;
        this.mask = mask;
        this.other = other;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The second argument is unboxed, so callers must pass a non-null Integer; a null
                // here throws before the target runs.
                int changed = ((Integer) obj2).intValue();
                int flags = this.mask;
                return DownloadedEpisodeDetailScreenKt.recomposeDownloadedEpisodeDetailScreen(this.longArg, (Function0) this.model, (Function5) this.action, (Function0) this.property, (DownloadedEpisodeDetailViewModel) this.callback, flags, this.other, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                int flags = this.mask;
                return CommentInputComponentKt.recomposeCommentInput((String) this.model, (Function1) this.property, this.longArg, (Function1) this.action, (Modifier) this.callback, flags, this.other, composer, changed);
            }
            case 2: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                int flags = this.mask;
                return AnchoredPopupKt.recomposeAnchoredPopup((Alignment) this.property, this.longArg, (Function0) this.model, (PopupProperties) this.action, (Function2) this.callback, flags, this.other, composer, changed);
            }
            // Reached for kind 3, the only value left that a constructor can set.
            default: {
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                int flags = this.mask;
                return FilmBadgesKt.recomposeFilmBadge((String) this.model, this.longArg, (PaddingValues) this.property, (RoundedCornerShape) this.action, (TextStyle) this.callback, flags, this.other, composer, changed);
            }
        }
    }
}
