/*
 * Packs many single-parameter callbacks into one Function1 class that captures a single value. The
 * constructor takes the captured value b first and the selector a second. invoke casts b and the
 * call-time value to the chosen target's types and forwards them. Both fields are fixed at
 * construction, so an instance always runs one branch, and kinds outside 0 to 23 run the final
 * else. A mismatched capture fails only when invoked, with ClassCastException, or with
 * NullPointerException for null.
 */
package io.ktor.util.cio

import android.app.Activity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.tooling.animation.AnimationSearch
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.yy.myuko.api.decryptResponse
import com.yy.myuko.api.response.ApiValidatorConfig
import com.yy.myuko.api.response.configureValidator
import com.yy.myuko.api.secure.encryption.EncryptionSDKManager
import com.yy.myuko.core.ui.foundation.animate.MyukoMotionScheme
import com.yy.myuko.core.ui.foundation.effect.clearFocusOnImeHidden
import com.yy.myuko.core.ui.foundation.effect.keepScreenOnEffect
import com.yy.myuko.core.ui.foundation.overlay.OnceOverlay
import com.yy.myuko.core.ui.foundation.viewmodel.AbsMviViewModel
import com.yy.myuko.core.ui.navigation.NavOptions
import com.yy.myuko.core.ui.navigation.NavigationCompose2xEngine
import com.yy.myuko.core.ui.navigation.PopUpToTarget
import com.yy.myuko.feature.videoplayer.ui.vertical.updateBarWidth
import com.yy.myuko.shared.domain.comment.repository.CommentLikeResult
import com.yy.myuko.shared.domain.download.model.DownloadEpisodesResult
import com.yy.myuko.shared.domain.notification.error.NotificationError
import com.yy.myuko.shared.presentation.screen.cast.CastDeviceInfo
import com.yy.myuko.shared.presentation.screen.cast.CastState
import com.yy.myuko.shared.presentation.screen.cast.CastStateMachineSpec
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectAction
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectState
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectViewModel
import com.yy.myuko.shared.presentation.screen.download.dispatchAction
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentViewModel
import com.yy.myuko.shared.presentation.screen.episode.domain.Comment
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.DraggablePanelState
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.computeOffset
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.renderCustomTimerPanel
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionUiState
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionViewModel
import com.yy.myuko.shared.presentation.screen.welfare.drawWelfareImage
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.websocket.a as pingPongA
import kotlinx.coroutines.CompletableJob
import kotlin.reflect.KTypeProjection
import kotlin.jvm.internal.TypeReference
import okio.ForwardingFileSystem
import okio.Path
import org.tallator.mediamp.AbstractMediampPlayer

/** Single-argument lambda whose body is selected by [a], using one captured value [b]. */
class a(@JvmField val b: Any?, @JvmField val a: Int) : (Any?) -> Any? {
    /**
     * Generic and function casts check only the raw class, so any Lazy, or any two-argument
     * function, passes regardless of type arguments.
     */
    override fun invoke(p1: Any?): Any? = when (a) {
        // Branches 0, 1, 6, 9, 12 and 19 forward to single-letter members; this code fixes only
        // which value is the receiver and which is the parameter.
        0 -> (b as Lazy<*>).a(p1 as Throwable)
        1 -> (b as CompletableJob).pingPongA(p1 as Throwable)
        2 -> MyukoMotionScheme.Companion.applyContentTransform(b as ContentTransform, p1 as AnimatedContentTransitionScope<*>)
        // This branch must be invoked with a Boolean, which becomes imeVisible.
        3 -> clearFocusOnImeHidden(focusManager = b as FocusManager, imeVisible = p1 as Boolean)
        4 -> keepScreenOnEffect(b as Activity, p1 as DisposableEffectScope)
        5 -> updateBarWidth(barWidth = b as MutableFloatState, size = p1 as IntSize)
        6 -> TypeReference.a(b as TypeReference, p1 as KTypeProjection)
        // The ByteArray comes from the call, so passing any other type throws ClassCastException
        // here.
        7 -> (b as EncryptionSDKManager).decryptResponse(p1 as ByteArray)
        8 -> CastStateMachineSpec.selectDeviceState(b as CastDeviceInfo, p1 as CastState)
        9 -> AbstractMediampPlayer.a(b as AbstractMediampPlayer<*>, p1 as Throwable)
        10 -> dispatchAction(b as DownloadSelectViewModel, p1 as DownloadSelectAction)
        // Kind 10 captures the view model, while kind 11 captures a DownloadEpisodesResult and
        // receives the current DownloadSelectState at call time.
        11 -> DownloadSelectViewModel.withEpisodes(b as DownloadEpisodesResult, p1 as DownloadSelectState)
        12 -> ForwardingFileSystem.a(b as ForwardingFileSystem, p1 as Path)
        13 -> configureValidator(b as ApiValidatorConfig, p1 as HttpCallValidatorConfig)
        14 -> OnceOverlay.onDisposeEffect(b as OnceOverlay, p1 as DisposableEffectScope)
        // Kinds 15 and 16 both receive a Comment at call time; 15 pairs it with a captured
        // CommentLikeResult, and 16 with another captured Comment.
        15 -> CommentViewModel.applyLikeResult(b as CommentLikeResult, p1 as Comment)
        16 -> CommentViewModel.replaceComment(b as Comment, p1 as Comment)
        17 -> SubscriptionViewModel.reportNotificationError(b as NotificationError, p1 as SubscriptionUiState)
        18 -> (b as Painter).drawWelfareImage(scope = p1 as DrawScope)
        19 -> AnimationSearch.AnimateContentSizeSearch.b(b as AnimationSearch.AnimateContentSizeSearch, p1 as Modifier.Element)
        // p1 is passed uncast, so any value, null included, reaches dispatchIntent.
        20 -> AbsMviViewModel.dispatchIntent(b as AbsMviViewModel<*, *, *>, p1)
        // Kinds 21 and 22 apply captured navigation settings to the builder passed in at call
        // time.
        21 -> NavigationCompose2xEngine.applyNavOptions(b as NavOptions, p1 as NavOptionsBuilder)
        22 -> NavigationCompose2xEngine.applyPopUpTo(b as PopUpToTarget, p1 as PopUpToBuilder)
        // The else branch treats b as a two-argument function and calls renderCustomTimerPanel on
        // it with the call-time list.
        23 -> (b as DraggablePanelState).computeOffset(p1 as Density)
        else -> (b as (Any?, Any?) -> Unit).renderCustomTimerPanel(p1 as List<Any?>)
    }
}
