/*
 * Supplies 19 no-argument factories behind one Kotlin Function0, chosen by an int fixed at
 * construction: serializers for request and calendar models, ad preloaders and a default init
 * result, no-op callbacks, initial panel and item states, and an empty progress or action value.
 * invoke calls the chosen static function on every call and returns its result, so whether a value
 * is shared or new depends on that function. With no argument there is no cast, so a wrong index
 * does not fail in the switch; it yields another provider's value.
 */
package player.ui;

import com.yy.myuko.feature.advertising.AdPlatform;
import com.yy.myuko.feature.advertising.Advertising;
import com.yy.myuko.shared.data.calendar.model.CalendarVideoDataInfo;
import com.yy.myuko.shared.data.calendar.model.CalendarVideoInfo;
import com.yy.myuko.shared.data.calendar.model.CalendarVideoResponseData;
import com.yy.myuko.shared.data.playback.model.PlaybackDiagnosticRequest;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.ComposableSingletons$VerticalCommentPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalPlaySourcePanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalResolutionPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSleepTimerPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSpeedPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalBottomBarKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrownormal.NarrowNormalPlayerContentKt;
import com.yy.myuko.shared.presentation.widget.film.FilmItemKt;

import kotlin.jvm.functions.Function0;

/**
 * No-argument provider that forwards to the lambda selected by {@code caseIndex}.
 */
public final class ProviderDispatcher implements Function0 {
    /**
     * Indices 0 to 17 pick listed providers; any other value, negatives included, returns the
     * empty action from the default branch.
     */
    public final int caseIndex;

    public ProviderDispatcher(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Cases 7 to 11 call same-named functions in five different panel files, so the index, not
        // the function name, decides which panel's initial state comes back.
        return switch (caseIndex) {
            case 0 -> PlaybackDiagnosticRequest.createSerializer();
            case 1 -> AdPlatform.getDefaultInitSuccess();
            case 2 -> Advertising.createRewardPreloader();
            case 3 -> Advertising.createInterstitialPreloader();
            case 4 -> Advertising.createSplashPreloader();
            case 5 -> ComposableSingletons$VerticalCommentPanelKt.noOpDismiss();
            case 6 -> ComposableSingletons$VerticalCommentPanelKt.noOpClick();
            case 7 -> DraggablePanelKt.initialPanelState();
            case 8 -> VerticalPlaySourcePanelKt.initialPanelState();
            case 9 -> VerticalResolutionPanelKt.initialPanelState();
            case 10 -> VerticalSleepTimerPanelKt.initialPanelState();
            case 11 -> VerticalSpeedPanelKt.initialPanelState();
            case 12 -> FilmItemKt.initialItemState();
            case 13 -> CalendarVideoDataInfo.createSerializer();
            case 14 -> CalendarVideoInfo.createSerializer();
            case 15 -> CalendarVideoResponseData.getDataSerializer();
            case 16 -> CalendarVideoResponseData.getChannelsSerializer();
            case 17 -> NarrowNormalBottomBarKt.noCacheProgress();
            default -> NarrowNormalPlayerContentKt.emptyAction();
        };
    }
}
