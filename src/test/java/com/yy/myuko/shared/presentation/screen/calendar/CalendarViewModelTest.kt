/*
 * Drives CalendarViewModel in an app started by startApp with a signed-in account on the
 * BackendServer. The test waits for the first load, selects the first Monday among the days, and
 * finds film "1001" there. It then subscribes to and favourites that film. Each step polls the
 * model's state through the local film helper.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.DayOfWeek
import kotlinx.datetime.toJavaLocalDate

/**
 * Release calendar, from MainActivity against the backend stand-in: the Monday tab lists
 * Monday's film, which the signed-in user subscribes to and favourites.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarViewModelTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun mondayFilmIsSubscribedAndFavourited() {
        server.startApp("fan@example.com")
        val model = CalendarViewModel()
        // Polls until film "1001" appears in any group of the current day's films and also passes
        // check. It returns that film's UI model.
        fun film(check: (FilmUiModel) -> Boolean = { true }) = awaitMain {
            currentDayState(model.state.value).films.values.flatten().firstOrNull { it.vodId == "1001" }?.takeIf(check)
        }

        // Selecting a day before the signed-in load has finished could read an empty or stale
        // list.
        awaitMain { model.state.value.takeIf { it.isLoggedIn && !it.isPullToRefresh } }
        model.selectIndex(model.state.value.days.indexOfFirst { it.toJavaLocalDate().dayOfWeek == DayOfWeek.MONDAY })
        assertEquals("星河远航", film().name)

        model.dispatchAction(CalendarAction.Subscribe("1001", subscribe = true))
        film { it.isSubscribed }
        model.dispatchAction(CalendarAction.Favorite("1001", targetFavorited = true))
        assertTrue(film { it.isFavorite }.favoriteFolderId.isNotEmpty())
        // The server must hold exactly one subscription set, and it must contain only "1001".
        assertEquals(setOf("1001"), server.state.subscriptions.values.single())
    }
}
