/*
 * Builds the app's Coil image loader with a Ktor fetcher and SVG and AVIF decoders, and publishes
 * it through a composition local. A wrapper around Coil's AsyncImage gives callers that loader by
 * default.
 */
package com.yy.myuko.core.ui.foundation.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.ImageLoader
import coil3.network.ktor3.KtorNetworkFetcherFactory
import coil3.request.crossfade
import coil3.svg.SvgDecoder
import io.ktor.client.HttpClient

/** 应用根部提供的图片加载器。 */
val LocalImageLoader: ProvidableCompositionLocal<ImageLoader> =
    staticCompositionLocalOf { error("No ImageLoader provided") }

/**
 * 应用的图片加载器：经 [client] 下载（与接口共用连接与拦截器），支持 SVG 与 AVIF，淡入显示。
 */
fun createDefaultImageLoader(context: Context, client: HttpClient): ImageLoader =
    ImageLoader.Builder(context)
        .components {
            // Network loads go through the supplied HttpClient, so its configuration applies to
            // image requests too.
            add(KtorNetworkFetcherFactory(httpClient = client))
            add(SvgDecoder.Factory())
            add(AvifDecoder.Factory())
        }
        .crossfade(true)
        .build()

/** 用 [imageLoader]（默认为应用的）加载并显示 [model]（通常是 URL）。 */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    imageLoader: ImageLoader = LocalImageLoader.current,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // The default imageLoader reads LocalImageLoader, which throws when nothing was provided
    // above. No placeholder or error painter is passed, so nothing is drawn while loading or after
    // a failure.
    coil3.compose.AsyncImage(
        model = model,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        contentScale = contentScale,
    )
}
