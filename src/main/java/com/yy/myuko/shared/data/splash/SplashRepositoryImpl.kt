/*
 * Fetches splash entries from SplashApi for the "android" platform and maps them to
 * SplashDataContent. The first-launch flag and the cached content are handed to
 * SplashCacheSettings. Network errors become SplashError.Generic. Cache reads never fail and
 * return null instead.
 */
package com.yy.myuko.shared.data.splash

import arrow.core.Either
import com.yy.myuko.business.base.error.toGenericError
import com.yy.myuko.shared.data.splash.api.SplashApi
import com.yy.myuko.shared.data.splash.local.SplashCacheSettings
import com.yy.myuko.shared.data.splash.model.SplashApiRequest
import com.yy.myuko.shared.domain.splash.SplashRepository
import com.yy.myuko.shared.domain.splash.error.SplashError
import com.yy.myuko.shared.domain.splash.model.SplashDataContent

class SplashRepositoryImpl(
    private val api: SplashApi,
    private val cache: SplashCacheSettings,
) : SplashRepository {

    /**
     * Stays true until alreadyFirstLaunch has been called once.
     */
    override fun isFirstLaunch(): Boolean = cache.isFirstLaunch()

    /** Asks for this platform's splash list; failures become [SplashError.Generic]. */
    override suspend fun fetchSplashContent(): Either<SplashError, SplashDataContent> =
        api.fetchSplashList(SplashApiRequest(platform = PLATFORM))
            .map { data ->
                SplashDataContent(
                    data.splashList.map {
                        // Arguments are passed by position, so this order must match the parameter
                        // order of SplashDataContent.Item.
                        SplashDataContent.Item(it.id, it.title, it.imageUrl, it.linkType, it.linkId, it.duration)
                    },
                )
            }
            .mapLeft { SplashError.Generic(it.toGenericError()) }

    override fun readReturningCache(): SplashDataContent? = cache.readContent()

    override fun writeReturningCache(data: SplashDataContent) = cache.writeContent(data)

    override fun alreadyFirstLaunch() = cache.markLaunched()

    private companion object {
        const val PLATFORM = "android"
    }
}
