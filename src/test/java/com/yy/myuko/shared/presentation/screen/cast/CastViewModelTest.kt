package com.yy.myuko.shared.presentation.screen.cast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.yy.myuko.app.MainActivity
import com.yy.myuko.shared.domain.cast.CastMedia
import com.yy.myuko.shared.domain.cast.CastPlaybackSession
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import com.yy.myuko.stubs.dlna.DlnaRenderer
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Cast, from MainActivity against the backend stand-in: with the media the episode page
 * prepares, the cast screen's search (SSDP, pointed at this machine by its setting) finds the DLNA renderer stand-in, and choosing it
 * plays the film's stream there (SetAVTransportURI + Play; the renderer fetches it).
 */
@RunWith(RobolectricTestRunner::class)
class CastViewModelTest {
    private val server = BackendServer().start()
    private val renderer = DlnaRenderer(ssdpPort = 0, friendlyName = "Test TV ${UUID.randomUUID()}").start()

    private var activity: MainActivity? = null

    @After
    fun stop() {
        activity?.viewModelStore?.clear() // ends the screen's device search
        System.clearProperty("myuko.ssdpAddress")
        renderer.stop()
        server.stopApp()
    }

    @Test
    fun findsRendererAndPlaysOnIt() {
        System.setProperty("myuko.ssdpAddress", "127.0.0.1:${renderer.port}")
        val activity = server.startApp()
        this.activity = activity
        val stream = server.baseUrl + "/media/hls/master.m3u8"
        val sessionId = GlobalContext.get().get<CastPlaybackSession>().prepare(CastMedia(stream, title = "星河远航"))
        val model = ViewModelProvider(activity, viewModelFactory { initializer { CastViewModel(sessionId, stream, activity) } })[CastViewModel::class.java]

        val device = awaitMain { model.state.value.devices.firstOrNull { it.name == renderer.friendlyName } }
        model.dispatchAction(CastAction.SelectDevice(device))
        assertEquals(device.uuid, awaitMain { model.state.value.currentId })
        assertEquals(stream, renderer.currentUri)
        assertEquals(1, renderer.played.count { it.startsWith("$stream (") })
    }
}
