/*
 * Connects a FlowRedux state machine to the view-model interfaces. Subclasses supply an initialize
 * block and a spec, and the machine built from them exposes state and takes actions. One-off
 * effects travel separately, through a shared flow that poseEffect feeds.
 */
package com.yy.myuko.core.ui.foundation.viewmodel

import androidx.lifecycle.viewModelScope
import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachine
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class StateMachineMviViewModel<S : Any, A : Any, E : Any> :
    AbstractViewModel(),
    StateViewModel,
    ActionViewModel,
    EffectViewModel {
    abstract val spec: FlowReduxBuilder<S, A>.() -> Unit

    abstract val initialize: FlowReduxStateMachineFactory<S, A>.() -> Unit

    // Built on first access and run on the default dispatcher within the view model's scope.
    private val stateMachine: FlowReduxStateMachine<StateFlow<S>, A> by lazy {
        object : FlowReduxStateMachineFactory<S, A>() {
            init {
                // The subclass's initialize block runs on the factory first, and only then is its
                // spec handed to the factory.
                this@StateMachineMviViewModel.initialize(this)
                spec(this@StateMachineMviViewModel.spec)
            }
        }.launchIn(viewModelScope + Dispatchers.Default)
    }

    /**
     * With replay 0 no effect is kept: one posed while nothing collects is lost, and with a
     * collector one extra slot buffers before emit suspends.
     */
    private val _sideEffects = MutableSharedFlow<E>(replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.SUSPEND)

    /**
     * Reading this or state forces the lazy machine, so whichever is read first starts it.
     */
    override val dispatchAction: (@JvmSuppressWildcards A) -> Unit
        get() = stateMachine.dispatchAction

    override val state: StateFlow<S>
        get() = stateMachine.state

    override val sideEffects: SharedFlow<E> = _sideEffects.asSharedFlow()

    /** As in AbsMvvmViewModel: cancelled with the view model, on the default dispatcher. */
    val backgroundScope: CoroutineScope by lazy { viewModelScope + Dispatchers.Default }

    fun poseEffect(effect: E) {
        // Emitting inside a launched coroutine means the caller never suspends when the buffer is
        // full.
        viewModelScope.launch {
            _sideEffects.emit(effect)
        }
    }
}
