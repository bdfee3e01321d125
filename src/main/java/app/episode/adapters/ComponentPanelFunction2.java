/*
 * Packs the arguments of one of twelve composable calls into a single Function2 so that a Composer
 * can call it again later with a composer and an Integer flag value. A constructor stores a kind
 * code plus three object slots and two int slots. invoke casts the slots back to the types the
 * chosen target expects and forwards them, then appends the composer and the unboxed flags. Which
 * slot holds which argument differs by kind, so the constructor and kind used must agree with the
 * casts in invoke, or a ClassCastException follows.
 */
package app.episode.adapters;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.media3.common.Player;
import androidx.media3.ui.compose.buttons.RepeatButtonKt;

import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastComponentsKt;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastLayout;
import com.yy.myuko.core.ui.foundation.widgets.toast.ToastStyle;
import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuInputBarKt;
import com.yy.myuko.shared.presentation.screen.episode.component.DanmakuSendConfig;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelHandleKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.SleepTimerOption;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPanelComponentsKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalReportPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalResolutionPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSelectEpisodePanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSelectEpisodeTab;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSleepTimerPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.model.QualityOptionUiModel;
import com.yy.myuko.shared.presentation.widget.PasswordTextFieldKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared composable restart lambda; kind selects the composable to re-invoke.
public final class ComponentPanelFunction2 implements Function2 {
    /**
     * Selects the branch of invoke: values 0 to 10 name a case, and any other value falls to the
     * default branch.
     */
    public final int kind;
    /**
     * Forwarded as an int argument to every target. In most branches it comes just before
     * secondInt and the composer, but for kind 8 it is the very first argument.
     */
    public final int firstInt;
    public final int secondInt;
    /**
     * Generic slots whose runtime type depends on kind. second holds a Modifier for kinds 0, 1, 4
     * to 7, 9 and 10, but a String for kind 2, a ToastStyle for kind 3, a QualityOptionUiModel for
     * kind 8 and a List for the default branch.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Fixes kind to 8 and stores the callback, option and color scheme in first, second and third,
     * the slots case 8 reads for invokeQualityOptionItem.
     */
    public ComponentPanelFunction2(int firstInt, int secondInt, Function1 callback, QualityOptionUiModel option, MyukoColorScheme colorScheme) {
        this.kind = 8;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.first = callback;
        this.second = option;
        this.third = colorScheme;
    }

    /**
     * General form where the caller supplies kind. The parameter order puts third before kind and
     * second after it, and every slot is Object, so an argument shifted by one position compiles
     * and lands in the wrong slot.
     */
    public ComponentPanelFunction2(int firstInt, Object first, int secondInt, Object third, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Fixes kind to 6. It stores the Modifier in second, the padding in first and the content in
     * third, which are the slots case 6 casts back.
     */
    public ComponentPanelFunction2(Modifier modifier, PaddingValues padding, Function1 content, int firstInt, int secondInt) {
        this.kind = 6;
        this.second = modifier;
        this.first = padding;
        this.third = content;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * Takes third as a kotlin.Function, so it fits kinds whose third slot is a lambda. It cannot
     * carry the String that kind 4 reads from third.
     */
    public ComponentPanelFunction2(Object first, Object second, Function third, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object force) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        // The second argument arrives boxed as an Integer. A null or non-Integer value throws here
        // before any target runs.
        int flags = ((Integer)force).intValue();
        switch (kind) {
            case 0:
                return DanmakuBlockedWordsContentKt.iconActionRestart((ImageVector)first, (Modifier)second, (Function2)third, this.firstInt, this.secondInt, (Composer)composer, flags);
            case 1:
                return DanmakuInputBarKt.settingsContent((DanmakuSendConfig)first, (Function1)third, (Modifier)second, this.firstInt, this.secondInt, (Composer)composer, flags);
            case 2:
                return ToastComponentsKt.toastLayoutRestart((ToastLayout)first, (Function2)third, (String)second, this.firstInt, this.secondInt, (Composer)composer, flags);
            case 3:
                return ToastComponentsKt.toastTransitionRestart((MutableTransitionState)first, (ToastStyle)second, (Function2)third, this.firstInt, this.secondInt, (Composer)composer, flags);
            case 4:
                return PasswordTextFieldKt.passwordTextFieldRestart((TextFieldState)first, (String)third, (Modifier)second, this.firstInt, this.secondInt, (Composer)composer, flags);
            case 5:
                return DraggablePanelHandleKt.draggablePanelHandleRestart((Function1)first, (Function1)third, (Modifier)second, this.firstInt, this.secondInt, (Composer)composer, flags);
            case 6:
                return VerticalPanelComponentsKt.panelContainerRestart((Modifier)second, (PaddingValues)first, (Function1)third, this.firstInt, this.secondInt, (Composer)composer, flags);
            case 7:
                return VerticalReportPanelKt.reportReasonItemRestart((ReportReason)first, (Function1)third, (Modifier)second, this.firstInt, this.secondInt, (Composer)composer, flags);
            case 8:
                // Unlike the other branches, the two stored ints lead the argument list here,
                // while the composer and flags still come last.
                return VerticalResolutionPanelKt.invokeQualityOptionItem(this.firstInt, this.secondInt, (Function1)first, (QualityOptionUiModel)second, (MyukoColorScheme)third, (Composer)composer, flags);
            case 9:
                return VerticalSelectEpisodePanelKt.episodeTabRestart((VerticalSelectEpisodeTab)first, (Function1)third, (Modifier)second, this.firstInt, this.secondInt, (Composer)composer, flags);
            case 10:
                return VerticalSleepTimerPanelKt.sleepTimerOptionRestart((SleepTimerOption)first, (Function1)third, (Modifier)second, this.firstInt, this.secondInt, (Composer)composer, flags);
            default:
                // Reached for any kind outside 0 to 10, so a mistyped kind is not rejected: it
                // lands here and casts first to Player.
                return RepeatButtonKt.a((Player)first, (List)second, (Function3)third, this.firstInt, this.secondInt, (Composer)composer, flags);
        }
    }
}
