/*
 * Packages the arguments of a composable call so that it can be run again as a Function2 that
 * takes only the Composer and the changed flags. The constructor stores eight untyped slots plus
 * changed and default bit flags. invoke casts each slot back to the type its target needs, then
 * appends the Composer and the unboxed changed value. Kind selects among the feedback screen
 * content, a wide navigation rail, a navigation host, the setting screen and the vertical episode
 * panel. The two convenience constructors fix kind to 0 and to 4.
 */
package app.adapters2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.WideNavigationRailColors;
import androidx.compose.material3.WideNavigationRailKt;
import androidx.compose.material3.WideNavigationRailState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;

import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSelectEpisodePanelKt;
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackViewModel;
import com.yy.myuko.shared.presentation.screen.setting.SettingScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableAdapter implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    /**
     * Passed to the target unchanged, together with defaultFlags; this class never reads or alters
     * either value.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The general form leaves kind free and is the only way to reach kinds 1, 2 and 3. Slot order
     * matters because invoke casts each slot by position: for kind 2, first must be a
     * NavHostController and second a NavGraph, or the cast fails.
     */
    public ScreenComposableAdapter(Object first, Object second, Object third, Object fourth, Function fifth, Object sixth, Object seventh, Function eighth, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }


    /**
     * Fixes kind to 0. The Integer parameter goes into seventh and the two Strings after it go
     * into fifth and sixth. invoke passes seventh right after fourth, so the target receives the
     * arguments in this constructor's parameter order, not in slot-name order.
     */
    public ScreenComposableAdapter(Function0 first, String second, String third, String fourth, Integer seventh, String fifth, String sixth, FeedbackViewModel eighth, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.seventh = seventh;
        this.fifth = fifth;
        this.sixth = sixth;
        this.eighth = eighth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind to 4, which invoke handles in its default branch. The title String is stored in
     * second and the entries List in first, and invoke swaps them back so that the panel still
     * receives the title before the list.
     */
    public ScreenComposableAdapter(String second, List first, String third, String fourth, List fifth, Function1 sixth, Function1 seventh, Modifier eighth, int changedFlags, int defaultFlags) {
        this.kind = 4;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Any kind outside 0 to 3 reaches the default branch. An instance from the general constructor
     * with an unlisted kind is therefore treated as the episode panel, and its casts fail unless
     * its slots hold those types.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                return FeedbackScreenKt.invokeFeedbackScreenContent((Function0) this.first, (String) this.second, (String) this.third, (String) this.fourth, (Integer) this.seventh, (String) this.fifth, (String) this.sixth, (FeedbackViewModel) this.eighth, this.changedFlags, this.defaultFlags, composer, intValue);
            case 1:
                return WideNavigationRailKt.g((Modifier) this.first, (WideNavigationRailState) this.second, (Shape) this.third, (WideNavigationRailColors) this.fourth, (Function2) this.fifth, (WindowInsets) this.sixth, (Arrangement.Vertical) this.seventh, (Function2) this.eighth, this.changedFlags, this.defaultFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 2:
                return NavHostKt.l((NavHostController) this.first, (NavGraph) this.second, (Modifier) this.third, (Alignment) this.fourth, (Function1) this.fifth, (Function1) this.sixth, (Function1) this.seventh, (Function1) this.eighth, this.changedFlags, this.defaultFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            case 3:
                return SettingScreenKt.restartSettingScreen((Function0) this.first, (String) this.second, (String) this.third, (Function0) this.fourth, (Function0) this.fifth, (Function0) this.sixth, (Function0) this.seventh, (Function0) this.eighth, this.changedFlags, this.defaultFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
            default:
                String titleText = (String) this.second;
                List entries = (List) this.first;
                String subtitleText = (String) this.third;
                String selectedText = (String) this.fourth;
                List sections = (List) this.fifth;
                Function1 onEntryClick = (Function1) this.sixth;
                Function1 onSectionClick = (Function1) this.seventh;
                Modifier modifier = (Modifier) this.eighth;
                return VerticalSelectEpisodePanelKt.restartVerticalSelectEpisodePanel(titleText, entries, subtitleText, selectedText, sections, onEntryClick, onSectionClick, modifier, this.changedFlags, this.defaultFlags, (Composer) composerObject, ((Integer) changedObject).intValue());
        }
    }
}
