package com.yy.myuko.shared.presentation.screen.episode

/** The episode screen's widget set, handed first to the comment pages it shows. */
object EpisodeScreenWidgets
