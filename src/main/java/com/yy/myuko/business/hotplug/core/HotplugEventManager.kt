package com.yy.myuko.business.hotplug.core

import com.yy.myuko.business.hotplug.event.HotplugLoadEvent
import com.yy.myuko.business.hotplug.event.HotplugOperationEvent
import com.yy.myuko.business.hotplug.event.HotplugPatchEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** 热更新框架全局事件总线。 */
data object HotplugEventManager {
  /**
   * With replay = 1 a late collector receives the latest event. The buffer beyond the replayed
   * value is unbounded, so tryEmit always succeeds and an event waits for a collector that has
   * not taken the previous value yet.
   */
  private val _loadEvent = MutableSharedFlow<HotplugLoadEvent>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)
  val loadEvent: SharedFlow<HotplugLoadEvent> = _loadEvent.asSharedFlow()

  private val _patchEvent = MutableSharedFlow<HotplugPatchEvent>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)
  val patchEvent: SharedFlow<HotplugPatchEvent> = _patchEvent.asSharedFlow()

  private val _operationEvent = MutableSharedFlow<HotplugOperationEvent>(replay = 1, extraBufferCapacity = Int.MAX_VALUE)
  private val operationEvent: SharedFlow<HotplugOperationEvent> = _operationEvent.asSharedFlow()

  fun emitLoadEvent(event: HotplugLoadEvent) {
    _loadEvent.tryEmit(event)
  }

  fun emitPatchEvent(event: HotplugPatchEvent) {
    _patchEvent.tryEmit(event)
  }

  fun emitOperationEvent(event: HotplugOperationEvent) {
    _operationEvent.tryEmit(event)
  }

  /**
   * After this, new collectors of loadEvent and patchEvent get nothing until the next emit.
   * operationEvent keeps its last value.
   */
  fun resetPatchAndLoadReplayCache() {
    _loadEvent.resetReplayCache()
    _patchEvent.resetReplayCache()
  }
}
