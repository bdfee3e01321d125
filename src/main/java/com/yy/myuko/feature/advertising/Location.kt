package com.yy.myuko.feature.advertising

/** A location the app may hand to the ad SDK (degrees). */
data class Location(
    val latitude: Double,
    val longitude: Double,
)
