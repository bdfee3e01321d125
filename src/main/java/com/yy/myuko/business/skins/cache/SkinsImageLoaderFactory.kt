package com.yy.myuko.business.skins.cache

import android.content.Context
import coil3.ImageLoader
import coil3.Uri
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.network.ktor3.KtorNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.request.crossfade
import coil3.svg.SvgDecoder
import com.yy.myuko.core.io.absolutePath
import com.yy.myuko.core.io.resolve
import com.yy.myuko.core.system.getFiles
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import okio.Path.Companion.toPath

/**
 * Factory for creating a configured [ImageLoader] for skins.
 */
internal fun createSkinsImageLoader(
    client: HttpClient,
    pathContext: Context,
    context: Context,
): ImageLoader =

    ImageLoader.Builder(context).apply {

        // Cache files live under the skins data path taken from pathContext, not from context.
        // 200L * 1024 * 1024 = 209,715,200 bytes.
        diskCache(
            DiskCache.Builder()
                // Use the dedicated data path for skins dir
                .directory(getSkinsDataPath(pathContext).absolutePath.toPath(normalize = true))
                .maxSizeBytes(200L * 1024 * 1024) // 200MB
                .build()
        )

        // In-memory cache for quick access, limited to 30MB
        memoryCache {
            // 30L * 1024 * 1024 = 31,457,280 bytes held in memory.
            MemoryCache.Builder()
                .maxSizeBytes(30L * 1024 * 1024)
                .build()
        }

        // Cache policies
        diskCachePolicy(CachePolicy.ENABLED)
        memoryCachePolicy(CachePolicy.ENABLED)
        networkCachePolicy(CachePolicy.ENABLED)

        // Components: SVG decoding and network fetching through the given HTTP client
        components {
            // SVG skin images decode through this decoder.
            add(SvgDecoder.Factory())

            // Register the Ktor 3 network fetcher with the given client
            add(
                KtorNetworkFetcherFactory(client),
                Uri::class
            )

            // Custom cache key strategy: every request gets a "skins_"-prefixed memory and disk key.
            add(SkinsCacheKeyInterceptor)
        }

        // Image loading work runs on the Default dispatcher.
        coroutineContext(Dispatchers.Default)

        // Fade in transition
        crossfade(300)
    }.build()

/**
 * Gets the data path for storing skin images.
 *
 * @param context The context used to locate the app's data directory
 * @return The path to use for storing skin images
 */
fun getSkinsDataPath(context: Context): kotlinx.io.files.Path =
    getFiles(context).dataDir.resolve("skins")
