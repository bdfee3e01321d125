package com.yy.myuko.feature.cast.upnp

/**
 * One SOAP action call: [arguments] is the already escaped argument XML placed inside the action
 * element.
 */
data class ActionRequest(
    val serviceType: String,
    val action: String,
    val arguments: String,
) {
    fun soapEnvelope(): String =
        """<?xml version="1.0" encoding="utf-8"?>
<s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/" s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/">
<s:Body>
<u:$action xmlns:u="$serviceType">
$arguments
</u:$action>
</s:Body>
</s:Envelope>"""
}

/**
 * The result of one action: the response body on success, null when the action failed.
 */
internal data class UpnpActionOutcome(val body: String?)

/**
 * The UPnP error a SOAP fault carries; either part may be missing.
 */
data class UpnpFault(val code: Int?, val description: String?)
