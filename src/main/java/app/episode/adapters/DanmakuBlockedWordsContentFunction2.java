/*
 * Holds all arguments of blockedWordsContentRestart or blockedWordsListRestart so that either can
 * be re-invoked with a composer and an Integer flag value. Both branches forward the same eight
 * stored values in the same order, followed by the composer and the unboxed flags. Because of
 * this, one constructor serves both targets, and only kind decides which one runs.
 */
package app.episode.adapters;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuBlockedWordAddConfirmation;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared composable restart lambda; kind selects the composable to re-invoke.
public final class DanmakuBlockedWordsContentFunction2 implements Function2 {
    /**
     * 0 selects blockedWordsContentRestart; any other value selects blockedWordsListRestart.
     */
    public final int kind;
    public final List words;
    public final DanmakuBlockedWordAddConfirmation confirmation;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0 action;
    public final Modifier modifier;
    /**
     * changed and defaults are fixed at construction and passed unchanged on every call, while the
     * flag value from invoke's second argument is supplied fresh each time.
     */
    public final int changed;
    public final int defaults;

    /**
     * Assigns fields one to one. The two Function1 parameters share a type, so swapping them
     * compiles and reverses the roles they play in the target.
     */
    public DanmakuBlockedWordsContentFunction2(List list, DanmakuBlockedWordAddConfirmation danmakuBlockedWordAddConfirmation, Function1 firstCallback, Function1 secondCallback, Function0 action, Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.words = list;
        this.confirmation = danmakuBlockedWordAddConfirmation;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.action = action;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object force) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // Unboxes the Integer second argument at call time, so a null there throws
                // NullPointerException.
                return DanmakuBlockedWordsContentKt.blockedWordsContentRestart(this.words, this.confirmation, this.firstCallback, this.secondCallback, this.action, this.modifier, this.changed, this.defaults, (Composer)composer, ((Integer)force).intValue());
            default:
                return DanmakuBlockedWordsContentKt.blockedWordsListRestart(this.words, this.confirmation, this.firstCallback, this.secondCallback, this.action, this.modifier, this.changed, this.defaults, (Composer)composer, ((Integer)force).intValue());
        }
    }
}
