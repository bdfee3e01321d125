/*
 * Holds platform settings with fixed defaults and assembles them into an immutable PlatformConfig.
 * Only the GDPR consent status can be set from outside. Each build() call also builds the nested
 * privacy builder, so the result reflects that builder's state at that moment.
 */
package com.yy.myuko.feature.advertising.builder

import com.yy.myuko.feature.advertising.config.PlatformConfig
import com.yy.myuko.feature.advertising.status.ConsentStatus
import com.yy.myuko.feature.advertising.status.UserAgeStatus

class PlatformConfigBuilder {
    /**
     * The defaults describe an 18-year-old adult with personalized ads on, an unknown
     * age-restriction status and no SDK init configs.
     */
    private var userAge: Int = 18
    private var isAdult: Boolean = true
    private var isPersonalizedAdvertisingOn: Boolean = true
    private var isAgeRestrictedUser: UserAgeStatus = UserAgeStatus.WindAgeRestrictedStatusUnknown
    var userGDPRConsentStatus: ConsentStatus = ConsentStatus.Unknown

    private var privacyConfig: PrivacyConfigBuilder = PrivacyConfigBuilder()
    private var adSdkInitConfigList: List<Any> = emptyList()

    fun build(): PlatformConfig = PlatformConfig(
        userAge = userAge,
        isAdult = isAdult,
        isPersonalizedAdvertisingOn = isPersonalizedAdvertisingOn,
        isAgeRestrictedUser = isAgeRestrictedUser,
        userGDPRConsentStatus = userGDPRConsentStatus,
        privacyConfig = privacyConfig.build(),
        adSdkInitConfigList = adSdkInitConfigList
    )

}
