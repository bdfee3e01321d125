/*
 * Adds action dispatch to the state-and-effect view model. Subclasses register suspend handlers
 * per action class, and dispatchAction looks a handler up and launches it inside backgroundScope
 * on a single-lane dispatcher.
 */
package com.yy.myuko.core.ui.foundation.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * 按动作的类型登记处理函数。
 */
class ActionHandlers<A : Any> {
    @PublishedApi
    internal val handlers = mutableMapOf<KClass<*>, suspend (A) -> Unit>()

    /** 为 [type] 登记处理函数，替换已有的。 */
    @Suppress("UNCHECKED_CAST")
    operator fun <T : A> set(type: KClass<T>, handler: suspend (T) -> Unit) {
        // The cast is erased at runtime. It holds because get only hands a handler actions whose
        // class is the key it was stored under.
        handlers[type] = handler as suspend (A) -> Unit
    }

    inline fun <reified T : A> put(noinline handler: suspend (T) -> Unit) {
        set(T::class, handler)
    }

    /**
     * Lookup is by exact runtime class, so a handler stored for a parent type is not found for a
     * subclass action.
     */
    internal operator fun get(action: A): (suspend (A) -> Unit)? = handlers[action::class]
}

/**
 * 在 [AbsMvvmViewModel] 之上以动作 [A] 驱动：子类在 init 中向 [actionHandlers] 登记，
 * [dispatchAction] 按动作的实际类型在 backgroundScope 中调用对应处理函数；没有登记的动作被忽略。
 * 处理函数按派发的顺序开始（单线并行度的调度器），先派发的改动先于后派发的动作读到状态。
 */
abstract class AbsMviViewModel<S : Any, A : Any, E : Any> :
    AbsMvvmViewModel<S, E>(),
    ActionViewModel {

    protected val actionHandlers = ActionHandlers<A>()

    /** Registers [handler] for actions of type [T] (the same as [ActionHandlers.put]). */
    protected inline fun <reified T : A> on(noinline handler: suspend (T) -> Unit) = actionHandlers.put(handler)

    protected inline fun <reified T : A> subscribeAction(noinline handler: suspend (T) -> Unit) = actionHandlers.put(handler)

    /**
     * With one lane, a handler that suspends lets the next queued one start. Ordering therefore
     * covers start, not completion.
     */
    private val actionDispatcher = Dispatchers.Default.limitedParallelism(1)

    /**
     * A function taking A is a subtype of (Nothing) -> Unit, which is how this override fits the
     * ActionViewModel property.
     */
    override val dispatchAction: (@JvmSuppressWildcards A) -> Unit = { action ->
        actionHandlers[action]?.let { handler ->
            backgroundScope.launch(actionDispatcher) { handler(action) }
        }
    }
}
