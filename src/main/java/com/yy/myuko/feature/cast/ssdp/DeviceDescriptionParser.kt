/*
 * Extracts device details and service endpoints from a UPnP device description with regular
 * expressions rather than an XML parser. parseXmlContent reads the text fields with tagValue and
 * hands the same text to parseEndpoints, which splits it into service blocks and runs tagValue
 * inside each one. resolveUrl separately joins a base URL and a relative reference.
 */
package com.yy.myuko.feature.cast.ssdp

import io.ktor.http.Url

/**
 * Each field takes the first matching tag anywhere in the text, or a fixed label if absent; the
 * location URL becomes the device id.
 */
fun parseXmlContent(locationUrl: String, xmlContent: String): DeviceInfo {
  val friendlyName = tagValue(xmlContent, "friendlyName") ?: "DLNA Device"
  val manufacturer = tagValue(xmlContent, "manufacturer") ?: "Unknown"
  val modelName = tagValue(xmlContent, "modelName") ?: "Unknown Model"
  val deviceType = tagValue(xmlContent, "deviceType") ?: "Unknown"

  val endpoints = parseEndpoints(locationUrl, xmlContent)

  return DeviceInfo(
    id = locationUrl,
    friendlyName = friendlyName.trim(),
    manufacturer = manufacturer.trim(),
    modelName = modelName.trim(),
    deviceType = deviceType.trim(),
    endpoints = endpoints
  )
}

/**
 * The lazy match with [\s\S] spans newlines, so each capture stops at the nearest closing tag.
 */
private val SERVICE_PATTERN = Regex("<service>([\\s\\S]*?)</service>", setOf(RegexOption.IGNORE_CASE))

fun parseEndpoints(locationUrl: String, xmlContent: String): Endpoints {
  var avTransport: AVTransport? = null
  var renderingControl: RenderingControl? = null
  var connectionManager: ConnectionManager? = null

  val serviceBlocks = SERVICE_PATTERN.findAll(xmlContent).map { it.groupValues[1] }

  for (service in serviceBlocks) {
    // Blocks lacking serviceType or controlURL are skipped; a missing eventSubURL, SCPDURL or
    // serviceId becomes an empty string.
    val serviceType = tagValue(service, "serviceType") ?: continue
    val controlUrl = tagValue(service, "controlURL") ?: continue
    val eventUrl = tagValue(service, "eventSubURL") ?: ""
    val scpdUrl = tagValue(service, "SCPDURL") ?: ""
    val serviceId = tagValue(service, "serviceId") ?: ""

    // Kinds are matched by substring in this order; a later service of the same kind replaces an
    // earlier one, and kinds never seen stay null.
    when {
      serviceType.contains("AVTransport") -> {
        avTransport = AVTransport(
          serviceType = serviceType,
          serviceId = serviceId,
          controlURL = controlUrl,
          eventSubURL = eventUrl,
          scpdURL = scpdUrl
        )
      }
      serviceType.contains("RenderingControl") -> {
        renderingControl = RenderingControl(
          serviceType = serviceType,
          serviceId = serviceId,
          controlURL = controlUrl,
          eventSubURL = eventUrl,
          scpdURL = scpdUrl
        )
      }
      serviceType.contains("ConnectionManager") -> {
        connectionManager = ConnectionManager(
          serviceType = serviceType,
          serviceId = serviceId,
          controlURL = controlUrl,
          eventSubURL = eventUrl,
          scpdURL = scpdUrl
        )
      }
    }
  }

  return Endpoints(avTransport, renderingControl, connectionManager)
}

fun resolveUrl(baseUrl: String, rel: String): String {
  if (rel.startsWith("http://") || rel.startsWith("https://")) {
    return rel
  }
  val url = Url(baseUrl)
  // A reported port of 0 falls back to 443 for https and 80 otherwise.
  val port = if (url.port != 0) url.port else if (url.protocol.name == "https") 443 else 80
  val origin = "${url.protocol.name}://${url.host}:$port"
  val path = if (rel.startsWith("/")) rel else {
    val base = url.encodedPath.ifEmpty { "/" }
    // Relative references resolve against the directory of the base path
    val dir = if (base.endsWith("/")) base else base.substringBeforeLast('/') + "/"
    "$dir$rel"
  }
  return "$origin$path"
}

fun tagValue(xml: String, tag: String): String? {
  // Without DOTALL the content must sit on one line; \b stops a longer tag name matching, and tag
  // goes into the pattern unescaped. Only the first match is returned, trimmed, with entities left
  // undecoded.
  val pattern = Regex("<$tag\\b[^>]*>(.*?)</$tag>", RegexOption.IGNORE_CASE)
  val match = pattern.find(xml) ?: return null
  return match.groupValues.getOrNull(1)?.trim()
}
