package com.yy.myuko.feature.advertising.status

/** GDPR consent of the user; [id] is the SDK's value. */
enum class ConsentStatus(val id: Int) {
    Unknown(0),
    Accept(1),
    Denied(2),
}

/** Whether the user is age-restricted (a minor); [id] is the SDK's value. */
enum class UserAgeStatus(val id: Int) {
    WindAgeRestrictedStatusUnknown(0),
    WindAgeRestrictedStatusYES(1),
    WindAgeRestrictedStatusNO(2),
}
