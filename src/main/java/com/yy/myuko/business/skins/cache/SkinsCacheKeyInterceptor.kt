package com.yy.myuko.business.skins.cache

import coil3.intercept.Interceptor
import coil3.request.ImageResult

/**
 * Interceptor that customizes cache keys for skins.
 */
internal object SkinsCacheKeyInterceptor : Interceptor {
    /**
     * Memory and disk keys share one string built from the request data, so data "a.png" gives
     * "skins_a.png".
     */
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        // Create custom cache keys with a prefix
        val request = chain.request.newBuilder()
            .memoryCacheKey("skins_${chain.request.data}")
            .diskCacheKey("skins_${chain.request.data}")
            .build()

        return chain.withRequest(request).proceed()
    }
}
