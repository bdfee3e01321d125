/*
 * Identity rests on id alone: equals and hashCode compare only the location URL, so two
 * descriptions from one location count as equal in sets and maps even when other fields differ.
 */
package com.yy.myuko.feature.cast.ssdp

class DeviceInfo(
    val id: String,
    val friendlyName: String,
    val manufacturer: String,
    val modelName: String,
    val deviceType: String,
    val endpoints: Endpoints
) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is DeviceInfo && id == other.id)
    override fun hashCode(): Int = id.hashCode()
    override fun toString(): String =
        "DeviceInfo(id=$id, friendlyName=$friendlyName, manufacturer=$manufacturer, modelName=$modelName, deviceType=$deviceType, endpoints=$endpoints)"
}
