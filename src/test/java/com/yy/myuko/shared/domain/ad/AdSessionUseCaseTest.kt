package com.yy.myuko.shared.domain.ad

import com.yy.myuko.shared.domain.ad.usecase.AdSessionUseCase
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Rewarded ads: a guest is refused before any ad is rendered. */
@RunWith(RobolectricTestRunner::class)
class AdSessionUseCaseTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun guestIsRefusedBeforeAnyAdIsRendered() = runBlocking {
        server.startApp()
        var rendered = 0
        val result = GlobalContext.get().get<AdSessionUseCase>()(AdSlot.TaskReward, false, AdOrientation.Portrait, null) {
            rendered++
            SdkOutcome.Completed
        }
        assertEquals(AdError.LoginRequired, result.leftOrNull())
        assertEquals(0, rendered)
    }
}
