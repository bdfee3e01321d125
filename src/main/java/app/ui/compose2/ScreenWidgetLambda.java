/*
 * Captures the arguments of one of sixteen composable calls and replays them when invoked with a
 * Composer and an Integer. Each constructor either fixes a kind or takes one. invoke switches on
 * that kind and casts the three shared Object slots back to the types that call needs. It then
 * forwards them with enabled, the captured changed and defaultFlags, the composer and the caller's
 * int. Slot contents vary by kind, so a constructor's kind must match a case that reads the same
 * types, otherwise the casts throw ClassCastException.
 */
package app.ui.compose2;

import androidx.compose.foundation.BasicTooltipKt;
import androidx.compose.foundation.BasicTooltipState;
import androidx.compose.foundation.text.input.TextFieldState;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.ExposedDropdownMenuKt;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.yy.myuko.feature.videoplayer.ui.progress.PlayerControllerDefaults;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarChannelUiModel;
import com.yy.myuko.shared.presentation.screen.calendar.CalendarScreenKt;
import com.yy.myuko.shared.presentation.screen.calendar.component.DayTabKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.ReportReason;
import com.yy.myuko.shared.presentation.screen.episode.component.PlayerCenterOverlayKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPanelComponentsKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalReportPanelKt;
import com.yy.myuko.shared.presentation.screen.feedback.commit.component.TypeWidgetKt;
import com.yy.myuko.shared.presentation.screen.interaction.component.InteractionWidgetsKt;
import com.yy.myuko.shared.presentation.screen.main.MainScreenKt;
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditScreenKt;
import com.yy.myuko.shared.presentation.widget.CaptchaTextFieldKt;
import com.yy.myuko.shared.presentation.widget.VideoThumbnailKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.datetime.LocalDate;

// 可组合Screen lambda
public final class ScreenWidgetLambda implements Function2 {
    // 决定invoke中调用哪个可组合函数
    public final int kind;
    /**
     * Typed by kind: the Modifier for most kinds, but the TextFieldState for 12, the icon for 1,
     * the second action for 11, the first content lambda for 6 and a second String for 10.
     */
    public final Object primary;
    /**
     * Typed by kind: a String for 0, 1, 10, 11, 12 and 13, and a content lambda for 2, 4 and 14.
     * It holds a Function1 for 5. For the rest it holds the tooltip state, segmented defaults,
     * calendar channel, date, controller defaults or report reason.
     */
    public final Object secondary;
    public final boolean enabled;
    /**
     * Despite the name, this is a Function0 only for most kinds: it is a Function3 for 2 and 5, a
     * Function2 for 3 and 6, and the second String for 13.
     */
    public final Object onClick;
    /**
     * changed and defaultFlags are captured once and forwarded unchanged on every invoke, just
     * before the composer.
     */
    public final int changed;
    public final int defaultFlags;

    /**
     * Kind 12: the state goes to primary and the text to secondary, matching the captcha text
     * field case.
     */
    public ScreenWidgetLambda(TextFieldState state, String text, boolean enabled, Function0 onClick, int changed, int defaultFlags) {
        this.kind = 12;
        this.primary = state;
        this.secondary = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The caller picks the kind. Target lands in secondary and modifier in primary, the layout
     * read by kinds 7, 8, 9 and the default branch. Target must therefore be the calendar channel,
     * date, controller defaults or report reason respectively.
     */
    public ScreenWidgetLambda(Object target, boolean enabled, Function0 onClick, Modifier modifier, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.secondary = target;
        this.enabled = enabled;
        this.onClick = onClick;
        this.primary = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 2: the Function2 goes to secondary and the Function3 to onClick, the order the
     * navigation layout case reads them.
     */
    public ScreenWidgetLambda(Modifier modifier, boolean enabled, Function2 content, Function3 screenContent, int changed, int defaultFlags) {
        this.kind = 2;
        this.primary = modifier;
        this.enabled = enabled;
        this.secondary = content;
        this.onClick = screenContent;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 4: same slot layout as kind 14, except that secondary holds a Function2 instead of a
     * Function3.
     */
    public ScreenWidgetLambda(Function0 onClick, boolean enabled, Modifier modifier, Function2 content, int changed, int defaultFlags) {
        this.kind = 4;
        this.onClick = onClick;
        this.enabled = enabled;
        this.primary = modifier;
        this.secondary = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 6: the defaults go in secondary, and the two content lambdas go in primary and then
     * onClick.
     */
    public ScreenWidgetLambda(SegmentedButtonDefaults defaults, boolean enabled, Function2 firstContent, Function2 secondContent, int changed, int defaultFlags) {
        this.kind = 6;
        this.secondary = defaults;
        this.enabled = enabled;
        this.primary = firstContent;
        this.onClick = secondContent;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 14: the Function3 content is kept in secondary, and invoke passes it after the
     * modifier.
     */
    public ScreenWidgetLambda(boolean enabled, Function0 onClick, Modifier modifier, Function3 content, int changed, int defaultFlags) {
        this.kind = 14;
        this.enabled = enabled;
        this.onClick = onClick;
        this.primary = modifier;
        this.secondary = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 13: the second String is stored in onClick, so that slot is not a callback here.
     */
    public ScreenWidgetLambda(String text, Modifier modifier, String secondText, boolean enabled, int changed, int defaultFlags) {
        this.kind = 13;
        this.secondary = text;
        this.primary = modifier;
        this.onClick = secondText;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 11: secondAction is kept in primary and passed after onClick.
     */
    public ScreenWidgetLambda(String text, Function0 onClick, Function0 secondAction, boolean enabled, int changed, int defaultFlags) {
        this.kind = 11;
        this.secondary = text;
        this.onClick = onClick;
        this.primary = secondAction;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The caller picks the kind. Only cases 0 and 10 read this layout, with secondary as a String
     * and onClick as a Function0. Target must be a Modifier for 0 or a String for 10.
     */
    public ScreenWidgetLambda(String text, Object target, boolean enabled, Function0 onClick, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.secondary = text;
        this.primary = target;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The caller picks the kind. Cases 3 and 5 read this layout. For 3, target must be a
     * BasicTooltipState with Function2 content. For 5, it must be a Function1 with Function3
     * content.
     */
    public ScreenWidgetLambda(boolean enabled, Object target, Modifier modifier, Function content, int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.secondary = target;
        this.primary = modifier;
        this.onClick = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 1: the icon goes in primary and the label in secondary for the interaction icon button.
     */
    public ScreenWidgetLambda(ImageVector icon, String label, Function0 onClick, boolean enabled, int changed, int defaultFlags) {
        this.kind = 1;
        this.primary = icon;
        this.secondary = label;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Unboxes the second argument as the caller's int, so it must be a non-null Integer, and every
     * branch returns the callee's result unchanged. For example, kind 7 passes secondary, enabled,
     * onClick and primary, then changed, defaultFlags, the composer and that int.
     */
    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return TypeWidgetKt.typeItemUpdate((String) secondary, (Modifier) primary, enabled, (Function0) onClick, changed, defaultFlags, composer, parentChanged);
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return InteractionWidgetsKt.interactionIconButton((ImageVector) primary, (String) secondary, (Function0) onClick, enabled, changed, defaultFlags, composer, parentChanged);
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return MainScreenKt.adaptiveNavigationLayout((Modifier) primary, enabled, (Function2) secondary, (Function3) onClick, changed, defaultFlags, composer, parentChanged);
            }
            case 3: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                // Enabled comes first here, mirroring the argument order of the constructor that
                // takes enabled first.
                return BasicTooltipKt.d(enabled, (BasicTooltipState) secondary, (Modifier) primary, (Function2) onClick, changed, defaultFlags, composer, parentChanged);
            }
            case 4: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return DatePickerKt.m((Function0) onClick, enabled, (Modifier) primary, (Function2) secondary, changed, defaultFlags, composer, parentChanged);
            }
            case 5: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                // Kind 5 casts secondary to Function1 and onClick to Function3, so an instance
                // built with kind 3's types would fail these casts.
                return ExposedDropdownMenuKt.c(enabled, (Function1) secondary, (Modifier) primary, (Function3) onClick, changed, defaultFlags, composer, parentChanged);
            }
            case 6: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                // The stored defaults instance is passed explicitly as the first argument of the
                // static call.
                return SegmentedButtonDefaults.a((SegmentedButtonDefaults) secondary, enabled, (Function2) primary, (Function2) onClick, changed, defaultFlags, composer, parentChanged);
            }
            case 7: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return CalendarScreenKt.calendarChannelItem((CalendarChannelUiModel) secondary, enabled, (Function0) onClick, (Modifier) primary, changed, defaultFlags, composer, parentChanged);
            }
            case 8: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return DayTabKt.updateDayTab((LocalDate) secondary, enabled, (Function0) onClick, (Modifier) primary, changed, defaultFlags, composer, parentChanged);
            }
            case 9: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return PlayerControllerDefaults.controllerButton((PlayerControllerDefaults) secondary, enabled, (Function0) onClick, (Modifier) primary, changed, defaultFlags, composer, parentChanged);
            }
            case 10: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return ProfileEditScreenKt.profileEditItem((String) secondary, (String) primary, enabled, (Function0) onClick, changed, defaultFlags, composer, parentChanged);
            }
            case 11: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                // Passes onClick before primary, the reverse of the order in which the constructor
                // stored them.
                return PlayerCenterOverlayKt.centerOverlayAction((String) secondary, (Function0) onClick, (Function0) primary, enabled, changed, defaultFlags, composer, parentChanged);
            }
            case 12: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return CaptchaTextFieldKt.captchaTextField((TextFieldState) primary, (String) secondary, enabled, (Function0) onClick, changed, defaultFlags, composer, parentChanged);
            }
            case 13: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return VideoThumbnailKt.videoThumbnail((String) secondary, (Modifier) primary, (String) onClick, enabled, changed, defaultFlags, composer, parentChanged);
            }
            case 14: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return VerticalPanelComponentsKt.verticalPanel(enabled, (Function0) onClick, (Modifier) primary, (Function3) secondary, changed, defaultFlags, composer, parentChanged);
            }
            // Reached for any kind outside 0 to 14. A caller-chosen kind such as 15 ends here, so
            // that constructor's target must then be a ReportReason.
            default: {
                Composer composer = (Composer) composerObj;
                int parentChanged = ((Integer) changedObj).intValue();
                int changed = this.changed;
                int defaultFlags = this.defaultFlags;
                return VerticalReportPanelKt.reportReasonItem((ReportReason) secondary, enabled, (Function0) onClick, (Modifier) primary, changed, defaultFlags, composer, parentChanged);
            }
        }
    }
}
