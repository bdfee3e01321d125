package com.yy.myuko.shared.domain.calendar.usecase

import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.core.platform.MyukoBuildConfig
import com.yy.myuko.ktorBootInitializer
import com.yy.myuko.shared.data.calendar.CalendarRepositoryImpl
import com.yy.myuko.shared.data.calendar.api.CalendarApi
import com.yy.myuko.stubs.backend.BackendServer
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Job 6 (release calendar): a day tab lists the films updating that weekday, grouped under the date,
 * with the channels to filter by.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarVideosUseCaseTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        System.clearProperty("myuko.baseUrl")
        server.stop()
    }

    @Test
    fun mondayListsMondayFilms() = runBlocking {
        System.setProperty("myuko.baseUrl", server.baseUrl)
        val boot = KoinBoot()
        boot.run(KoinBootDSL(boot).apply { ktorBootInitializer(); properties(MyukoBuildConfig.properties) }.getAppDeclaration())
        val useCase = CalendarVideosUseCase(CalendarRepositoryImpl(CalendarApi(GlobalContext.get().get<HttpClient>())))

        val result = useCase("2026-12-14").getOrNull()!!
        assertEquals(listOf("2026-12-14"), result.videos.map { it.updateTime })
        assertTrue(result.videos.single().videos.any { it.id == "1001" && it.name == "星河远航" })
        assertTrue(result.channels!!.isNotEmpty())
    }
}
