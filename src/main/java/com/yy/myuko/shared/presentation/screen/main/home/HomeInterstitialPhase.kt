package com.yy.myuko.shared.presentation.screen.main.home

/** Where the home interstitial ad stands: not asked yet, being shown, or done for this visit. */
enum class HomeInterstitialPhase {
    Pending,
    Requesting,
    Finished,
}
