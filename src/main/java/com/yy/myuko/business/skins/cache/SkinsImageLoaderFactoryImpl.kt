package com.yy.myuko.business.skins.cache

import android.content.Context
import coil3.ImageLoader
import io.ktor.client.HttpClient

/**
 * Holds the one [ImageLoader] for skin images, built on first use with its own disk cache.
 */
class SkinsImageLoaderFactory(
    private val client: HttpClient,
    private val pathContext: Context,
    private val context: Context,
) {
    val imageLoader: ImageLoader by lazy { createImageLoader() }

    private fun createImageLoader(): ImageLoader = createSkinsImageLoader(client, pathContext, context)
}
