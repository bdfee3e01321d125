/*
 * Holds a ConnectionManager service's type, id and URLs as parsed.
 */
package com.yy.myuko.feature.cast.ssdp

data class ConnectionManager(
  val serviceType: String,
  val serviceId: String,
  val controlURL: String,
  val eventSubURL: String,
  val scpdURL: String
)
