/*
 * Holds which main page is selected in a state flow that starts at the constructor's page, Home by
 * default, and can be observed read-only.
 */
package com.yy.myuko.shared.presentation.screen.main

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.KoinComponent

class MainViewModel(
    initialPage: MainPage = MainPage.Home
) : ViewModel(), KoinComponent {
    private val _concurrentPageFlow = MutableStateFlow(initialPage)
    internal val concurrentPageFlow: StateFlow<MainPage> = _concurrentPageFlow.asStateFlow()

    /**
     * Setting the page already current emits nothing, because StateFlow skips a value equal to the
     * one it holds.
     */
    internal fun changePage(page: MainPage) {
        _concurrentPageFlow.value = page
    }
}
