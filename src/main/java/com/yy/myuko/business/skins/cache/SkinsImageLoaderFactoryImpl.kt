package com.yy.myuko.business.skins.cache

import android.content.Context
import coil3.ImageLoader
import io.ktor.client.HttpClient
import kotlinx.io.files.SystemFileSystem

/**
 * Holds the one [ImageLoader] for skin images, built on first use with its own disk cache under
 * the skins data path.
 */
class SkinsImageLoaderFactory(
    private val client: HttpClient,
    private val pathContext: Context,
    private val context: Context,
) {
    val imageLoader: ImageLoader by lazy { createImageLoader() }

    /** The cache directory is created first: the loader resolves it to an absolute path. */
    private fun createImageLoader(): ImageLoader {
        SystemFileSystem.createDirectories(getSkinsDataPath(pathContext))
        return createSkinsImageLoader(client, pathContext, context)
    }
}
