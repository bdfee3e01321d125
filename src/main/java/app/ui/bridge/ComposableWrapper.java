/*
 * Re-invokes one of six composable functions, chosen by kind, with a captured subject, secondary
 * value, enabled flag and changed value, plus the Composer and int passed to invoke. The three
 * constructors fill the same five fields in different argument orders. The fields are held as
 * Object and cast only when invoke runs, so a wrong pairing of kind and field types fails at call
 * time, not at construction.
 */
package app.ui.bridge;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.material3.LabelKt;
import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import com.yy.myuko.shared.domain.profile.model.PresetAvatar;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.main.MainPage;
import com.yy.myuko.shared.presentation.screen.main.MainScreenKt;
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final Object subject;
    public final Object secondary;
    public final boolean enabled;
    /**
     * Forwarded unchanged as the target's int argument placed just before the Composer.
     */
    public final int changed;
    public final int kind;

    /**
     * Secondary is always a Function0 here, which matches the casts in cases 0, 1, 2 and the
     * default; cases 3 and 4 cast secondary to other types and need the third constructor. For
     * example, (state, true, fn, 0, 0) calls replyInputRecompose(state, true, fn, 0, composer,
     * flags).
     */
    public ComposableWrapper(Object obj, boolean z, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.subject = obj;
        this.enabled = z;
        this.secondary = function0;
        this.changed = i;
    }

    /**
     * Kind is fixed at 2, the only case that casts subject to Modifier.
     */
    public ComposableWrapper(Modifier modifier, Function0 function0, boolean z, int i) {
        this.kind = 2;
        this.subject = modifier;
        this.secondary = function0;
        this.enabled = z;
        this.changed = i;
    }

    public ComposableWrapper(boolean z, Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.enabled = z;
        this.subject = obj;
        this.secondary = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int intValue;
        // Any kind other than 0 through 4, such as 5, 99 or -1, lands in the default branch and
        // casts subject to PresetAvatar.
        int i = this.kind;
        composer = (Composer) obj;
        // The second argument must be a non-null Integer, or unboxing throws before any branch
        // runs.
        intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0: return FeedbackDetailScreenKt.replyInputRecompose((TextFieldState) this.subject, this.enabled, (Function0) this.secondary, this.changed, composer, intValue);
            case 1: return MainScreenKt.mainPageTabRecompose(this.enabled, (MainPage) this.subject, (Function0) this.secondary, this.changed, composer, intValue);
            case 2: return AndroidSelectionHandles_androidKt.d((Modifier) this.subject, (Function0) this.secondary, this.enabled, this.changed, composer, intValue);
            case 3: return TextFieldSelectionManagerKt.c(this.enabled, (ResolvedTextDirection) this.subject, (TextFieldSelectionManager) this.secondary, this.changed, composer, intValue);
            case 4: return LabelKt.c(this.enabled, (TooltipState) this.subject, (MutableInteractionSource) this.secondary, this.changed, composer, intValue);
            default: return ProfileEditScreenKt.presetAvatarRecompose((PresetAvatar) this.subject, this.enabled, (Function0) this.secondary, this.changed, composer, intValue);
        }
    }
}
