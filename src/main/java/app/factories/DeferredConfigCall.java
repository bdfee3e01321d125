/*
 * Supplies a lazily evaluated default or factory result. An integer kind is the only state and
 * picks which of thirty no-argument static methods invoke calls. The targets span serializers for
 * category, coin, comment, profile and resolve data models, image loader builder and cache
 * helpers, hotplug and skin helpers, and playback state machine helpers. Nothing is computed at
 * construction; each invoke repeats the call and keeps no result.
 */
package app.factories;

import coil3.ImageLoader;
import coil3.RealImageLoaderKt;
import coil3.compose.LocalAsyncImageModelEqualityDelegateKt;
import coil3.compose.LocalAsyncImagePreviewHandlerKt;
import coil3.disk.UtilsKt;

import com.yy.myuko.business.hotplug.store.HotplugStore;
import com.yy.myuko.business.hotplug.util.Util_androidKt;
import com.yy.myuko.business.skins.cache.SkinsImageLoaderFactoryKt;
import com.yy.myuko.business.skins.data.models.BottomBarSkins;
import com.yy.myuko.shared.data.category.model.BillingOptionApiKey;
import com.yy.myuko.shared.data.category.model.CategoryVideoListRequest;
import com.yy.myuko.shared.data.category.model.FilterDimensionApiItem;
import com.yy.myuko.shared.data.category.model.FilterDimensionsApiData;
import com.yy.myuko.shared.data.category.model.SortOptionApiItem;
import com.yy.myuko.shared.data.category.model.SortOptionApiKey;
import com.yy.myuko.shared.data.category.model.TypeApiData;
import com.yy.myuko.shared.data.coin.model.CoinRecordListApiData;
import com.yy.myuko.shared.data.comment.model.CommentApiItem;
import com.yy.myuko.shared.data.profile.model.DefaultAvatarsApiData;
import com.yy.myuko.shared.data.resolve.model.ResolveEpisodesApiData;
import com.yy.myuko.shared.data.resolve.model.ResolveQualitiesApiData;
import com.yy.myuko.shared.domain.playback.usecase.PlaybackDiagnosticSessionStore;
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackStateMachine;

import kotlin.jvm.functions.Function0;

public final class DeferredConfigCall implements Function0 {
    /**
     * Values 0 to 28 have their own case; 29 and every other value, including negatives, reach the
     * comment child serializer.
     */
    public final int kind;

    /**
     * Only stores kind, so building an instance calls none of the targets.
     */
    public DeferredConfigCall(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Neighbouring kinds are grouped by source: 0 to 8 come from category models, 9 to 12 from
        // the image loader, 16 and 17 from the compose image helpers, and 19 to 22 from the
        // playback state machine.
        switch (this.kind) {
            case 0:
                return BillingOptionApiKey.defaultKey();
            case 1:
                return CategoryVideoListRequest.filtersSerializer();
            case 2:
                return FilterDimensionApiItem.itemSerializer();
            case 3:
                return FilterDimensionApiItem.optionsSerializer();
            case 4:
                return FilterDimensionApiItem.valueSerializer();
            case 5:
                return FilterDimensionsApiData.dimensionsSerializer();
            case 6:
                return SortOptionApiItem.keySerializer();
            case 7:
                return SortOptionApiKey.enumSerializer();
            case 8:
                return TypeApiData.typesSerializer();
            case 9:
                return ImageLoader.Builder.c();
            case 10:
                return ImageLoader.Builder.a();
            case 11:
                return RealImageLoaderKt.a();
            case 12:
                return RealImageLoaderKt.b();
            case 13:
                return HotplugStore.Progress.a();
            case 14:
                return DefaultAvatarsApiData.serializer();
            case 15:
                return PlaybackDiagnosticSessionStore.serializer();
            case 16:
                return LocalAsyncImageModelEqualityDelegateKt.a();
            case 17:
                return LocalAsyncImagePreviewHandlerKt.a();
            case 18:
                return Util_androidKt.defaultValue();
            case 19:
                // Kinds 19 to 22 all come from one class, so callers must keep the exact number:
                // swapping 19 and 20 would swap the two results.
                return PlaybackStateMachine.alwaysTrue();
            case 20:
                return PlaybackStateMachine.alwaysFalse();
            case 21:
                return PlaybackStateMachine.nullString();
            case 22:
                return PlaybackStateMachine.noopUnit();
            case 23:
                return SkinsImageLoaderFactoryKt.createMemoryCache();
            case 24:
                return CoinRecordListApiData.serializer();
            case 25:
                return ResolveEpisodesApiData.serializer();
            case 26:
                return ResolveQualitiesApiData.qualityItemSerializer();
            case 27:
                // Kind 27 comes from the disk utility package, not from the image loader helpers
                // at 9 to 12.
                return UtilsKt.a();
            case 28:
                return BottomBarSkins.navigationItemsSerializer();
            default:
                return CommentApiItem.createChildSerializer();
        }
    }
}
