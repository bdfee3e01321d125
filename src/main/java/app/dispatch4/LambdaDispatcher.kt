/*
 * Turns one of thirty deferred calls into a no-argument function. The constructor records a kind
 * code and two captured values. invoke switches on the code, casts the two values to the types
 * that call expects and returns whatever it returns. Codes 0 through 28 each map to one call, and
 * every other code runs the download-quality selection. The calls span screen event handlers,
 * HTTP/2, Ktor and Koin helpers, and only the kind code tells them apart.
 */
package app.dispatch4

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.multiplatform.webview.web.WebViewState
import com.multiplatform.webview.web.WebViewStateKt
import com.yy.myuko.feature.videoplayer.ui.gesture.FastSkipStateKt
import com.yy.myuko.feature.videoplayer.ui.gesture.PlayerFastSkipState
import com.yy.myuko.feature.videoplayer.ui.gesture.SkipDirection
import com.yy.myuko.feature.videoplayer.ui.progress.MediaProgressSliderKt
import com.yy.myuko.shared.domain.coin.model.CoinRecordFilter
import com.yy.myuko.shared.domain.device.model.LoginDevice
import com.yy.myuko.shared.domain.download.model.DownloadQualityOption
import com.yy.myuko.shared.domain.favorite.model.FavoriteItem
import com.yy.myuko.shared.domain.membership.model.MembershipLevel
import com.yy.myuko.shared.domain.playhistory.model.PlayHistory
import com.yy.myuko.shared.domain.profile.model.PresetAvatar
import com.yy.myuko.shared.presentation.screen.auth.component.LoginPageKt
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailOverlay
import com.yy.myuko.shared.presentation.screen.bindingemail.BindEmailPromptRequest
import com.yy.myuko.shared.presentation.screen.calendar.CalendarDayState
import com.yy.myuko.shared.presentation.screen.calendar.CalendarScreenKt
import com.yy.myuko.shared.presentation.screen.cast.CastDeviceInfo
import com.yy.myuko.shared.presentation.screen.cast.CastScreenKt
import com.yy.myuko.shared.presentation.screen.coin.CoinDetailState
import com.yy.myuko.shared.presentation.screen.coin.GoldCoinDetailScreenKt
import com.yy.myuko.shared.presentation.screen.device.DeviceManageScreenKt
import com.yy.myuko.shared.presentation.screen.device.DeviceManageState
import com.yy.myuko.shared.presentation.screen.device.DeviceManageViewModel
import com.yy.myuko.shared.presentation.screen.download.CacheListScreenKt
import com.yy.myuko.shared.presentation.screen.download.CacheListViewModel
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailScreenKt
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailState
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt
import com.yy.myuko.shared.presentation.screen.main.me.MePageKt
import com.yy.myuko.shared.presentation.screen.membercenter.MemberCenterScreenKt
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditScreenKt
import com.yy.myuko.shared.presentation.screen.search.component.SearchHistoryKt
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreScreenKt
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreViewModel
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory

// Bundles many no-argument callbacks; kind selects which one runs with the two captured values.
class LambdaDispatcher : Function0<Any?> {
    /**
     * Fixed at construction. Codes 0 to 28 select their own branch, and any other value, negative
     * ones included, falls to the final branch.
     */
    val kind: Int
    /**
     * target is usually the receiver or callback and argument the value handed to it. For kinds 12
     * and 20, however, invoke passes argument as the first parameter and target as the second.
     */
    val target: Any?
    val argument: Any?

    constructor(
        kind: Int,
        target: Any?,
        argument: Any?,
    ) {
        // Nothing here checks that kind matches the types of target and argument. A mismatch
        // surfaces only when invoke runs, as a failed cast.
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * The chosen call's result is returned unchanged as Any?, so the caller gets exactly what that
     * call produced.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> LoginPageKt.handleLoginDismiss(target as FocusManager, argument as Function0<Unit>)
            // Kinds 1, 2, 6, 19, 21 and 23, and the final branch, all pair a one-argument callback
            // in target with the item in argument. For example, kind 19 hands a CastDeviceInfo to
            // a Function1<CastDeviceInfo, Unit>.
            1 -> MePageKt.historyItemClick(target as Function1<PlayHistory, Unit>, argument as PlayHistory)
            2 -> MePageKt.favoriteItemClick(target as Function1<FavoriteItem, Unit>, argument as FavoriteItem)
            3 -> MePageKt.invokeWithState(target as Function2<*, *, *>, argument as State<*>)
            // Kinds 4 and 5 both take an Http2Connection as target. Kind 4 pairs it with an
            // Http2Stream, and kind 5 pairs it with an ObjectRef holder.
            4 -> Http2Connection.ReaderRunnable.c(target as Http2Connection, argument as Http2Stream)
            5 -> Http2Connection.ReaderRunnable.a(target as Http2Connection, argument as Ref.ObjectRef<*>)
            6 -> MemberCenterScreenKt.selectMembershipLevel(target as Function1<MembershipLevel, Unit>, argument as MembershipLevel)
            // Kinds 7 and 8 share a BindEmailOverlay target. Kind 7 pairs it with a Function0 and
            // kind 8 with a prompt request, so a dispatcher for either must be built with that
            // pairing.
            7 -> BindEmailOverlay.dismissAndInvoke(target as BindEmailOverlay, argument as Function0<Unit>)
            8 -> BindEmailOverlay.handlePromptRequest(target as BindEmailOverlay, argument as BindEmailPromptRequest)
            9 -> WebViewStateKt.a(target as WebViewState, argument as Bundle)
            10 -> FastSkipStateKt.triggerSkip(target as PlayerFastSkipState, argument as SkipDirection)
            11 -> CalendarScreenKt.handleDayClick(target as CalendarDayState, argument as Function0<Unit>)
            // The order is swapped here: the MutableState comes from argument and the State from
            // target, so a dispatcher for kind 12 must be built with the State first.
            12 -> MediaProgressSliderKt.syncSliderState(argument as MutableState<*>, target as State<*>)
            // Kind 13 reverses the usual pattern: the avatar is the target and the two-argument
            // callback is the argument.
            13 -> ProfileEditScreenKt.selectPresetAvatar(target as PresetAvatar, argument as Function2<*, *, *>)
            14 -> OkHttpEngineKt.a(target as CoroutineContext, argument as OutgoingContent.WriteChannelContent)
            15 -> Url.b(target as List<*>, argument as Url)
            16 -> WebSocketExtensionsConfig.b(target as WebSocketExtensionFactory<*, *>, argument as Function1<*, *>)
            // Kinds 17 and 18 pass the same ResolutionContext type to a Koin instance factory held
            // in target, one scoped and one single.
            17 -> ScopedInstanceFactory.a(target as ScopedInstanceFactory<*>, argument as ResolutionContext)
            18 -> SingleInstanceFactory.a(target as SingleInstanceFactory<*>, argument as ResolutionContext)
            19 -> CastScreenKt.selectCastDevice(target as Function1<CastDeviceInfo, Unit>, argument as CastDeviceInfo)
            // Like kind 12, argument supplies the first parameter. target must be a non-null
            // String, or the cast fails.
            20 -> SearchHistoryKt.applySearchHistory(argument as MutableState<*>, target as String)
            21 -> GoldCoinDetailScreenKt.selectCoinRecordFilter(target as Function1<CoinRecordFilter, Unit>, argument as CoinRecordFilter)
            // Kinds 22 and 25 follow the same state-plus-callback shape, with the state object in
            // target and a Function1 in argument.
            22 -> GoldCoinDetailScreenKt.handleCoinDetailState(target as CoinDetailState, argument as Function1<*, *>)
            23 -> DeviceManageScreenKt.selectLoginDevice(target as Function1<LoginDevice, Unit>, argument as LoginDevice)
            24 -> DeviceManageScreenKt.handleDeviceManageViewModel(target as MutableState<*>, argument as DeviceManageViewModel)
            25 -> DeviceManageScreenKt.handleDeviceManageState(target as DeviceManageState, argument as Function1<*, *>)
            // Kinds 26 and 27 put a view model in target and a MutableState in argument. Kind 24
            // instead puts the MutableState in target and the view model in argument.
            26 -> SkinStoreScreenKt.handleSkinStore(target as SkinStoreViewModel, argument as MutableState<*>)
            27 -> CacheListScreenKt.handleCacheList(target as CacheListViewModel, argument as MutableState<*>)
            // Kind 28 keeps the callback in target and the detail state in argument. The branch
            // after it catches every remaining code.
            28 -> CachingEpisodeDetailScreenKt.handleCachingEpisodeDetail(target as Function1<*, *>, argument as CachingEpisodeDetailState)
            else -> DownloadSelectScreenKt.selectQuality(target as Function1<DownloadQualityOption, Unit>, argument as DownloadQualityOption)
        }
    }
}
