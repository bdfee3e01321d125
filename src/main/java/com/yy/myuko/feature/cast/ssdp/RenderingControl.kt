/*
 * Holds the URLs and identifiers of one rendering control service.
 */
package com.yy.myuko.feature.cast.ssdp

data class RenderingControl(
    val serviceType: String,
    val serviceId: String,
    val controlURL: String,
    val eventSubURL: String,
    val scpdURL: String
)
