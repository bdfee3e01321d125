/*
 * Receives raw SSDP multicast datagrams as strings for discovery's announcement loop. The socket
 * is bound and joined to the group at construction, and receive blocks until a datagram arrives or
 * close is called.
 */
package com.yy.myuko.feature.cast.ssdp

import java.net.DatagramPacket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MulticastSocket
import java.net.NetworkInterface
import java.net.SocketException

/**
 * Listens on the SSDP multicast group, joined on every interface that [isEligibleForSsdp]
 * accepts (or the default one when none does).
 */
internal class JvmSsdpAliveListener(
    multicastAddress: String,
    port: Int,
) : SsdpMessageSource {
    private val group = InetSocketAddress(InetAddress.getByName(multicastAddress), port)
    /**
     * Created unbound so reuseAddress takes effect before bind, which lets the port be shared with
     * other SSDP listeners.
     */
    private val socket = MulticastSocket(null as java.net.SocketAddress?).apply {
        reuseAddress = true
        bind(InetSocketAddress(port))
    }
    private val interfaces = NetworkInterface.networkInterfaces().toList().filter { it.isEligibleForSsdp() }

    init {
        try {
            if (interfaces.isEmpty()) {
                // A null interface joins on the system default.
                socket.joinGroup(group, null)
            } else {
                interfaces.forEach { socket.joinGroup(group, it) }
            }
        } catch (failure: Throwable) {
            // Closing on a failed join releases the bound port before the error propagates.
            socket.close()
            throw failure
        }
    }

    override fun receive(): String? {
        // Datagrams longer than 8 KiB are truncated.
        val buffer = ByteArray(8 * 1024)
        val packet = DatagramPacket(buffer, buffer.size)
        return try {
            socket.receive(packet)
            String(packet.data, packet.offset, packet.length, Charsets.UTF_8)
        } catch (closed: SocketException) {
            // A close from another thread becomes null; any other socket error is rethrown.
            if (socket.isClosed) null else throw closed
        }
    }

    override fun close() = socket.close()
}
