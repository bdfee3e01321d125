package com.yy.myuko.application

import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.splash.SplashRepository
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The boot extenders runMyukoApp starts work in the background against the backend: the
 * splash prefetch keeps the next launch's marketing content, the membership prefetch the VIP catalogue.
 */
@RunWith(RobolectricTestRunner::class)
class BootExtendersTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun startPrefetchesSplashContentAndMembershipCatalogue() {
        server.startApp()
        val koin = GlobalContext.get()
        val splash = awaitMain("the prefetch") { koin.get<SplashRepository>().readReturningCache() }
        assertEquals(listOf("s1"), splash.items.map { it.id })
        val catalog = awaitMain("the prefetch") { koin.get<MembershipRepository>().catalog.value }
        assertTrue(catalog.levels.isNotEmpty())
    }
}
