/*
 * Serves thirty no-argument factories behind one Function0, picked by the selector passed in. They
 * cover initial home page and banner state, the home view model's initial state, and Ktor property
 * serializers and defaults. Download API serializers, the ad slot list, JsonElementSerializer
 * members, an addressing default and two router serializers complete the set. invoke calls the
 * chosen factory again on every call and keeps no result itself.
 */
package app.home.lambdas;

import com.yy.myuko.component.ktor.KtorProperties;
import com.yy.myuko.component.ktor.KtorPropertiesDslKt;
import com.yy.myuko.component.ktor.addressing.AddressingPluginConfig;
import com.yy.myuko.shared.data.download.model.CacheListApiData;
import com.yy.myuko.shared.data.download.model.DownloadEpisodesApiData;
import com.yy.myuko.shared.data.download.model.DownloadResolveApiData;
import com.yy.myuko.shared.data.download.model.VideoIdMappingApiData;
import com.yy.myuko.shared.data.download.model.VideoIdMappingRequest;
import com.yy.myuko.shared.domain.ad.AdSlot;
import com.yy.myuko.shared.presentation.navigation.AboutUsRouter;
import com.yy.myuko.shared.presentation.navigation.AuthRouter;
import com.yy.myuko.shared.presentation.screen.main.home.HomePageKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomeViewModel;
import com.yy.myuko.shared.presentation.screen.main.home.component.banner.BannerImageSliderKt;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.json.JsonElementSerializer;

// === Lambda dispatcher ===
public final class SupplierDispatcher implements Function0 {
    public final int selector;

    public SupplierDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Any selector outside 0 to 28, negatives included, falls through to
        // AuthRouter.initialTabSerializer.
        switch (selector) {
            // Cases 0 to 4 cover home page state: four HomePageKt initial values, then the view
            // model's initial state.
            case 0: return HomePageKt.initialSelectedTabState();
            case 1: return HomePageKt.initialNoticeVisibleState();
            case 2: return HomePageKt.initialRefreshingState();
            case 3: return HomePageKt.initialScrollOffsetState();
            case 4: return HomeViewModel.createInitialState();
            // Cases 5 to 14 cover Ktor configuration: three serializers from KtorProperties nested
            // classes, followed by seven defaults from KtorPropertiesDslKt.
            case 5: return KtorProperties.Logging.createSerializer();
            case 6: return KtorProperties.RequestConfig.createSerializer();
            case 7: return KtorProperties.RetryConfig.createSerializer();
            case 8: return KtorPropertiesDslKt.timeoutDefaults();
            case 9: return KtorPropertiesDslKt.loggingDefaults();
            case 10: return KtorPropertiesDslKt.requestConfigDefaults();
            case 11: return KtorPropertiesDslKt.retryConfigDefaults();
            case 12: return KtorPropertiesDslKt.contentNegotiationConfigDefaults();
            case 13: return KtorPropertiesDslKt.jsonConfigDefaults();
            case 14: return KtorPropertiesDslKt.webSocketConfigDefaults();
            // Cases 15 to 19 return serializers for the download API models, one per model.
            case 15: return CacheListApiData.downloadedShowsSerializer();
            case 16: return DownloadEpisodesApiData.episodeListSerializer();
            case 17: return DownloadResolveApiData.resolveItemSerializer();
            case 18: return VideoIdMappingApiData.itemListSerializer();
            case 19: return VideoIdMappingRequest.stringListSerializer();
            case 20: return AdSlot.allSlots();
            case 21: return BannerImageSliderKt.initialBannerPageState();
            // Cases 22 to 26 call JsonElementSerializer members named by single letters, in the
            // order d, b, c, f, e.
            case 22: return JsonElementSerializer.d();
            case 23: return JsonElementSerializer.b();
            case 24: return JsonElementSerializer.c();
            case 25: return JsonElementSerializer.f();
            case 26: return JsonElementSerializer.e();
            // Case 27 supplies the addressing plugin's isOnline default, and case 28 the
            // AboutUsRouter serializer.
            case 27: return AddressingPluginConfig.isOnlineDefault();
            case 28: return AboutUsRouter.createSerializer();
            default: return AuthRouter.initialTabSerializer();
        }
    }
}
