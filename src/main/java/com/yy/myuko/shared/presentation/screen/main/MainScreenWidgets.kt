package com.yy.myuko.shared.presentation.screen.main

/** Receiver of the main shell's tab pages (HomePage, MePage), so they are called only from the shell. */
object MainScreenWidgets
