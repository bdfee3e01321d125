/*
 * Gathers many unrelated one-argument functions used across the app into one stateless type. The
 * functions cover skin store setup and grid spans, player track checks, HTTP logging and JSON
 * setup, dependency module definitions, and download screen item keys, click handlers and state
 * changes. Each instance holds only an id. invoke casts its argument to the type the chosen target
 * expects and returns that target's result. Because the id is the only state, two instances with
 * the same id act the same.
 */
package ui.references;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.media3.common.Tracks;

import com.yy.myuko.api.logging.ApiHttpLoggingKt;
import com.yy.myuko.business.skins.data.models.SkinsConfig;
import com.yy.myuko.core.ui.foundation.layout.grid.GridParentData;
import com.yy.myuko.feature.advertising.builder.PlatformConfigBuilder;
import com.yy.myuko.shared.data.ad.AndroidAdvertisingInitializer;
import com.yy.myuko.shared.data.membership.MembershipRepositoryImpl;
import com.yy.myuko.shared.domain.device.di.DeviceDomainModuleKt;
import com.yy.myuko.shared.domain.download.model.DownloadEpisode;
import com.yy.myuko.shared.presentation.screen.download.CacheListAction;
import com.yy.myuko.shared.presentation.screen.download.CacheListScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CacheVideoItem;
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailAction;
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeUi;
import com.yy.myuko.shared.presentation.screen.download.ComposableSingletons$CacheListScreenKt;
import com.yy.myuko.shared.presentation.screen.download.ComposableSingletons$CachingEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.ComposableSingletons$DownloadedEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectState;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectViewModel;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailAction;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeUi;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreScreenKt;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreState;
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreViewModel;

import io.ktor.client.plugins.api.ClientPluginBuilder;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

import org.koin.core.module.Module;
import org.tallator.mediamp.exoplayer.ExoPlayerMediampPlayer$exoPlayer$1$2$1;

public final class FunctionDispatcher implements Function1 {
    // Selects which function the argument is passed to.
    public final int id;

    /**
     * No bounds check is made. Ids 0 to 28 pick specific cases, and every other value, including
     * negatives, falls to the default case.
     */
    public FunctionDispatcher(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case casts obj to the type its target expects. Passing the wrong kind of value for
        // an id throws ClassCastException instead of returning a result.
        switch (this.id) {
            case 0:
                return SkinStoreScreenKt.createSkinStoreViewModel((CreationExtras) obj);
            case 1:
                return SkinStoreScreenKt.skinKey((SkinsConfig) obj);
            case 2:
                return SkinStoreScreenKt.headerSpan((LazyGridItemSpanScope) obj);
            case 3:
                return SkinStoreScreenKt.footerSpan((LazyGridItemSpanScope) obj);
            case 4:
                return SkinStoreViewModel.startLoading((SkinStoreState) obj);
            case 5:
                return SkinStoreViewModel.stopLoading((SkinStoreState) obj);
            case 6:
                // Ids 6 and 7 both take a Tracks.Group from the player library and pass it on
                // unchanged.
                return ExoPlayerMediampPlayer$exoPlayer$1$2$1.d((Tracks.Group) obj);
            case 7:
                return ExoPlayerMediampPlayer$exoPlayer$1$2$1.b((Tracks.Group) obj);
            case 8:
                return ApiHttpLoggingKt.installHttpLogging((ClientPluginBuilder) obj);
            case 9:
                // Id 9 accepts only null. Any non-null argument throws ClassCastException, and
                // null returns the default grid parent data without using the argument.
                if (obj != null) {
                    throw new ClassCastException();
                }
                return GridParentData.defaultParentData();
            case 10:
                return AndroidAdvertisingInitializer.configureConsent((PlatformConfigBuilder) obj);
            case 11:
                return MembershipRepositoryImpl.configureJson((JsonBuilder) obj);
            case 12:
                return DeviceDomainModuleKt.defineDeviceDomainModule((Module) obj);
            case 13:
                // Ids 13, 15 and 18 cast to Long, and id 23 casts to Integer. A boxed value of
                // another numeric type, such as an Integer for id 13, throws ClassCastException.
                return CacheListScreenKt.onCacheIdClick((Long) obj);
            case 14:
                return CacheListScreenKt.cacheVideoKey((CacheVideoItem) obj);
            case 15:
                return CacheListScreenKt.onCacheIdLongClick((Long) obj);
            case 16:
                return CacheListScreenKt.createCacheListViewModel((CreationExtras) obj);
            case 17:
                return CachingEpisodeDetailScreenKt.cachingEpisodeKey((CachingEpisodeUi) obj);
            case 18:
                return CachingEpisodeDetailScreenKt.onCachingEpisodeClick((Long) obj);
            case 19:
                return CachingEpisodeDetailScreenKt.createCachingEpisodeDetailViewModel((CreationExtras) obj);
            case 20:
                // Ids 20 to 22 each take a screen action of their own type and pass it to the
                // matching singleton handler.
                return ComposableSingletons$CacheListScreenKt.ignoreCacheListAction((CacheListAction) obj);
            case 21:
                return ComposableSingletons$CachingEpisodeDetailScreenKt.ignoreCachingAction((CachingEpisodeDetailAction) obj);
            case 22:
                return ComposableSingletons$DownloadedEpisodeDetailScreenKt.ignoreDownloadedAction((DownloadedEpisodeDetailAction) obj);
            case 23:
                return DownloadSelectScreenKt.onIgnoreIndex((Integer) obj);
            case 24:
                return DownloadSelectScreenKt.listEpisodeKey((DownloadEpisode) obj);
            case 25:
                return DownloadSelectScreenKt.gridEpisodeKey((DownloadEpisode) obj);
            case 26:
                // Ids 26 to 28 each take a DownloadSelectState and pass it to a state-changing
                // function on the view model.
                return DownloadSelectViewModel.showLoginRequiredSheet((DownloadSelectState) obj);
            case 27:
                return DownloadSelectViewModel.showQuotaExhaustedSheet((DownloadSelectState) obj);
            case 28:
                return DownloadSelectViewModel.clearLoading((DownloadSelectState) obj);
            // Ids 29 and above, and negatives, build the downloaded episode key, so the argument
            // must be a DownloadedEpisodeUi.
            default:
                return DownloadedEpisodeDetailScreenKt.downloadedEpisodeKey((DownloadedEpisodeUi) obj);
        }
    }
}
