package com.yy.myuko.feature.cast.proxy

import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.NetworkInterface

/**
 * The local IPv4 address this device uses to reach [host]:[port] (the route the system picks;
 * connecting a UDP socket sends nothing). Falls back to the first site-local IPv4 address of an
 * interface that is up.
 */
fun lanIpv4AddressFor(host: String, port: Int): String {
    val routed = runCatching {
        DatagramSocket().use { socket ->
            socket.connect(InetSocketAddress(host, port))
            socket.localAddress as? Inet4Address
        }
    }.getOrNull()
    if (routed != null && !routed.isAnyLocalAddress) return routed.hostAddress!!
    return NetworkInterface.networkInterfaces().toList()
        .filter { runCatching { it.isUp && !it.isLoopback }.getOrDefault(false) }
        .flatMap { it.inetAddresses.toList() }
        .firstOrNull { it is Inet4Address && it.isSiteLocalAddress }
        ?.hostAddress
        ?: error("没有可用的局域网 IPv4 地址: host=$host")
}
