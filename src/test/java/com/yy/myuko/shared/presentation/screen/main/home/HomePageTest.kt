package com.yy.myuko.shared.domain.home

import com.yy.myuko.shared.data.category.di.CategoryDataModule
import com.yy.myuko.shared.data.home.di.HomeDataModule
import com.yy.myuko.shared.domain.category.di.CategoryDomainModule
import com.yy.myuko.shared.domain.category.usecase.GetCategoriesUseCase
import com.yy.myuko.shared.domain.home.di.HomeDomainModule
import com.yy.myuko.shared.domain.home.model.VideoModuleSource
import com.yy.myuko.shared.domain.home.usecase.GetCategoryContentUseCase
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.bootAnonymous
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Job 3 (home feed): the channel tabs and a channel's banners and video modules come from the
 * backend, through the home modules as the app registers them.
 */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        System.clearProperty("myuko.baseUrl")
        server.stop()
    }

    @Test
    fun channelContentHasBannersAndModules() = runBlocking {
        server.bootAnonymous { modules(HomeDomainModule, HomeDataModule, CategoryDomainModule, CategoryDataModule) }
        val koin = GlobalContext.get()

        val channels = koin.get<GetCategoriesUseCase>()().getOrNull()!!.categories
        assertEquals("电影", channels.first().name)

        val content = koin.get<GetCategoryContentUseCase>()(channels.first().id).getOrNull()!!
        assertEquals(listOf("b1"), content.banners.banners.map { it.id })
        val hot = content.videoModules.first { it.source == VideoModuleSource.Hot }
        assertTrue(hot.videos.isNotEmpty() && hot.videos.all { it.id.startsWith("1") })
        assertTrue(content.videoModules.any { it.source == VideoModuleSource.Guess })
    }
}
