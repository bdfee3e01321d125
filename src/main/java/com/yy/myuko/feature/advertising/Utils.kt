/*
 * Converts app-side advertising types to and from their WindMill SDK counterparts, and turns SDK
 * ad-source status callbacks into AdSourceEvent values sent into a coroutine channel. The status
 * enums are mapped by finding the SDK entry whose value equals the app status id. Error and
 * ad-info conversions copy fields across. The listener runs every SDK AdInfo and WMAdapterError
 * through toAdInfo and toAdapterError before sending.
 */
package com.yy.myuko.feature.advertising

import com.windmill.sdk.WMAdSourceStatusListener
import com.windmill.sdk.WindMillConsentStatus
import com.windmill.sdk.WindMillError
import com.windmill.sdk.WindMillUserAgeStatus
import com.windmill.sdk.base.WMAdapterError
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.splash.WMSplashAdRequest
import com.yy.myuko.feature.advertising.error.AdError
import com.yy.myuko.feature.advertising.error.AdapterError
import com.yy.myuko.feature.advertising.event.AdSourceEvent
import com.yy.myuko.feature.advertising.status.ConsentStatus
import com.yy.myuko.feature.advertising.status.UserAgeStatus
import com.yy.myuko.feature.advertising.types.interstitial.InterstitialAdRequest
import com.yy.myuko.feature.advertising.types.reward.RewardAdRequest
import com.yy.myuko.feature.advertising.types.splash.SplashAdRequest
import kotlinx.coroutines.channels.ProducerScope

/**
 * Returns the first SDK entry whose value equals id; if none matches, find yields null and !!
 * throws NullPointerException.
 */
internal fun UserAgeStatus.toWindMillConsentStatus(): WindMillUserAgeStatus =
    WindMillUserAgeStatus.entries.find { it.value == id }!!

/**
 * Same lookup as the age mapping, over the SDK consent entries; an unmatched id throws.
 */
internal fun ConsentStatus.toWindMillConsentStatus(): WindMillConsentStatus =
    WindMillConsentStatus.entries.find { it.value == id }!!


/**
 * The model class is written with its full package because the imported SDK AdInfo has the same
 * simple name; eCPM is read through the SDK getter geteCPM().
 */
internal fun AdInfo.toAdInfo(): com.yy.myuko.feature.advertising.model.AdInfo =
    com.yy.myuko.feature.advertising.model.AdInfo(
        placementId = placementId,
        networkPlacementId = networkPlacementId,
        networkId = networkId,
        networkName = networkName,
        groupId = groupId,
        abFlag = abFlag,
        loadPriority = loadPriority,
        playPriority = playPriority,
        eCPM = geteCPM(),
        currency = currency,
        isHeaderBidding = isHeaderBidding,
        loadId = loadId,
        userId = userId,
        adType = adType,
        network_adType = network_adType,
        reward_timing = reward_timing,
        scene = scene,
        pecpm = pecpm,
        options = options,
        netWorkOptions = netWorkOptions,
        bidType = bidType,
        adSourceIndex = adSourceIndex,
        channelObject = channelObject
    )

internal fun WMAdapterError.toAdapterError(): AdapterError =
    AdapterError(
        errorCode = errorCode,
        externalErrorCode = externalErrorCode,
        message = message
    )

/**
 * fromCode can return null, and !! then throws for an unrecognised error code; otherwise apply
 * sets the message on the returned AdError.
 */
internal fun WindMillError.toAdError(): AdError =
    AdError.fromCode(errorCode)!!.apply {
        // Inside apply, a bare message would refer to the AdError itself, so the label selects the
        // WindMillError's message.
        message = this@toAdError.message
    }

/**
 * Arguments are positional, so placementId, userId, options must stay in the SDK constructor's
 * order.
 */
internal fun RewardAdRequest.toWMRewardAdRequest(): WMRewardAdRequest =
    WMRewardAdRequest(placementId, userId, options)

// Always throws; interstitial requests are not converted.
internal fun InterstitialAdRequest.toWMInterstitialAdRequest(): WMInterstitialAdRequest =
    throw NullPointerException()

// Always throws; splash requests are not converted.
internal fun SplashAdRequest.toWMSplashAdRequest(): WMSplashAdRequest =
    throw NullPointerException()

/**
 * Each callback converts its arguments and calls trySend, which never suspends the SDK thread; if
 * the channel is closed or full, the event is dropped and the failed result is ignored.
 */
internal fun ProducerScope<AdSourceEvent>.adSourceStatusListener(): WMAdSourceStatusListener =
    object : WMAdSourceStatusListener {

        // Failure events carry both the converted ad info and the converted adapter error, unlike
        // the start and success events.
        override fun onAdSourceBiddingFailed(adInfo: AdInfo, errorMessage: WMAdapterError) {
            trySend(
                AdSourceEvent.BiddingFailed(
                    adInfo = adInfo.toAdInfo(),
                    error = errorMessage.toAdapterError()
                )
            )
        }

        override fun onAdSourceBiddingStart(adInfo: AdInfo) {
            trySend(AdSourceEvent.BiddingStart(adInfo.toAdInfo()))
        }

        override fun onAdSourceBiddingSuccess(adInfo: AdInfo) {
            trySend(AdSourceEvent.BiddingSuccess(adInfo.toAdInfo()))
        }

        override fun onAdSourceLoadFailed(adInfo: AdInfo, errorMessage: WMAdapterError) {
            trySend(
                AdSourceEvent.LoadFailed(
                    adInfo = adInfo.toAdInfo(),
                    error = errorMessage.toAdapterError()
                )
            )
        }

        override fun onAdSourceLoadStart(adInfo: AdInfo) {
            trySend(AdSourceEvent.LoadStart(adInfo.toAdInfo()))
        }

        override fun onAdSourceLoadSuccess(adInfo: AdInfo) {
            trySend(AdSourceEvent.LoadSuccess(adInfo.toAdInfo()))
        }

    }
