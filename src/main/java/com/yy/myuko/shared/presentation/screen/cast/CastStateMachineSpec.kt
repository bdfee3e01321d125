/*
 * Runs cast-device search and selection as a FlowRedux state machine. A SearchDevice action clears
 * the device list, turns searching on and increments the search session id, which restarts
 * discovery. While searching, each discovered device is added to the list. Once the search window
 * ends with no devices, searching stops. Selecting a device sends the resolved media through the
 * playback session, which either stores the device uuid or shows an error message.
 */
package com.yy.myuko.shared.presentation.screen.cast

import android.content.Context
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.freeletics.flowredux2.ExecutionPolicy
import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.platform.logger
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.core.ui.foundation.widgets.toast.failed
import com.yy.myuko.feature.cast.ssdp.DeviceInfo
import com.yy.myuko.feature.cast.ssdp.discoverDevices
import com.yy.myuko.shared.domain.cast.CastMedia
import com.yy.myuko.shared.domain.cast.CastPlaybackSession
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class CastStateMachineSpec(
    private val context: Context?,
    sessionId: String,
    private val fallbackMedia: CastMedia,
    private val session: CastPlaybackSession,
    private val discover: (Context?) -> Flow<DeviceInfo> = { discoverDevices(context = it) },
    private val notify: (String) -> Unit = { Toaster.failed(it) },
    private val initialState: CastState = CastState(),
    private val searchWindowMillis: Long = 12_000L
) {
    private val log = logger("CastStateMachine")
    // The media is resolved once, when the spec is built. If the session has nothing prepared for
    // this id, the fallback media is used.
    private val media: CastMedia = session.preparedMedia(sessionId) ?: fallbackMedia

    val initialize: FlowReduxStateMachineFactory<CastState, CastAction>.() -> Unit = {
        initializeWith { initialState }
    }

    val spec: FlowReduxBuilder<CastState, CastAction>.() -> Unit = {
        inState<CastState> {
            condition({ it.isSearching }) {
                // Restart discovery whenever a new search session begins
                untilIdentityChanges({ it.searchSessionId }) {
                    // Signals are handled one at a time in emission order. Collection ends when
                    // isSearching turns false, because the condition block no longer holds.
                    collectWhileInState({ discoverySignals() }, ExecutionPolicy.Ordered) { signal: DiscoverySignal ->
                        when (signal) {
                            is DiscoverySignal.Found -> mutate { appendDevice(this, signal.device) }
                            // If any device was found, searching stays on past the window and
                            // discovery keeps adding devices. For example, with a 12 000 ms window
                            // and one device found at 3 s, the search continues after 12 s.
                            DiscoverySignal.WindowElapsed -> if (snapshot.devices.isEmpty()) mutate {
                                copy(isSearching = false)
                            } else noChange()
                        }
                    }
                }
            }
            on<CastAction.SearchDevice>(ExecutionPolicy.CancelPrevious) {
                // The session id goes up by one on each search, for example from 0 to 1, so the
                // identity check above sees a change.
                mutate {
                    copy(
                        devices = emptyList(),
                        isSearching = true,
                        searchSessionId = searchSessionId + 1L
                    )
                }
            }
            on<CastAction.SelectDevice>(ExecutionPolicy.CancelPrevious) { action -> castToDevice(action.device) }
        }
    }

    private suspend fun ChangeableState<CastState>.castToDevice(info: CastDeviceInfo): ChangedState<CastState> {
        // A device with no AVTransport endpoint is rejected before any cast attempt, and the state
        // is left unchanged.
        if (info.deviceInfo.endpoints.avTransport == null) {
            log.w { "设备未暴露 AVTransport 服务: name=${info.name}" }
            notify("该设备不支持投屏")
            return noChange()
        }
        log.i { "选择投屏设备: name=${info.name}, location=${info.uuid}, headerCount=${media.headers.size}, title=${media.title}" }
        // A failure shows the error's user message and keeps the state. On success, the uuid is
        // passed positionally to copy, so it sets CastState's first constructor parameter.
        return session.castTo(info.deviceInfo, media).fold(
            ifLeft = { error ->
                log.w { "投屏失败: name=${info.name}, error=$error" }
                notify(error.toUserMessage())
                noChange()
            },
            ifRight = {
                log.i { "投屏成功: name=${info.name}, location=${info.uuid}" }
                mutate { copy(info.uuid) }
            }
        )
    }

    // Emits every discovered device and a final signal once the search window has passed
    private fun discoverySignals(): Flow<DiscoverySignal> {
        val discoveries = discover(context)

        // The timer branch emits WindowElapsed exactly once, while device discoveries continue to
        // flow in alongside it.
        return merge<DiscoverySignal>(
            discoveries.map { device -> DiscoverySignal.Found(device) },
            flow {
                delay(searchWindowMillis)
                emit(DiscoverySignal.WindowElapsed)
            }
        )
    }
}
