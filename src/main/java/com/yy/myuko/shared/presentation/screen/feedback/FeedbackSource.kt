package com.yy.myuko.shared.presentation.screen.feedback

/** The source line a feedback carries: the scene, then each given part, " · "-joined; null parts are left out. */
fun buildFeedbackSource(scene: String, vararg parts: String?): String =
    (listOf(scene) + parts.filterNotNull()).joinToString(" · ")
