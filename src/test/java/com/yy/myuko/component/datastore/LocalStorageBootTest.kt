package com.yy.myuko.component.datastore

import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.usecase.GetUserStatusUseCase
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Local storage: the signed-in account the app keeps on the device (Room's AppDatabase and
 * the settings) outlasts a restart: the next launch is signed in and its calls are authorised.
 */
@RunWith(RobolectricTestRunner::class)
class LocalStorageBootTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun signedInAccountOutlastsRestart() {
        server.startApp("ann@example.com")
        server.startApp()
        val koin = GlobalContext.get()
        assertEquals(LoginState.LoggedIn(server.state.userByAccount("ann@example.com")!!.id), koin.get<AuthRepository>().loginState.value)
        assertTrue(runBlocking { koin.get<GetUserStatusUseCase>()() }.isRight())
    }
}
