/*
 * Turns an int kind into a no-argument factory: each invoke calls one static, argument-free helper
 * chosen by kind and returns its result. No target is captured, so the result depends only on kind
 * and on the helper. Nothing is stored between calls, so every invoke calls the helper again and
 * may return a new object.
 */
package app.norrono;

import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import com.yy.myuko.business.hotplug.core.HotplugDownloadKt;
import com.yy.myuko.business.hotplug.model.PatchCheckRequestDto;
import com.yy.myuko.business.hotplug.model.PatchReportRequestDto;
import com.yy.myuko.feature.cast.proxy.CastProxyServer;
import com.yy.myuko.feature.cast.ssdp.DeviceResolutionPool;
import com.yy.myuko.feature.cast.ssdp.LocationResolutionTracker;
import com.yy.myuko.feature.danmaku.api.TimeBasedDanmakuSession;
import com.yy.myuko.shared.data.category.model.BillingOptionApiItem;
import com.yy.myuko.shared.data.player.model.PlayerPreferences;
import com.yy.myuko.shared.data.playhistory.model.PlayHistoryApiResponseData;
import com.yy.myuko.shared.data.playhistory.model.PlayHistoryBatchDeleteRequest;
import com.yy.myuko.shared.domain.notice.model.Notice;
import com.yy.myuko.shared.domain.notice.model.NoticeContentType;
import com.yy.myuko.shared.domain.notice.model.NoticeListResult;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerBottomBarKt;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import io.ktor.util.date.GMTDate;

import kotlin.jvm.functions.Function0;

// Shared no-argument factory; kind selects which static factory is invoked.
public final class LazyFactoryInvoker implements Function0 {

    /**
     * Fixed at construction, so one instance always reaches the same helper; 0 to 28 match a case
     * and anything else goes to default.
     */
    public final int kind;

    /**
     * No range check: an out-of-range kind is accepted and only shows up as the default branch
     * when invoke runs.
     */
    public LazyFactoryInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Case numbers are the contract with whoever constructs instances; changing a number
        // redirects those callers to a different helper.
        switch (kind) {
            case 0: return PlayerPreferences.createChildSerializer();
            case 1: return PlayerPreferences.createNestedChildSerializer();
            case 2: return HotplugDownloadKt.createLazyValue();
            case 3: return CastProxyServer.createLazyValue();
            case 4: return Notice.createChildSerializer();
            case 5: return NoticeContentType.createSerializer();
            case 6: return NoticeListResult.createChildSerializer();
            // Cases 7 to 18 call helpers declared on two player widget classes, one per kind.
            case 7: return PlayerBottomBarKt.initialSliderPosition();
            case 8: return PlayerBottomBarKt.initialDraggingState();
            case 9: return PlayerBottomBarKt.initialSpeedMenuState();
            case 10: return PlayerBottomBarKt.initialQualityMenuState();
            case 11: return PlayerBottomBarKt.initialEpisodeMenuState();
            case 12: return PlayerBottomBarKt.initialDanmakuMenuState();
            case 13: return PlayerBottomBarKt.initialSettingsMenuState();
            case 14: return PlayerBottomBarKt.initialVolumeState();
            case 15: return PlayerBottomBarKt.initialTooltipState();
            case 16: return PlayerContentKt.initialControlsVisible();
            case 17: return PlayerContentKt.initialLockedState();
            case 18: return PlayerContentKt.initialGestureState();
            case 19: return GMTDate.b();
            case 20: return GMTDate.a();
            case 21: return DeviceResolutionPool.createLazyValue();
            case 22: return LocationResolutionTracker.createLazyValue();
            case 23: return LocalSavedStateRegistryOwnerKt.a();
            case 24: return PlayHistoryApiResponseData.createChildSerializer();
            case 25: return PlayHistoryBatchDeleteRequest.createChildSerializer();
            case 26: return PatchCheckRequestDto.createChildSerializer();
            case 27: return PatchReportRequestDto.createChildSerializer();
            case 28: return TimeBasedDanmakuSession.createLazyValue();
            // Negative kinds and kinds above 28 both land here, so they silently return this
            // helper's result rather than failing.
            default: return BillingOptionApiItem.createChildSerializer();
        }
    }
}
