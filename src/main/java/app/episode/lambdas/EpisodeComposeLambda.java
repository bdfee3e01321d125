/*
 * Holds every argument of an episode screen composable as final fields and replays them on each
 * call, so the composable can be invoked again with only a Composer and a changed value. Kind 0
 * targets recomposeEpisodeScreen and any other kind targets recomposeEpisodeContent. Both receive
 * the same seventeen captured values in constructor order, followed by the Composer and the
 * unboxed int.
 */
package app.episode.lambdas;

import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

/**
 * Composable (Composer, changed) lambda that forwards all captured fields to an episode screen
 * composable chosen by kind.
 */
public final class EpisodeComposeLambda implements Function2 {
    public final int kind;
    public final String label;
    public final Integer count;
    public final String subtitle;
    public final String detail;
    public final String extra;
    public final String tag;
    public final Function0 onClick;
    public final Function1 onChange;
    public final Function2 onSubmit;
    public final Function2 onSelect;
    public final Function5 content;
    public final Function0 onDismiss;
    public final Function2 onAction;
    public final EpisodeViewModel viewModel;
    /**
     * flagsA, flagsB and flagsC are passed on unchanged and in that order. Their meaning comes
     * from the target's signature, so swapping two of them here changes behaviour without any
     * compile error.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    /**
     * kind comes last in the parameter list but is stored first, and callers must place it after
     * flagsC. Every other parameter maps one-to-one onto a field of the same name.
     */
    public EpisodeComposeLambda(String label, Integer count, String subtitle, String detail,
                               String extra, String tag,
                               Function0 onClick, Function1 onChange, Function2 onSubmit,
                               Function2 onSelect, Function5 content, Function0 onDismiss,
                               Function2 onAction, EpisodeViewModel viewModel,
                               int flagsA, int flagsB, int flagsC, int kind) {
        this.kind = kind;
        this.label = label;
        this.count = count;
        this.subtitle = subtitle;
        this.detail = detail;
        this.extra = extra;
        this.tag = tag;
        this.onClick = onClick;
        this.onChange = onChange;
        this.onSubmit = onSubmit;
        this.onSelect = onSelect;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.viewModel = viewModel;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // p1 is unboxed with intValue, so a null p1 throws NullPointerException and a non-Integer
        // p1 throws ClassCastException, in both cases before either target runs.
        switch (kind) {
            case 0:
                return EpisodeScreenKt.recomposeEpisodeScreen(label, count, subtitle, detail, extra, tag, onClick, onChange, onSubmit, onSelect, content, onDismiss, onAction, viewModel, flagsA, flagsB, flagsC, (Composer) p0, ((Integer) p1).intValue());
            default:
                return EpisodeScreenKt.recomposeEpisodeContent(label, count, subtitle, detail, extra, tag, onClick, onChange, onSubmit, onSelect, content, onDismiss, onAction, viewModel, flagsA, flagsB, flagsC, (Composer) p0, ((Integer) p1).intValue());
        }
    }
}
