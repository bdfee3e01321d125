package com.yy.myuko.shared.presentation.screen.calendar

import com.yy.myuko.application.di.calendarModules
import com.yy.myuko.application.di.favoriteModules
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.FakeAuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.stubs.backend.BackendTestClient
import com.yy.myuko.stubs.backend.bootSignedIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import kotlinx.datetime.toJavaLocalDate

/** Job 6 (release calendar): the Monday tab lists Monday's film, which a signed-in user subscribes to and favourites. */
@RunWith(RobolectricTestRunner::class)
class CalendarViewModelTest {
    private val backend = BackendTestClient()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        backend.close()
    }

    @Test
    fun mondayFilmIsSubscribedAndFavourited() = runBlocking {
        val auth = FakeAuthRepository().apply { loginState.value = LoginState.LoggedIn("u") }
        backend.bootSignedIn("fan@example.com") {
            calendarModules()
            favoriteModules()
            module {
                single<AuthRepository> { auth }
                single { LoginOverlay() }
            }
        }
        val model = CalendarViewModel()
        suspend fun film() = withTimeout(10_000) {
            model.state.first { s -> currentDayState(s).films.values.flatten().any { it.vodId == "1001" } }
        }.let { s -> currentDayState(s).films.values.flatten().single { it.vodId == "1001" } }

        withTimeout(10_000) { model.state.first { it.isLoggedIn && !it.isPullToRefresh } }
        model.selectIndex(model.state.value.days.indexOfFirst { it.toJavaLocalDate().dayOfWeek == DayOfWeek.MONDAY })
        assertEquals("星河远航", film().name)

        model.dispatchAction(CalendarAction.Subscribe("1001", subscribe = true))
        withTimeout(10_000) { while (!film().isSubscribed) kotlinx.coroutines.delay(50) }
        model.dispatchAction(CalendarAction.Favorite("1001", targetFavorited = true))
        withTimeout(10_000) { while (!film().isFavorite) kotlinx.coroutines.delay(50) }
        assertTrue(film().favoriteFolderId.isNotEmpty())
    }
}
