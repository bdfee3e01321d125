/*
 * Describes one UPnP AVTransport service; the defaults apply only when it is built without
 * arguments.
 */
package com.yy.myuko.feature.cast.ssdp

data class AVTransport(
  val serviceType: String = "urn:schemas-upnp-org:service:AVTransport:1",
  val serviceId: String = "urn:upnp-org:serviceId:AVTransport",
  val controlURL: String = "AVTransport/action",
  val eventSubURL: String = "AVTransport/event",
  val scpdURL: String = "dlna/AVTransport.xml"
)
