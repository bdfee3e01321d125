/*
 * Runs the cast screen's state machine with a real CastPlaybackSession and a discover function
 * that returns a flow the test controls. start prepares a session, builds CastStateMachineSpec
 * with a null Context and a collector for notices, and launches it in backgroundScope. runCurrent
 * lets the search start before the test goes on. In this test found never emits, so the search
 * finds nothing and ends on its own.
 */
package com.yy.myuko.shared.presentation.screen.cast

import com.freeletics.flowredux2.FlowReduxStateMachineFactory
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cast screen's state machine: a device without AVTransport is refused; an empty search ends with its window. */
@RunWith(RobolectricTestRunner::class)
class CastStateMachineTest {
    /**
     * Nothing is ever emitted here, so discovery reports no devices.
     */
    private val found = MutableSharedFlow<DeviceInfo>()
    private val notices = mutableListOf<String>()

    private fun device(id: String, avTransport: AVTransport?) =
        DeviceInfo(id, "TV $id", "Maker", "Model", "urn:schemas-upnp-org:device:MediaRenderer:1", Endpoints(avTransport, null, null))

    /**
     * The session is prepared with one media and the spec is given a different one. That covers
     * the case where the two need not match.
     */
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
    fun deviceWithoutTransportIsRefusedAndAnEmptySearchEndsWithItsWindow() = runTest {
        val machine = start()
        // Just past 12 seconds of virtual time, the search must have stopped even though no device
        // was found.
        advanceTimeBy(12_001)
        assertFalse(machine.state.value.isSearching)

        // This device's endpoints have no AVTransport. Selecting it must give the notice
        // "该设备不支持投屏" and leave currentId unset.
        machine.dispatchAction(CastAction.SelectDevice(CastDeviceInfo("Speaker", "s-1", device("s-1", null))))
        runCurrent()
        assertEquals(listOf("该设备不支持投屏"), notices)
        assertEquals(null, machine.state.value.currentId)
    }
}
