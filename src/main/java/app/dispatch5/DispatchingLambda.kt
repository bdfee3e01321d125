/*
 * Packs many unrelated single-parameter callbacks into one Function1 class. Each instance holds a
 * numeric kind and two captured values. invoke picks the branch for kind, casts receiver, argument
 * and the call-time value to that target's types, and forwards them. All three fields are vals, so
 * an instance runs the same branch every time, and whatever the target returns becomes the
 * lambda's result.
 */
package app.dispatch5

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.serialization.a as serializableSaverA
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.animation.PreviewAnimationClock
import androidx.compose.ui.tooling.animation.search.InfiniteTransitionSearchInfo
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.sqlite.SQLiteConnection
import com.yy.myuko.api.registerModules
import com.yy.myuko.api.secure.ApiProperties
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope
import com.yy.myuko.core.ui.foundation.effect.onLifecycleEventEffect
import com.yy.myuko.core.ui.foundation.layout.observeWindowSize
import com.yy.myuko.feature.advertising.AdPlatform
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderColors
import com.yy.myuko.feature.videoplayer.ui.progress.drawProgressSlider
import com.yy.myuko.shared.data.ad.AndroidAdvertisingInitializer
import com.yy.myuko.shared.data.media.local.MediaLibraryDao_Impl
import com.yy.myuko.shared.data.media.model.VideoDetailEntity
import com.yy.myuko.shared.domain.cache.model.DownloadedEpisodeDetails
import com.yy.myuko.shared.domain.search.model.SearchConfig
import com.yy.myuko.shared.presentation.screen.cast.CastAction
import com.yy.myuko.shared.presentation.screen.cast.CastViewModel
import com.yy.myuko.shared.presentation.screen.cast.handleCastAction
import com.yy.myuko.shared.presentation.screen.coin.CoinDetailState
import com.yy.myuko.shared.presentation.screen.coin.buildCoinDetailList
import com.yy.myuko.shared.presentation.screen.download.CacheListState
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailState
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeUi
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailState
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailViewModel
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeUi
import com.yy.myuko.shared.presentation.screen.download.buildCacheList
import com.yy.myuko.shared.presentation.screen.download.buildCachingEpisodeList
import com.yy.myuko.shared.presentation.screen.download.buildDownloadedEpisodeList
import com.yy.myuko.shared.presentation.screen.download.onCachingEpisodeChecked
import com.yy.myuko.shared.presentation.screen.download.onDownloadedEpisodeChecked
import com.yy.myuko.shared.presentation.screen.episode.EpisodeViewModel
import com.yy.myuko.shared.presentation.screen.episode.createScreenActiveEffect
import com.yy.myuko.shared.presentation.screen.episode.setFullscreenMode
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentState
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentViewModel
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.renderCommentMenuItem
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentMenuItem
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.PanelCardItemsScope
import com.yy.myuko.shared.presentation.screen.profileedit.buildAvatarGrid
import com.yy.myuko.shared.presentation.screen.profileedit.renderPhotoRow
import com.yy.myuko.shared.presentation.screen.search.SearchUiState
import com.yy.myuko.shared.presentation.screen.search.SearchViewModel
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionUiState
import com.yy.myuko.shared.presentation.screen.subscription.buildSubscriptionReminderList
import com.yy.myuko.shared.presentation.screen.welfare.WelfareViewModel
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import io.ktor.client.plugins.websocket.r
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HeadersBuilder
import io.ktor.network.sockets.a as cioReaderA
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlinx.coroutines.Job
import kotlinx.serialization.KSerializer
import org.koin.core.module.Module

/** Single-argument lambda whose body is selected by [kind], using two captured values. */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : (Any?) -> Any?  {

    /**
     * Kinds 0 to 28 each have a branch, and every other value, negatives included, reaches the
     * final else. A mismatched capture is caught only at call time: a wrong class throws
     * ClassCastException and null cast to a non-null type throws NullPointerException. Generic and
     * function casts check just the raw class, so for example any Function0 passes as () -> Unit.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> drawProgressSlider(
            onSeek = receiver as () -> Unit,
            colors = argument as MediaProgressSliderColors,
            scope = p1 as DrawScope,
        )
        // Only List and MutableState themselves are checked here, not their element or value
        // types.
        1 -> buildAvatarGrid(receiver as List<*>, argument as MutableState<String?>, p1 as LazyGridScope)
        // Here the call-time value is a List rather than a scope; the IntRange and (Int) -> Unit
        // captures go first.
        2 -> renderPhotoRow(receiver as IntRange, argument as (Int) -> Unit, p1 as List<Any?>)
        // Kinds 3 to 5 forward to single-letter library functions; only the argument order is
        // fixed here: both captures first, then the call-time value.
        3 -> BearerAuthProvider.a(receiver as BearerTokens, argument as HttpRequestBuilder, p1 as HeadersBuilder)
        // Because the cast is to Int?, a null capture is accepted and passed through.
        4 -> r(receiver as Int?, argument as (HttpRequestBuilder) -> Unit, p1 as HttpRequestBuilder)
        // Ref.IntRef is a mutable box, so whatever is stored in it stays visible to the creator of
        // this lambda and to later calls on the same instance.
        5 -> cioReaderA(receiver as Ref.IntRef, argument as ReadableByteChannel, p1 as ByteBuffer)
        6 -> onLifecycleEventEffect(
            onStopEvent = receiver as State<() -> Unit>,
            onResumeEvent = argument as State<() -> Unit>,
            scope = p1 as DisposableEffectScope
        )
        // Kinds 7 and 8 share the SearchViewModel receiver, but 8 requires the narrower
        // SearchUiState.Search and throws ClassCastException for any other state subtype.
        7 -> SearchViewModel.applySearchConfig(
            viewModel = receiver as SearchViewModel,
            config = argument as SearchConfig,
            state = p1 as SearchUiState
        )
        8 -> SearchViewModel.applyKeyword(
            viewModel = receiver as SearchViewModel,
            keyword = argument as String,
            search = p1 as SearchUiState.Search)
        9 -> registerModules(
            scope = receiver as KoinAutoConfigurationScope,
            apiProps = argument as ApiProperties,
            module = p1 as Module
        )
        10 -> handleCastAction(
            onBack = receiver as () -> Unit,
            viewModel = argument as CastViewModel,
            action = p1 as CastAction
        )
        11 -> buildCoinDetailList(
            state = receiver as CoinDetailState,
            semiBoldFamily = argument as FontFamily,
            scope = p1 as LazyListScope
        )
        // The KSerializer<Any?> cast is unchecked, so the serializer's real type parameter is
        // never verified here.
        12 -> serializableSaverA(
            receiver as KSerializer<Any?>,
            argument as SavedStateConfiguration,
            p1 as Bundle
        )
        13 -> observeWindowSize(
            activity = receiver as ComponentActivity,
            windowSize = argument as MutableState<*>,
            scope = p1 as DisposableEffectScope
        )
        // The entity is fixed at capture, so one instance inserts the same VideoDetailEntity on
        // whichever connection it is invoked with.
        14 -> MediaLibraryDao_Impl.insertVideoDetail(
            self = receiver as MediaLibraryDao_Impl,
            item = argument as VideoDetailEntity,
            connection = p1 as SQLiteConnection
        )
        // Here the plain String capture comes first, ahead of the initializer.
        15 -> AndroidAdvertisingInitializer.configurePlatform(
            receiver as String,
            argument as AndroidAdvertisingInitializer,
            p1 as AdPlatform
        )
        // Kinds 16 and 17 report clicks with a String, while 19 passes a whole
        // DownloadedEpisodeUi; swapping these callbacks is not caught by the raw Function1 cast.
        16 -> buildCacheList(
            state = receiver as CacheListState,
            onEpisodeClick = argument as (String) -> Unit,
            scope = p1 as LazyListScope
        )
        17 -> buildCachingEpisodeList(
            state = receiver as CachingEpisodeDetailState,
            onEpisodeClick = argument as (String) -> Unit,
            scope = p1 as LazyListScope
        )
        // For kinds 18 and 20 the Boolean comes from the call and is passed last.
        18 -> onCachingEpisodeChecked(receiver as (Boolean) -> Unit, argument as CachingEpisodeUi, p1 as Boolean)
        19 -> buildDownloadedEpisodeList(
            state = receiver as DownloadedEpisodeDetailState,
            onEpisodeClick = argument as (DownloadedEpisodeUi) -> Unit,
            scope = p1 as LazyListScope
        )
        20 -> onDownloadedEpisodeChecked(receiver as (Boolean) -> Unit, argument as DownloadedEpisodeUi, p1 as Boolean)
        // Here the captured data object, not the view model, is the first capture.
        21 -> DownloadedEpisodeDetailViewModel.applyDetails(
            details = receiver as DownloadedEpisodeDetails,
            viewModel = argument as DownloadedEpisodeDetailViewModel,
            state = p1 as DownloadedEpisodeDetailState
        )
        22 -> (receiver as EpisodeViewModel).createScreenActiveEffect(
            activeEpisodes = argument as MutableState<*>,
            scope = p1 as DisposableEffectScope
        )
        // The roles are reversed: the call-time Boolean becomes enabled and the captured
        // State<Boolean> becomes isFullscreen.
        23 -> (receiver as EpisodeViewModel).setFullscreenMode(
            enabled = p1 as Boolean,
            isFullscreen = argument as State<Boolean>
        )
        // The receiver must be an instance of the one-capture class in io.ktor.util.cio; a plain
        // Kotlin lambda fails this cast.
        24 -> CommentViewModel.applyCommentState(receiver as io.ktor.util.cio.a, argument as String, p1 as CommentState)
        // Any three-parameter function passes this raw Function3 cast whatever its parameter
        // types.
        25 -> buildSubscriptionReminderList(
            uiState = receiver as SubscriptionUiState,
            onToggleEpisodeReminder = argument as (episodeId: String, mediaId: String, enable: Boolean) -> Unit,
            scope = p1 as LazyListScope
        )
        26 -> renderCommentMenuItem(receiver as CommentMenuItem, argument as (CommentMenuItem) -> Unit, p1 as PanelCardItemsScope)
        27 -> WelfareViewModel.handleLoadError(receiver as WelfareViewModel, argument as Job, p1 as Throwable)
        // Kind 28 and the else branch pass p1 without a cast, so any value, null included, reaches
        // PreviewAnimationClock.
        28 -> PreviewAnimationClock.a(
            receiver as InfiniteTransitionSearchInfo,
            argument as PreviewAnimationClock,
            p1,
        )
        else -> PreviewAnimationClock.b(receiver as PreviewAnimationClock, argument as String, p1)
    }
}
