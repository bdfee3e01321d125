/*
 * Builds one AndroidAdPreloader per ad type (reward, interstitial and splash). Each is given
 * lambdas that read a request's placement id and options, plus a factory that converts the request
 * with its toWM mapper and wraps it in the matching Android ad state. The factory passes its
 * Boolean straight through as the state's third argument: the preloader sends true when pooling
 * and false for an unpooled acquire. The accessor functions hand these instances out through the
 * AdPreloader interface.
 */
package com.yy.myuko.feature.advertising.preload

import com.yy.myuko.feature.advertising.toWMInterstitialAdRequest
import com.yy.myuko.feature.advertising.toWMRewardAdRequest
import com.yy.myuko.feature.advertising.toWMSplashAdRequest
import com.yy.myuko.feature.advertising.types.interstitial.AndroidInterstitialAdState
import com.yy.myuko.feature.advertising.types.interstitial.InterstitialAdRequest
import com.yy.myuko.feature.advertising.types.reward.AndroidRewardAdState
import com.yy.myuko.feature.advertising.types.reward.RewardAdRequest
import com.yy.myuko.feature.advertising.types.splash.AndroidSplashAdState
import com.yy.myuko.feature.advertising.types.splash.SplashAdRequest

/**
 * Each returns the same process-wide instance, so every caller shares one pool per ad type.
 */
fun rewardAdPreloader(): AdPreloader<RewardAdRequest> = rewardPreloader
fun interstitialAdPreloader(): AdPreloader<InterstitialAdRequest> = interstitialPreloader
fun splashAdPreloader(): AdPreloader<SplashAdRequest> = splashPreloader

/**
 * Unlike the other two, this one is public and typed as AndroidAdPreloader, so callers can reach
 * acquire on it directly rather than only the AdPreloader interface.
 */
val rewardPreloader: AndroidAdPreloader<RewardAdRequest> = AndroidAdPreloader(
    placementIdOf = { request -> request.placementId },
    optionsOf = { request -> request.options },
    factory = { request, activity, audioOn -> AndroidRewardAdState(request.toWMRewardAdRequest(), activity, audioOn) },
)
private val interstitialPreloader: AndroidAdPreloader<InterstitialAdRequest> = AndroidAdPreloader(
    placementIdOf = { request -> request.placementId },
    optionsOf = { request -> request.options },
    factory = { request, activity, audioOn -> AndroidInterstitialAdState(request.toWMInterstitialAdRequest(), activity, audioOn) },
)
private val splashPreloader: AndroidAdPreloader<SplashAdRequest> = AndroidAdPreloader(
    placementIdOf = { request -> request.placementId },
    optionsOf = { request -> request.options },
    factory = { request, activity, audioOn -> AndroidSplashAdState(request.toWMSplashAdRequest(), activity, audioOn) },
)
