package com.yy.myuko.shared.presentation.screen.main

import com.yy.myuko.shared.presentation.navigation.MainRouter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 2 (main shell): the shell opens on its router's page, offers the four tabs in bar order and
 * follows a tab change.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    @Test
    fun shellOpensOnRouterPageAndSwitchesTabs() {
        val viewModel = MainViewModel(MainRouter.Task.initialPage)
        assertEquals(MainPage.Task, viewModel.concurrentPageFlow.value)
        assertEquals(listOf("home", "newFilm", "task", "me"), MainPage.entries.map { it.id })

        viewModel.changePage(MainPage.NewFilm)
        assertEquals(MainPage.NewFilm, viewModel.concurrentPageFlow.value)
    }
}
