package com.yy.myuko.shared.presentation.screen.episode

/** How long the player has been stuck buffering, as the overlay words it (3 s, 5 s, 12 s). */
enum class StuckLevel { None, Calming, Humorous, Upgrade }
