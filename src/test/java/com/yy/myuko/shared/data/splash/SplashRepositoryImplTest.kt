package com.yy.myuko.shared.data.splash

import com.russhwolf.settings.SharedPreferencesSettings
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.core.platform.MyukoBuildConfig
import com.yy.myuko.ktorBootInitializer
import com.yy.myuko.shared.data.splash.api.SplashApi
import com.yy.myuko.shared.data.splash.local.SplashCacheSettings
import com.yy.myuko.stubs.backend.BackendServer
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 1 (splash): the launch screen's content comes from the server's splash list and is kept for
 * the next launch; the first launch is seen once.
 */
@RunWith(RobolectricTestRunner::class)
class SplashRepositoryImplTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        System.clearProperty("myuko.baseUrl")
        server.stop()
    }

    @Test
    fun splashContentIsFetchedAndCached() = runBlocking {
        System.setProperty("myuko.baseUrl", server.baseUrl)
        val boot = KoinBoot()
        boot.run(KoinBootDSL(boot).apply { ktorBootInitializer(); properties(MyukoBuildConfig.properties) }.getAppDeclaration())
        val cache = SplashCacheSettings(SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication()))
        val repository = SplashRepositoryImpl(SplashApi(GlobalContext.get().get<HttpClient>()), cache)

        val content = repository.fetchSplashContent().getOrNull()!!
        assertEquals(listOf("s1"), content.items.map { it.id })
        assertTrue(content.items.single().imageUrl.endsWith("/media/img/splash-s1.png"))
        repository.writeReturningCache(content)
        assertEquals(content, SplashRepositoryImpl(SplashApi(GlobalContext.get().get<HttpClient>()), cache).readReturningCache())

        assertTrue(repository.isFirstLaunch())
        repository.alreadyFirstLaunch()
        assertFalse(repository.isFirstLaunch())
    }
}
