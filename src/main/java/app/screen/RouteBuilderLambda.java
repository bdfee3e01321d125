/*
 * Captures an int index plus three object slots for one of three calls. Kind 0 builds a
 * switch-error source from a starting PlaybackState, kind 1 configures a navigation argument from
 * a route serializer, and any other kind fills a resolution panel's card items. What each slot
 * means changes with kind, and invoke casts the slots to match.
 */
package app.screen;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.serialization.RouteSerializerKt;

import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.shared.domain.playback.error.PlaybackError;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection;
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.PanelCardItemsScope;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalResolutionPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackStateMachine;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.KSerializer;

// Several Function1 lambdas merged into one class; kind selects which body runs.
public final class RouteBuilderLambda implements Function1 {
    public final int kind;
    public final Object payload;
    public final Object label;
    public final int index;
    public final Object extra;

    /**
     * The caller chooses kind and must fill payload, label and extra with the types the chosen
     * branch casts to. For kind 0 that is an EpisodeSelection, a String and an Availability error.
     */
    public RouteBuilderLambda(int index, int kind, Object payload, Object label, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.label = label;
        this.index = index;
        this.extra = extra;
    }

    /**
     * Fixes kind to 1. The int route goes into index and the String route2 into label, which is
     * where the navigation branch reads them.
     */
    public RouteBuilderLambda(KSerializer typeSerial0, int route, Map typeMap, String route2) {
        this.kind = 1;
        this.payload = typeSerial0;
        this.index = route;
        this.extra = typeMap;
        this.label = route2;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                PlaybackState starting = (PlaybackState) arg;
                return PlaybackStateMachine.buildSwitchErrorSource((EpisodeSelection) this.payload, (String) this.label, this.index, (PlaybackError.Availability) this.extra, starting);
            }
            case 1: {
                NavArgumentBuilder navArgument = (NavArgumentBuilder) arg;
                // The argument order differs from the field order: extra is passed before label,
                // and the NavArgumentBuilder comes last.
                return RouteSerializerKt.c((KSerializer) this.payload, this.index, (Map) this.extra, (String) this.label, navArgument);
            }
            default: {
                PanelCardItemsScope panelCardItemsScope = (PanelCardItemsScope) arg;
                // In the panel branch, label holds the color scheme, index the selected position,
                // payload the item list and extra a Function1 callback.
                MyukoColorScheme colorScheme = (MyukoColorScheme) this.label;
                int selectedIndex = this.index;
                return VerticalResolutionPanelKt.invokePanelCardItems((List) this.payload, colorScheme, selectedIndex, (Function1) this.extra, panelCardItemsScope);
            }
        }
    }
}
