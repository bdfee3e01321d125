package com.yy.myuko.shared.domain.notice.usecase

import com.russhwolf.settings.SharedPreferencesSettings
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.core.platform.MyukoBuildConfig
import com.yy.myuko.ktorBootInitializer
import com.yy.myuko.shared.data.notice.NoticeRepositoryImpl
import com.yy.myuko.shared.data.notice.api.NoticeApi
import com.yy.myuko.shared.data.notice.local.NoticeReadSettings
import com.yy.myuko.stubs.backend.BackendServer
import io.ktor.client.HttpClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 45 (notice dialog): the home tab's unread notices come from the server's list, and a notice
 * the user closed stays hidden afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class GetFilteredNoticesUseCaseTest {
    private val server = BackendServer().start()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        System.clearProperty("myuko.baseUrl")
        server.stop()
    }

    @Test
    fun closedNoticeIsNoLongerUnread() = runBlocking {
        System.setProperty("myuko.baseUrl", server.baseUrl)
        val boot = KoinBoot()
        boot.run(KoinBootDSL(boot).apply { ktorBootInitializer(); properties(MyukoBuildConfig.properties) }.getAppDeclaration())
        val api = NoticeApi(GlobalContext.get().get<HttpClient>())
        val readSettings = NoticeReadSettings(SharedPreferencesSettings.Factory(RuntimeEnvironment.getApplication()))
        val unread = GetFilteredNoticesUseCase(NoticeListUseCase(NoticeRepositoryImpl(api)), readSettings)

        assertEquals(listOf("n2", "n1"), unread().getOrNull()!!.unreadNotices.map { it.id })
        RememberReadNoticeUseCase(readSettings)("n2")
        assertEquals(listOf("n1"), unread().getOrNull()!!.unreadNotices.map { it.id })
    }
}
