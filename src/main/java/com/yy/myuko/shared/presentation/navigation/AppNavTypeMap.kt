package com.yy.myuko.shared.presentation.navigation

import androidx.navigation.NavType
import com.yy.myuko.core.ui.navigation.enumNavType
import com.yy.myuko.shared.presentation.screen.auth.AuthTabUiState
import com.yy.myuko.shared.presentation.screen.main.MainPage
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * 路由字段中的枚举类型，按常量名写入和读取。
 */
val appNavTypeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = mapOf(
    typeOf<AuthTabUiState>() to enumNavType("AuthTabUiState", AuthTabUiState.entries.toTypedArray()),
    typeOf<MainPage>() to enumNavType("MainPage", MainPage.entries.toTypedArray()),
)
