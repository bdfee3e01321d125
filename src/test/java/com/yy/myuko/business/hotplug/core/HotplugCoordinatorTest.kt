/*
 * Runs the hot-update coordinator end to end against a local CIO server. The server offers one
 * patch, serves its bytes and records each report's eventType. The use cases are wired by hand
 * around one HttpClient and one HotplugStore, so the coordinator, reporting and patch download
 * share the same store. The test checks the outcome in the store, in the recorded reports and on
 * disk. A second test checks that HotplugEventManager delivers two back-to-back patch events to a
 * collector, and tearDown restores the JVM-wide crash handler and stops the server.
 */
package com.yy.myuko.business.hotplug.core

import com.yy.myuko.app.tinker.AppLike
import com.yy.myuko.business.hotplug.core.usecase.BaseApkUpdateUseCase
import com.yy.myuko.business.hotplug.core.usecase.HotplugReportUseCase
import com.yy.myuko.business.hotplug.core.usecase.LoadLocalPatchUseCase
import com.yy.myuko.business.hotplug.core.usecase.PatchUpdateUseCase
import com.yy.myuko.business.hotplug.core.usecase.RescueHotplugUseCase
import com.yy.myuko.business.hotplug.core.usecase.RevokePatchUseCase
import com.yy.myuko.business.hotplug.error.HotplugError
import com.yy.myuko.business.hotplug.model.PatchReportEventType
import com.yy.myuko.business.hotplug.store.HotplugStore
import com.yy.myuko.business.hotplug.store.createStartupCrashMarker
import com.yy.myuko.business.hotplug.util.HotplugRunMutex
import com.yy.myuko.business.hotplug.util.androidBaseApkInstaller
import com.yy.myuko.component.hotplug.HotplugProperties
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import java.security.MessageDigest
import java.util.Collections
import com.yy.myuko.business.hotplug.event.HotplugPatchEvent
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Hot update: a start-up run checks the server, downloads the offered patch, hands it to
 * Tinker and reports each step; the stand-in applies no patch, so the run ends in PatchApplyFailed
 * after an empty rescue lookup.
 */
@RunWith(RobolectricTestRunner::class)
class HotplugCoordinatorTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The patch is 4096 bytes that cycle through 0 to 250 (it % 251), so the served bytes, their
     * MD5 and the saved file can be compared exactly.
     */
    private val patch = ByteArray(4096) { (it % 251).toByte() }
    /**
     * Synchronized because server handler threads append to the list while the test thread reads
     * it.
     */
    private val reports = Collections.synchronizedList(mutableListOf<String>())
    /**
     * Port 0 lets the OS choose a free port; the test reads it back from the engine's connectors.
     */
    private val server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
        routing {
            post("/api/v1/hotplug/check") {
                // The MD5 is computed as lowercase hex from the same bytes that /files/p1.apk
                // serves, so the advertised checksum matches the download.
                val md5 = MessageDigest.getInstance("MD5").digest(patch).joinToString("") { "%02x".format(it) }
                call.respondText(
                    """{"code":200,"data":{"hasUpdate":true,"taskId":"t1","fallbackDepth":1,"installTimeout":5000,"patch":{
                    "updatePackageId":"p1","updatePackageType":1,"version":"9.9.9","fileSize":${patch.size},
                    "fileMd5":"$md5","downloadUrl":"/files/p1.apk","resourceKey":"key"}}}""",
                    ContentType.Application.Json,
                )
            }
            get("/files/p1.apk") { call.respondBytes(patch) }
            post("/api/v1/hotplug/report") {
                // Keeps only the eventType number of each report body, in arrival order, for
                // comparison with PatchReportEventType values.
                reports += Regex("\"eventType\":(\\d+)").find(call.receiveText())!!.groupValues[1]
                call.respondText("{}", ContentType.Application.Json)
            }
            // Rescue answers with null data, so the rescue lookup finds nothing.
            post("/api/v1/hotplug/rescue") { call.respondText("""{"code":200,"data":null}""", ContentType.Application.Json) }
        }
    }.start()

    /** AppLike installs the start-up crash handler for the whole JVM; later tests get the old one back. */
    private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previousHandler)
        server.stop(0, 0)
    }

    @Test
    fun patchIsDownloadedHandedToTinkerAndReported() = runBlocking {
        AppLike(app, 0, false, 0L, 0L, null).onBaseContextAttached(app)
        val port = server.engine.resolvedConnectors().first().port
        val client = HttpClient {
            install(ContentNegotiation) { json() }
            defaultRequest { url("http://127.0.0.1:$port/") }
        }
        val store = HotplugStore(app)
        val hotplugClient = HotplugClient(client)
        val report = HotplugReportUseCase(hotplugClient, store)
        val patchUpdate = PatchUpdateUseCase(app, client, store, report)
        val coordinator = HotplugCoordinator(
            app, hotplugClient, store, androidBaseApkInstaller(), HotplugDecisionPolicy(), report, patchUpdate,
            BaseApkUpdateUseCase(app, client), RevokePatchUseCase(app, store),
            RescueHotplugUseCase(hotplugClient, patchUpdate), createStartupCrashMarker(app), HotplugRunMutex(),
            LoadLocalPatchUseCase(app), HotplugProperties(resourceKey = "key"),
        )

        // leftOrNull gives the failure side of the result, or null if the run succeeded.
        val error = coordinator.run().leftOrNull()

        // Passing error.toString() as the message shows the actual error if the type check fails.
        assertTrue(error.toString(), error is HotplugError.PatchApplyFailed)
        val codes = listOf(PatchReportEventType.DownloadSuccess, PatchReportEventType.InstallFail).map { it.value.toString() }
        // Exactly two reports are expected, in this order: download success, then install failure.
        assertEquals(codes, reports.toList())
        assertEquals(PatchReportEventType.InstallFail, store.getPatchProgress()?.eventType)
        // The patch is saved under filesDir/hotplug/patch, named after its updatePackageId, and
        // must equal the served bytes.
        assertTrue(java.io.File(app.filesDir, "hotplug/patch/p1.apk").readBytes().contentEquals(patch))
    }

    /** Events sent faster than a collector takes them all reach it. */
    @Test
    fun eventsSentInQuickSuccessionAllReachTheCollector() = runBlocking {
        // Clears cached events first so that events from the other test do not land in seen.
        HotplugEventManager.resetPatchAndLoadReplayCache()
        val seen = mutableListOf<HotplugPatchEvent>()
        // UNDISPATCHED subscribes the collector on this thread before the first emit runs.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { HotplugEventManager.patchEvent.collect { seen += it } }
        HotplugEventManager.emitPatchEvent(HotplugPatchEvent.PatchServiceStart)
        HotplugEventManager.emitPatchEvent(HotplugPatchEvent.PatchServiceStart)
        // Both emits carry an equal event, so this also shows that equal events are not merged.
        // The timeout turns a lost event into a failure instead of a hang.
        withTimeout(5_000) { while (seen.size < 2) yield() }
        // collect never ends on its own, so the collector must be cancelled for runBlocking to
        // return.
        collector.cancel()
    }
}
