/*
 * Zero-argument Kotlin function that captures a one-argument callback and a boolean, then on each
 * invoke passes both to one of ten static handlers chosen by kind. Nothing is cast or computed
 * here: the captured pair goes through unchanged, always as (target, flag), and the handler's
 * return value is returned as is.
 */
package app.bridge;

public final class SwitchedFunction0 implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 target;
    public final boolean flag;
    public final int kind;

    /**
     * The two constructors store the same three fields and differ only in parameter order, so an
     * instance behaves the same whichever one built it.
     */
    public SwitchedFunction0(final kotlin.jvm.functions.Function1 target, final boolean flag, final int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    public SwitchedFunction0(final boolean flag, final kotlin.jvm.functions.Function1 target, final int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt.onSwitchClick(this.target, this.flag);
            }
            case 1: {
                return androidx.compose.material3.CheckboxKt.e(this.target, this.flag);
            }
            case 2: {
                return androidx.compose.material3.CheckboxKt.a(this.target, this.flag);
            }
            case 3: {
                return com.yy.myuko.shared.presentation.screen.setting.DarkModeScreenKt.onDarkModeOptionClick(this.target, this.flag);
            }
            case 4: {
                return com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputComponentKt.onInputToggle(this.target, this.flag);
            }
            case 5: {
                return com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt.onBlockedWordsToggle(this.target, this.flag);
            }
            // Kinds 6, 7 and 8 call handlers of the same name in three different layout files with
            // the same (target, flag) pair; the kind alone selects which layout's version runs.
            case 6: {
                return com.yy.myuko.shared.presentation.screen.episode.layout.NarrowNormalLayoutKt.onFullscreenToggle(this.target, this.flag);
            }
            case 7: {
                return com.yy.myuko.shared.presentation.screen.episode.layout.WideNormalLayoutKt.onFullscreenToggle(this.target, this.flag);
            }
            case 8: {
                return com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt.onFullscreenToggle(this.target, this.flag);
            }
            // Taken by kind 9 and by any value outside 0 to 8.
            default: {
                return com.yy.myuko.shared.presentation.widget.ICheckboxKt.onCheckedToggle(this.target, this.flag);
            }
        }
    }
}
