/*
 * Serializable route to the main screen; the page it opens on is stored with the route and
 * defaults to Home.
 */
package com.yy.myuko.shared.presentation.navigation

import com.yy.myuko.core.ui.navigation.NavRouter
import com.yy.myuko.shared.presentation.screen.main.MainPage
import kotlinx.serialization.Serializable

@Serializable
data class MainRouter(
    val initialPage: MainPage = MainPage.Home,
) : NavRouter {
    /**
     * Preset routes for four pages; NewFilm and Me are private, so code outside this class can use
     * only Home and Task.
     */
    companion object {
        val Home = MainRouter(MainPage.Home)
        private val NewFilm = MainRouter(MainPage.NewFilm)
        val Task = MainRouter(MainPage.Task)
        private val Me = MainRouter(MainPage.Me)
    }
}
