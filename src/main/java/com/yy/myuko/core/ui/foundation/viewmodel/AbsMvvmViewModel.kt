/*
 * Holds page state in a lazily created MutableStateFlow that is exposed read-only. One-off effects
 * go into a SharedFlow, fed by one coroutine per effect. Subclasses change things only through
 * updateState and poseEffect.
 */
package com.yy.myuko.core.ui.foundation.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * 状态 [S] 加副作用 [E] 的 ViewModel：子类以 [updateState] 改状态、以 [poseEffect] 发副作用，
 * 公开方法即页面的入口。
 */
abstract class AbsMvvmViewModel<S : Any, E : Any> :
    AbstractViewModel(),
    StateViewModel,
    EffectViewModel {

    /**
     * Read only once, on the first access of _state.
     */
    abstract val initialState: S

    /** 首次读取时以 [initialState] 建立，所以子类的 initialState 必须先于任何读取赋值。 */
    private val _state: MutableStateFlow<S> by lazy { MutableStateFlow(initialState) }

    override val state: StateFlow<S> get() = _state.asStateFlow()

    /** 与 StateMachineMviViewModel 相同：无人收集时副作用丢失，有收集者时缓冲一个。 */
    private val _sideEffects = MutableSharedFlow<E>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.SUSPEND)

    override val sideEffects: SharedFlow<E> = _sideEffects.asSharedFlow()

    /** 随 ViewModel 清除而取消、运行在默认调度器上的作用域，供加载与订阅使用。 */
    val backgroundScope: CoroutineScope by lazy { viewModelScope + Dispatchers.Default }

    /** 原子地以当前状态计算新状态。 */
    fun updateState(transform: S.() -> S) {
        // update retries on contention, so transform may run more than once and should have no
        // side effects.
        _state.update(transform)
    }

    fun poseEffect(effect: E) {
        // Each effect gets its own coroutine, so callers never suspend, even while the one-slot
        // buffer is full.
        viewModelScope.launch {
            _sideEffects.emit(effect)
        }
    }
}
