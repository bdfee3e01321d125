package com.yy.myuko.shared.presentation.screen.auth

/** Namespace of the auth screen's pages (LoginPage, RegisterPage in the component package). */
object AuthScreenWidgets
