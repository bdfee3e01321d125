package com.yy.myuko.shared.presentation.screen.cast

import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.sun.net.httpserver.HttpServer
import com.yy.myuko.feature.cast.ssdp.AVTransport
import com.yy.myuko.feature.cast.ssdp.DeviceInfo
import com.yy.myuko.feature.cast.ssdp.Endpoints
import com.yy.myuko.shared.data.cast.CastDeviceControllerImpl
import com.yy.myuko.shared.domain.cast.CastMedia
import com.yy.myuko.shared.domain.cast.CastPlaybackSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Job 35 (cast): the cast screen's state machine lists the devices discovery finds and casts the prepared
 * media to the chosen one (SetAVTransportURI + Play on a local renderer) through the project's session and
 * DLNA controller.
 */
@RunWith(RobolectricTestRunner::class)
class CastStateMachineTest {
    private val actions = mutableListOf<String>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/ctl/av") { ex ->
            val body = ex.requestBody.readBytes().decodeToString()
            actions += ex.requestHeaders.getFirst("SOAPACTION").substringAfter('#').trim('"') +
                " " + Regex("<CurrentURI>(.*)</CurrentURI>").find(body)?.groupValues?.get(1).orEmpty()
            ex.sendResponseHeaders(200, 5)
            ex.responseBody.use { it.write("<ok/>".toByteArray()) }
        }
        start()
    }
    private val base = "http://127.0.0.1:${http.address.port}"
    private val found = MutableSharedFlow<DeviceInfo>()
    private val notices = mutableListOf<String>()

    @After
    fun stop() = http.stop(0)

    private fun device(id: String, avTransport: AVTransport?) =
        DeviceInfo(id, "TV $id", "Maker", "Model", "urn:schemas-upnp-org:device:MediaRenderer:1", Endpoints(avTransport, null, null))

    private fun TestScope.start(discover: (android.content.Context?) -> Flow<DeviceInfo> = { found }) = run {
        val session = CastPlaybackSession(CastDeviceControllerImpl())
        val sessionId = session.prepare(CastMedia("http://cdn.example/film.mp4", title = "Film"))
        val cast = CastStateMachineSpec(null, sessionId, CastMedia("http://cdn.example/other.mp4"), session, discover, { notices += it })
        object : FlowReduxStateMachineFactory<CastState, CastAction>() {
            init {
                cast.initialize(this)
                spec(cast.spec)
            }
        }.launchIn(backgroundScope).also { runCurrent() }
    }

    @Test
    fun foundDeviceIsListedAndReceivesThePreparedMedia() = runTest {
        val machine = start()
        found.emit(device("$base/desc.xml", AVTransport(controlURL = "/ctl/av")))
        runCurrent()
        val listed = machine.state.value.devices.single()
        assertEquals("TV $base/desc.xml", listed.name)

        machine.dispatchAction(CastAction.SelectDevice(listed))
        // The SOAP calls run on real sockets: let them land, then run what they resumed.
        repeat(50) { if (machine.state.value.currentId == null) Thread.sleep(100).also { runCurrent() } }
        assertEquals(listOf("SetAVTransportURI http://cdn.example/film.mp4", "Play "), actions)
        assertEquals(listed.uuid, machine.state.value.currentId)
    }

    @Test
    fun deviceWithoutTransportIsRefusedAndAnEmptySearchEndsWithItsWindow() = runTest {
        val machine = start()
        advanceTimeBy(12_001)
        assertFalse(machine.state.value.isSearching)

        machine.dispatchAction(CastAction.SelectDevice(CastDeviceInfo("Speaker", "s-1", device("s-1", null))))
        runCurrent()
        assertEquals(listOf("该设备不支持投屏"), notices)
        assertEquals(null, machine.state.value.currentId)
    }
}
