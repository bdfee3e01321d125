package com.yy.myuko.shared.presentation.screen.main

import kotlinx.serialization.Serializable

/**
 * The four tabs of the main shell, in bar order. [id] names the tab's navigation item in a skin;
 * [title] is its label.
 */
@Serializable
enum class MainPage(val id: String, val title: String) {
    Home("home", "首页"),
    NewFilm("newFilm", "新片"),
    Task("task", "福利"),
    Me("me", "我的"),
}
