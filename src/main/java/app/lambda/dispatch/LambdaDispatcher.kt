/*
 * Adapts a fixed set of calls to the single Function1<Any?, Any?> type: each instance is built
 * with a caseId that picks one call and two captured values, target and argument, that are reused
 * on every invoke. On each invoke the runtime parameter p1 is cast, along with the captured
 * values, to the types the chosen call needs, and that call's result is returned as Any?. Cases 0
 * to 28 each name their own call, and every other caseId, negatives included, takes the
 * InfiniteTransition branch. No field is mutable, so one instance can be invoked repeatedly, but
 * caseId, target and argument must agree at construction, because a mismatch surfaces only as a
 * cast failure at invoke time.
 */
package app.lambda.dispatch

import android.content.Context
import androidx.collection.LongSparseArray
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.sqlite.SQLiteConnection
import com.fleeksoft.ksoup.parser.CharacterReader
import com.yy.myuko.business.base.error.GenericError
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao_Impl
import com.yy.myuko.business.videodownload.protocol.HlsDownloadHandler
import com.yy.myuko.business.videodownload.protocol.M3u8Playlist
import com.yy.myuko.business.videodownload.protocol.ResourceRef
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope
import com.yy.myuko.component.ktor.configureCallValidator
import com.yy.myuko.component.ktor.configureCookies
import com.yy.myuko.component.ktor.configureKtorClient
import com.yy.myuko.component.ktor.KtorProperties
import com.yy.myuko.component.ktor.addressing.AddressingProperties
import com.yy.myuko.component.ktor.addressing.registerDefinitions
import com.yy.myuko.component.ktor.registerKtorDefinitions
import com.yy.myuko.component.room.registerRoomDefinitions
import com.yy.myuko.component.room.RoomProperties
import com.yy.myuko.component.sentry.SentryLogWriter
import com.yy.myuko.feature.cast.proxy.CastProxyServer
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState
import com.yy.myuko.feature.danmaku.ui.FloatingDanmaku
import com.yy.myuko.feature.danmaku.ui.FloatingDanmakuTrack
import com.yy.myuko.feature.danmaku.ui.SizeSpecifiedDanmaku
import com.yy.myuko.shared.data.danmaku.local.DanmakuSnapshotDao_Impl
import com.yy.myuko.shared.data.danmaku.model.DanmakuSnapshotEntity
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryRecordDao_Impl
import com.yy.myuko.shared.data.playhistory.model.PlayHistoryRecordEntity
import com.yy.myuko.shared.data.playhistory.model.PlayHistoryTombstoneEntity
import com.yy.myuko.shared.domain.danmaku.model.DanmakuBlockedWordsMutation
import com.yy.myuko.shared.domain.feedback.model.FeedbackReplyListResult
import com.yy.myuko.shared.presentation.screen.episode.EpisodeSelection
import com.yy.myuko.shared.presentation.screen.episode.PlaybackState
import com.yy.myuko.shared.presentation.screen.episode.ResolveCause
import com.yy.myuko.shared.presentation.screen.episode.player.status.observeSystemStatus
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuState
import com.yy.myuko.shared.presentation.screen.episode.statemachine.danmaku.DanmakuStateMachine
import com.yy.myuko.shared.presentation.screen.episode.statemachine.playback.PlaybackStateMachine
import com.yy.myuko.shared.presentation.screen.episode.widget.launchPageScroll
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailUiState
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailViewModel
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListUiState
import com.yy.myuko.shared.presentation.screen.feedback.list.buildFeedbackList
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel
import com.yy.myuko.shared.presentation.screen.film.loadFilmPage
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentState
import com.yy.myuko.shared.presentation.screen.main.home.CategoryContentStateMachine
import com.yy.myuko.shared.presentation.screen.main.home.HomeViewModel
import com.yy.myuko.shared.presentation.screen.main.home.continueWatchingAction
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryContentUiModel
import com.yy.myuko.shared.domain.playhistory.model.ContinueWatchingItem
import handler.HandlerTask
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.sentry.kotlin.multiplatform.SentryLevel
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerContext
import kotlin.jvm.internal.Ref
import okhttp3.internal.cache.DiskLruCache
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.scope.Scope

/** 按 caseId 分派到对应回调，传入构造时捕获的 target、argument 与调用参数。 */
class LambdaDispatcher(
    val caseId: Int,
    val target: Any?,
    val argument: Any?,
) : Function1<Any?, Any?> {
    /**
     * Casts to generic types check only the raw class, so the element types of maps, lists and
     * function types are not verified here, and a wrong element type fails later inside the called
     * code.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // Each as cast throws ClassCastException for a value of another class, and casting null to
        // a non-null type throws too; in this case only argument and p1, cast to String?, may be
        // null.
        0 -> CastProxyServer.addCastEntry(target as LinkedHashMap<*, *>, argument as String?, p1 as String?)
        // In the DAO cases 1, 2 and 16 the DAO is captured as target and the entity as argument,
        // so the SQLiteConnection is the only value supplied at call time.
        1 -> PlayHistoryRecordDao_Impl.execUpsertDeleteTombstone(
            target as PlayHistoryRecordDao_Impl,
            argument as PlayHistoryTombstoneEntity,
            p1 as SQLiteConnection
        )
        2 -> PlayHistoryRecordDao_Impl.execUpsert(
            target as PlayHistoryRecordDao_Impl,
            argument as PlayHistoryRecordEntity,
            p1 as SQLiteConnection
        )
        // Extension cases like this one use target as the receiver, with argument and p1 following
        // as ordinary parameters.
        3 -> (target as Context).observeSystemStatus(
            argument as MutableState<*>,
            p1 as DisposableEffectScope
        )
        4 -> DanmakuStateMachine.applyBlockedWordsMutation(
            target as DanmakuStateMachine,
            argument as DanmakuBlockedWordsMutation,
            p1 as DanmakuState
        )
        // target is a lambda with a DanmakuHostState receiver; the cast checks only that it is a
        // Function1, so a lambda for another receiver type fails only when the callee runs it.
        5 -> DanmakuHostState.applyHostDanmaku(
            target as (DanmakuHostState.() -> Unit),
            argument as DanmakuHostState,
            p1 as SizeSpecifiedDanmaku
        )
        6 -> FloatingDanmakuTrack.placeDanmaku(
            target as FloatingDanmakuTrack,
            argument as FloatingDanmaku,
            p1 as FloatingDanmaku
        )
        7 -> PlaybackStateMachine.withSelectionOnly(
            target as EpisodeSelection,
            argument as ResolveCause,
            p1 as PlaybackState
        )
        // The casts fix the parameter order: the captured HandlerContext, the captured
        // HandlerTask, then the Throwable passed at call time.
        8 -> HandlerContext.c(target as HandlerContext, argument as HandlerTask, p1 as Throwable)
        // p1 is cast to a non-null Int, so a null or a boxed Long page index fails the cast
        // instead of being converted.
        9 -> (target as CoroutineScope).launchPageScroll(argument as PagerState, p1 as Int)
        10 -> FeedbackDetailViewModel.applyPollResult(
            target as List<*>,
            argument as FeedbackReplyListResult,
            p1 as FeedbackDetailUiState
        )
        // Here the connection is captured as argument and the LongSparseArray arrives as p1, the
        // reverse of the DAO write cases.
        11 -> VideoDownloadDao_Impl.fetchPartRelationship(
            target as VideoDownloadDao_Impl,
            argument as SQLiteConnection,
            p1 as LongSparseArray<*>
        )
        12 -> (target as FeedbackListUiState).buildFeedbackList(
            argument as Function1<*, *>,
            p1 as LazyListScope
        )
        13 -> CharacterReader.k(target as CharacterReader, argument as CharArray, p1 as Char)
        14 -> HlsDownloadHandler.localFileName(
            target as M3u8Playlist.Media,
            argument as Map<ResourceRef, String>,
            p1 as ResourceRef
        )
        // As in case 9, p1 must already be a boxed Int.
        15 -> (target as State<*>).loadFilmPage(argument as AllFilmViewModel, p1 as Int)
        16 -> DanmakuSnapshotDao_Impl.insertSnapshotIgnore(
            target as DanmakuSnapshotDao_Impl,
            argument as DanmakuSnapshotEntity,
            p1 as SQLiteConnection
        )
        // argument is a lambda with a KoinApplication receiver, checked only as Function1, and p1
        // is the KoinApplication passed at call time.
        17 -> KoinBoot.configureKoin(
            target as KoinBoot,
            argument as (KoinApplication.() -> Unit),
            p1 as KoinApplication
        )
        18 -> CategoryContentStateMachine.applyCategoryState(
            target as CategoryContentUiModel,
            argument as GenericError,
            p1 as CategoryContentState
        )
        // The receiver is a three-parameter function, checked only as Function3, with the
        // HomeViewModel captured and the ContinueWatchingItem supplied at call time.
        19 -> (target as (Boolean, ContinueWatchingItem, Int) -> Unit).continueWatchingAction(
            argument as HomeViewModel,
            p1 as ContinueWatchingItem
        )
        // Ref.ObjectRef is Kotlin's holder for a captured var, so writes through it are visible to
        // every other holder of the same reference.
        20 -> HomeViewModel.createCategoryContentMachine(
            target as Ref.ObjectRef<*>,
            argument as HomeViewModel,
            p1 as com.freeletics.flowredux2.State<*>
        )
        // target and argument are both lists and differ only by position, so swapping them at
        // construction still passes the star-projected casts.
        21 -> (target as List<*>).configureCallValidator(
            argument as List<*>,
            p1 as HttpCallValidatorConfig
        )
        22 -> (target as CookiesStorage).configureCookies(
            argument as List<Pair<String, String>>,
            p1 as HttpCookies.Config
        )
        // Cases 23, 25 and 26 share one shape: a KoinAutoConfigurationScope receiver, a properties
        // object captured as argument and the Koin Module as p1; they differ only in which
        // properties type argument must be.
        23 -> (target as KoinAutoConfigurationScope).registerKtorDefinitions(
            argument as KtorProperties,
            p1 as Module
        )
        24 -> (target as KtorProperties).configureKtorClient(argument as Scope, p1 as HttpClientConfig<*>)
        25 -> (target as KoinAutoConfigurationScope).registerDefinitions(
            argument as AddressingProperties,
            p1 as Module
        )
        26 -> (target as KoinAutoConfigurationScope).registerRoomDefinitions(
            argument as RoomProperties,
            p1 as Module
        )
        // The Sentry Scope is written fully qualified because the simple name Scope already refers
        // to the imported Koin scope.
        27 -> SentryLogWriter.writeLog(
            target as SentryLevel,
            argument as String,
            p1 as io.sentry.kotlin.multiplatform.Scope
        )
        // Case 28 is the last explicit id; any caseId above 28 or below 0, for example 29 or -1,
        // skips every named branch and reaches the else branch below.
        28 -> DiskLruCache.Editor.a(target as DiskLruCache, argument as DiskLruCache.Editor, p1 as IOException)
        else -> InfiniteTransitionKt.b(
            target as InfiniteTransition,
            argument as InfiniteTransition.TransitionAnimationState<*, *>,
            p1 as DisposableEffectScope
        )
    }
}
