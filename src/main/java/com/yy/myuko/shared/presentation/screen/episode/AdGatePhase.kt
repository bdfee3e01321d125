package com.yy.myuko.shared.presentation.screen.episode

/** Where the page's interstitial / ad-free incentive gate stands for the current load. */
enum class AdGatePhase { Idle, AwaitingIncentive, InterstitialDone, Ready }
