/*
 * Renders both splash pages. The guide pages through config.pages in a HorizontalPager and
 * overlays a page indicator at the bottom, with a start button above it on the last page only.
 * Both overlays come from node trees in SplashNewUserGuideProperties; they are drawn with a local
 * registry and get the PagerState through LocalProperties. The returning-user page shows its media
 * full screen, with an optional skip button that dispatches SplashEvent.Skip. SplashMediaContent
 * draws each kind of media.
 */
package com.yy.myuko.shared.presentation.screen.splash.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.yy.myuko.core.ui.foundation.widgets.AsyncImage
import com.yy.myuko.feature.dynamiclayout.composition.LocalComponentRegistry
import com.yy.myuko.feature.dynamiclayout.composition.LocalEventRouter
import com.yy.myuko.feature.dynamiclayout.composition.LocalProperties
import com.yy.myuko.feature.dynamiclayout.models.currentNode
import com.yy.myuko.feature.dynamiclayout.models.invoke
import com.yy.myuko.feature.dynamiclayout.models.propertiesJson
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import com.yy.myuko.shared.presentation.screen.splash.SplashConfig
import com.yy.myuko.shared.presentation.screen.splash.SplashEvent
import com.yy.myuko.shared.presentation.screen.splash.SplashMedia

/**
 * 新用户引导：逐页展示 [SplashConfig.NewUserGuide.pages]，底部是页码指示，末页加开启按钮；
 * 两者是节点属性里的视图树，用 [pagerSlider] 与 [button] 登记的组件渲染。
 */
@Composable
fun SplashNewUserGuide(
    config: SplashConfig.NewUserGuide,
    pagerSlider: ComponentRegistry.() -> Unit,
    button: ComponentRegistry.() -> Unit,
) {
    val node = currentNode
    // The two node trees are decoded from the node's JSON, and decoding reruns only when that JSON
    // changes.
    val properties = remember(node.properties) {
        propertiesJson.decodeFromJsonElement(SplashNewUserGuideProperties.serializer(), node.properties)
    }
    // Built once from both callbacks, so the button and indicator nodes resolve to the components
    // those callbacks register.
    val registry = remember { ComponentRegistry().apply { pagerSlider(); button() } }
    // The page count is read through a lambda; with the three default pages, lastIndex is 2.
    val pagerState = rememberPagerState { config.pages.size }
    Box(modifier = Modifier.fillMaxSize()) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            SplashMediaContent(config.pages[page].media)
        }
        // The PagerState is handed down untyped through LocalProperties; the indicator component
        // casts it back.
        CompositionLocalProvider(LocalComponentRegistry provides registry, LocalProperties provides pagerState) {
            Column(
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 48.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                // The button shows only when currentPage equals lastIndex; for three pages, only
                // on page index 2. With no pages lastIndex is -1, so no button appears.
                if (pagerState.currentPage == config.pages.lastIndex) properties.button()
                properties.pagerSlider()
            }
        }
    }
}

/**
 * 老用户营销页：全屏展示内容，允许时右上角可跳过（发布 [SplashEvent.Skip]）。
 */
@Composable
fun SplashExistingUser(config: SplashConfig.ExistingUserSplash) {
    val eventRouter = LocalEventRouter.current
    // Every skip event is tagged with this node's id.
    val id = currentNode.id.orEmpty()
    Box(modifier = Modifier.fillMaxSize()) {
        SplashMediaContent(config.content)
        // With skipEnabled false, the page ends only when the view model's timer fires.
        if (config.skipEnabled) {
            TextButton(
                onClick = { eventRouter.dispatch(id, SplashEvent.Skip) },
                modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(16.dp),
            ) {
                Text("跳过")
            }
        }
    }
}

/**
 * Images are cropped to fill the screen, and Default vectors are fitted whole.
 */
@Composable
private fun SplashMediaContent(media: SplashMedia) {
    when (media) {
        is SplashMedia.Image -> AsyncImage(
            model = media.url,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // 视频在此不播放，只留背景。
        is SplashMedia.Video -> Box(modifier = Modifier.fillMaxSize())
        is SplashMedia.Default -> Image(
            imageVector = media.pic,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}
