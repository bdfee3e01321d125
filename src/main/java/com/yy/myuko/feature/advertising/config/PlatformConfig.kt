/*
 * Immutable result of PlatformConfigBuilder.build(), holding the user's age, consent and
 * personalization settings, the built privacy settings and an untyped list of SDK init configs.
 */
package com.yy.myuko.feature.advertising.config

import com.yy.myuko.feature.advertising.status.ConsentStatus
import com.yy.myuko.feature.advertising.status.UserAgeStatus

data class PlatformConfig(
    val userAge: Int,
    val isAdult: Boolean,
    val isPersonalizedAdvertisingOn: Boolean,
    val isAgeRestrictedUser: UserAgeStatus,
    val userGDPRConsentStatus: ConsentStatus,
    val privacyConfig: PrivacyConfig,
    val adSdkInitConfigList: List<Any>,
)
