/*
 * Stands in for FlowRedux 2 (com.freeletics.flowredux2), the state-machine DSL the view models and
 * state machines are written against; no registry here serves it. Only the members the project
 * calls are here, worked out from their callers.
 *
 * The engine is written on kotlinx.coroutines rather than over flowredux-jvm 1.2.0: that version's
 * state is a cold Flow that starts a new machine per collector, its handlers take (action, state)
 * pairs and its sub-state-machine and execution-policy calls have other shapes, so adapting it
 * would take more code than the small engine below.
 *
 * How it runs: each inState / condition / untilIdentityChanges block is a node whose guard is its
 * state class plus the predicates above it. After every state change the nodes are re-checked: a
 * node that starts to match (or whose identity value changes) starts its onEnter, collect and
 * sub-state-machine jobs; a node that stops matching has them and its running action handlers
 * cancelled. A handler's ChangedState is applied to the state current at that moment, and dropped
 * when its node no longer matches.
 *
 * Besides the receiver form (`on<A> { action -> mutate { ... } }`) some state machines write their
 * handlers in a second form with the state as a parameter: `on<A> { state, action -> }`,
 * `onEnter { state -> }`, `collectWhileInState(flow) { state, value -> }`,
 * `state.mutate { current -> }`, and effects that get the snapshot: `onEnterEffect { snapshot -> }`,
 * `onActionEffect<A> { action, snapshot -> }`. Those forms take the fun interfaces below, so a
 * lambda's parameter count picks the form.
 */
package com.freeletics.flowredux2

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** How a handler runs when its trigger fires again while an earlier run is still going. */
sealed class ExecutionPolicy {
    /** The earlier run is cancelled. */
    data object CancelPrevious : ExecutionPolicy()

    /** Runs one after another, in arrival order. */
    data object Ordered : ExecutionPolicy()

    /** Runs side by side. */
    data object Unordered : ExecutionPolicy()
}

/** Read access to the machine's state inside a handler of a block for [InputState]. */
open class State<InputState> internal constructor(private val read: () -> InputState) {
    /** The current state, or the last one that still matched the block. */
    val snapshot: InputState get() = read()
}

/** What a handler returns: a change to apply to the current state, or none. */
abstract class ChangedState<out S> internal constructor() {
    internal abstract fun reduce(state: Any?): Any?
}

private object UnchangedState : ChangedState<Nothing>() {
    override fun reduce(state: Any?): Any? = state
}

private class ReducedState<S>(private val reducer: (Any?) -> Any?) : ChangedState<S>() {
    override fun reduce(state: Any?): Any? = reducer(state)
}

/** [State] plus the ways a handler describes its change. */
class ChangeableState<InputState> internal constructor(read: () -> InputState) : State<InputState>(read) {
    /** Applies [block] to the state current when the change is applied. */
    @Suppress("UNCHECKED_CAST")
    fun mutate(block: InputState.() -> InputState): ChangedState<InputState> =
        ReducedState { (it as InputState).block() }

    /** Replaces the state with the result of [block], which may be another subtype. */
    @Suppress("UNCHECKED_CAST")
    fun <S> override(block: InputState.() -> S): ChangedState<S> = ReducedState { (it as InputState).block() }

    fun noChange(): ChangedState<Nothing> = UnchangedState

    /** [mutate] in the second form: `state.mutate { current -> ... }`. */
    @Suppress("UNCHECKED_CAST")
    fun mutate(block: StateMutation<InputState>): ChangedState<InputState> =
        ReducedState { block.mutate(it as InputState) }
}

/** The second handler forms (see the header). */
fun interface StateMutation<S> {
    fun mutate(state: S): S
}

fun interface StateHandler<InputState, S> {
    suspend fun handle(state: ChangeableState<InputState>): ChangedState<S>
}

fun interface StateValueHandler<InputState, T, S> {
    suspend fun handle(state: ChangeableState<InputState>, value: T): ChangedState<S>
}

fun interface SnapshotEffect<InputState> {
    suspend fun run(snapshot: InputState)
}

fun interface ActionSnapshotEffect<A, InputState> {
    suspend fun run(action: A, snapshot: InputState)
}

/** Work a node starts each time it is entered. */
internal typealias Entry = (Activation, Machine<*>) -> Unit

internal class ActionHandler(val type: KClass<*>, val policy: ExecutionPolicy, val run: suspend (Machine<*>, Any?) -> Unit)

@PublishedApi
internal class Node(val guard: (Any?) -> Boolean, val identity: ((Any?) -> Any?)?) {
    val entries = mutableListOf<Entry>()
    val handlers = mutableListOf<ActionHandler>()
    val children = mutableListOf<Node>()

    fun flatten(into: MutableList<Node>) {
        into += this
        children.forEach { it.flatten(into) }
    }
}

/** One stay of the machine in a node: its job, identity value and per-handler bookkeeping. */
internal class Activation(val node: Node, val job: Job, val scope: CoroutineScope, val key: Any?) {
    val forwarders = CopyOnWriteArrayList<(Any?) -> Unit>()
    val lastRuns = HashMap<ActionHandler, Job>()
    val queues = HashMap<ActionHandler, Mutex>()
}

/** Shared by the inState, condition and untilIdentityChanges blocks. */
abstract class BaseBuilder<InputState : S, S, A> @PublishedApi internal constructor(@PublishedApi internal val node: Node) {

    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal fun addHandler(
        type: KClass<*>,
        policy: ExecutionPolicy,
        handler: suspend ChangeableState<InputState>.(Any?) -> ChangedState<S>,
    ) {
        node.handlers += ActionHandler(type, policy) { machine, action ->
            machine.apply(node, changeable<InputState>(machine, node).handler(action))
        }
    }

    @PublishedApi
    internal fun addEffectHandler(type: KClass<*>, policy: ExecutionPolicy, handler: suspend State<InputState>.(Any?) -> Unit) {
        node.handlers += ActionHandler(type, policy) { machine, action -> readOnly<InputState>(machine, node).handler(action) }
    }

    /** Runs [handler] for every action of type [SubAction] while in this block. */
    inline fun <reified SubAction : A> on(
        executionPolicy: ExecutionPolicy = ExecutionPolicy.CancelPrevious,
        noinline handler: suspend ChangeableState<InputState>.(action: SubAction) -> ChangedState<S>,
    ) {
        @Suppress("UNCHECKED_CAST")
        addHandler(SubAction::class, executionPolicy, handler as suspend ChangeableState<InputState>.(Any?) -> ChangedState<S>)
    }

    /** [on] in the second form: `on<A> { state, action -> }`. */
    inline fun <reified SubAction : A> on(
        executionPolicy: ExecutionPolicy = ExecutionPolicy.CancelPrevious,
        handler: StateValueHandler<InputState, SubAction, S>,
    ) {
        @Suppress("UNCHECKED_CAST")
        addHandler(SubAction::class, executionPolicy) { action -> handler.handle(this, action as SubAction) }
    }

    /** Like [on], for handlers that only read the state. */
    inline fun <reified SubAction : A> onActionEffect(
        executionPolicy: ExecutionPolicy = ExecutionPolicy.CancelPrevious,
        noinline handler: suspend State<InputState>.(action: SubAction) -> Unit,
    ) {
        @Suppress("UNCHECKED_CAST")
        addEffectHandler(SubAction::class, executionPolicy, handler as suspend State<InputState>.(Any?) -> Unit)
    }

    /** [onActionEffect] in the second form: `onActionEffect<A> { action, snapshot -> }`. */
    inline fun <reified SubAction : A> onActionEffect(
        executionPolicy: ExecutionPolicy = ExecutionPolicy.CancelPrevious,
        handler: ActionSnapshotEffect<SubAction, InputState>,
    ) {
        @Suppress("UNCHECKED_CAST")
        addEffectHandler(SubAction::class, executionPolicy) { action -> handler.run(action as SubAction, snapshot) }
    }

    /** Runs [handler] each time the machine enters this block. */
    fun onEnter(handler: suspend ChangeableState<InputState>.() -> ChangedState<S>) {
        node.entries += { activation, machine ->
            activation.scope.launch { machine.apply(node, changeable<InputState>(machine, node).handler()) }
        }
    }

    fun onEnterEffect(handler: suspend State<InputState>.() -> Unit) {
        node.entries += { activation, machine -> activation.scope.launch { readOnly<InputState>(machine, node).handler() } }
    }

    /** [onEnter] in the second form: `onEnter { state -> }`. */
    fun onEnter(handler: StateHandler<InputState, S>) = onEnter { handler.handle(this) }

    /** [onEnterEffect] in the second form: `onEnterEffect { snapshot -> }`. */
    fun onEnterEffect(handler: SnapshotEffect<InputState>) = onEnterEffect { handler.run(snapshot) }

    /** Collects [flow] while in this block, turning each value into a change. */
    fun <T> collectWhileInState(
        flow: Flow<T>,
        executionPolicy: ExecutionPolicy = ExecutionPolicy.Ordered,
        handler: suspend ChangeableState<InputState>.(T) -> ChangedState<S>,
    ) = collectWhileInState({ _: Flow<InputState> -> flow }, executionPolicy, handler)

    /** As above, with the flow built from the flow of this block's states. */
    fun <T> collectWhileInState(
        flowBuilder: (Flow<InputState>) -> Flow<T>,
        executionPolicy: ExecutionPolicy = ExecutionPolicy.Ordered,
        handler: suspend ChangeableState<InputState>.(T) -> ChangedState<S>,
    ) {
        node.entries += { activation, machine ->
            collect(activation, machine, flowBuilder, executionPolicy) { value ->
                machine.apply(node, changeable<InputState>(machine, node).handler(value))
            }
        }
    }

    /** [collectWhileInState] in the second form: `collectWhileInState(flow) { state, value -> }`. */
    fun <T> collectWhileInState(
        flow: Flow<T>,
        executionPolicy: ExecutionPolicy = ExecutionPolicy.Ordered,
        handler: StateValueHandler<InputState, T, S>,
    ) = collectWhileInState(flow, executionPolicy) { value: T -> handler.handle(this, value) }

    fun <T> collectWhileInStateEffect(
        flow: Flow<T>,
        executionPolicy: ExecutionPolicy = ExecutionPolicy.Ordered,
        handler: suspend State<InputState>.(T) -> Unit,
    ) = collectWhileInStateEffect({ _: Flow<InputState> -> flow }, executionPolicy, handler)

    fun <T> collectWhileInStateEffect(
        flowBuilder: (Flow<InputState>) -> Flow<T>,
        executionPolicy: ExecutionPolicy = ExecutionPolicy.Ordered,
        handler: suspend State<InputState>.(T) -> Unit,
    ) {
        node.entries += { activation, machine ->
            collect(activation, machine, flowBuilder, executionPolicy) { value -> readOnly<InputState>(machine, node).handler(value) }
        }
    }

    /** Handlers in [block] apply only while [predicate] holds as well. */
    fun condition(predicate: (InputState) -> Boolean, block: ConditionBuilder<InputState, S, A>.() -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val child = Node({ node.guard(it) && predicate(it as InputState) }, null)
        node.children += child
        ConditionBuilder<InputState, S, A>(child).block()
    }

    /** Handlers in [block] restart (onEnter runs again) whenever [identity] of the state changes. */
    fun untilIdentityChanges(identity: (InputState) -> Any?, block: IdentityBuilder<InputState, S, A>.() -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val child = Node(node.guard) { identity(it as InputState) }
        node.children += child
        IdentityBuilder<InputState, S, A>(child).block()
    }

    /**
     * On entering this block starts the machine [stateMachineFactoryBuilder] makes, forwards the
     * actions [actionMapper] maps to non-null, and turns each of its states into a change.
     */
    fun <SubState : Any, SubAction : Any> onEnterStartStateMachine(
        stateMachineFactoryBuilder: State<InputState>.() -> FlowReduxStateMachineFactory<SubState, SubAction>,
        actionMapper: (A) -> SubAction?,
        stateMapper: suspend ChangeableState<InputState>.(SubState) -> ChangedState<S>,
    ) {
        node.entries += { activation, machine ->
            activation.scope.launch {
                val child = readOnly<InputState>(machine, node).stateMachineFactoryBuilder().launchIn(this)
                @Suppress("UNCHECKED_CAST")
                activation.forwarders += { action -> actionMapper(action as A)?.let(child.dispatchAction) }
                child.state.collect { subState ->
                    machine.apply(node, changeable<InputState>(machine, node).stateMapper(subState))
                }
            }
        }
    }

    private fun <T> collect(
        activation: Activation,
        machine: Machine<*>,
        flowBuilder: (Flow<InputState>) -> Flow<T>,
        policy: ExecutionPolicy,
        each: suspend (T) -> Unit,
    ) {
        activation.scope.launch {
            @Suppress("UNCHECKED_CAST")
            val states = machine.stateFlow.filter { node.guard(it) } as Flow<InputState>
            var last: Job? = null
            flowBuilder(states).collect { value ->
                when (policy) {
                    ExecutionPolicy.Ordered -> each(value)
                    ExecutionPolicy.CancelPrevious -> {
                        last?.cancel()
                        last = launch { each(value) }
                    }
                    ExecutionPolicy.Unordered -> launch { each(value) }
                }
            }
        }
    }
}

class InStateBuilder<InputState : S, S, A> @PublishedApi internal constructor(node: Node) : BaseBuilder<InputState, S, A>(node)

class ConditionBuilder<InputState : S, S, A> @PublishedApi internal constructor(node: Node) : BaseBuilder<InputState, S, A>(node)

class IdentityBuilder<InputState : S, S, A> @PublishedApi internal constructor(node: Node) : BaseBuilder<InputState, S, A>(node)

/** The top of a spec: one [inState] block per state class the machine reacts in. */
class FlowReduxBuilder<S, A> internal constructor() {
    @PublishedApi
    internal val roots = mutableListOf<Node>()

    inline fun <reified SubState : S> inState(noinline block: InStateBuilder<SubState, S, A>.() -> Unit) {
        val node = newRoot { it is SubState }
        InStateBuilder<SubState, S, A>(node).block()
    }

    @PublishedApi
    internal fun newRoot(guard: (Any?) -> Boolean): Node = Node(guard, null).also { roots += it }
}

/** Holds a spec and its initial state; [launchIn] starts a machine from them. */
abstract class FlowReduxStateMachineFactory<S : Any, A : Any> {
    internal var flowReduxInitialState: (() -> S)? = null
    private val flowReduxSpecs = mutableListOf<FlowReduxBuilder<S, A>.() -> Unit>()

    fun spec(block: FlowReduxBuilder<S, A>.() -> Unit) {
        flowReduxSpecs += block
    }

    /** Starts a machine in [scope]; it stops when the scope is cancelled. */
    fun launchIn(scope: CoroutineScope): FlowReduxStateMachine<StateFlow<S>, A> {
        val builder = FlowReduxBuilder<S, A>()
        flowReduxSpecs.forEach { builder.it() }
        val initial = checkNotNull(flowReduxInitialState) { "initializeWith was not called" }()
        val nodes = mutableListOf<Node>()
        builder.roots.forEach { it.flatten(nodes) }
        val machine = Machine(initial, nodes, scope)
        return FlowReduxStateMachine(machine.stateFlow.asStateFlow()) { action: A -> machine.actions.trySend(action) }
    }
}

/** Sets the state a machine starts in. */
fun <S : Any, A : Any> FlowReduxStateMachineFactory<S, A>.initializeWith(initialState: () -> S) {
    flowReduxInitialState = initialState
}

/** A running machine: its [state] and the way to send it actions. */
class FlowReduxStateMachine<StateType, A> internal constructor(
    val state: StateType,
    val dispatchAction: (A) -> Unit,
)

internal class Machine<S>(initial: S, private val nodes: List<Node>, parent: CoroutineScope) {
    val stateFlow = MutableStateFlow(initial)
    val actions = Channel<Any?>(Channel.UNLIMITED)
    private val lock = Mutex()
    private val job = Job(parent.coroutineContext[Job])
    private val scope = CoroutineScope(parent.coroutineContext + job)
    private val activations = HashMap<Node, Activation>()

    init {
        scope.launch {
            lock.withLock { sync(stateFlow.value) }
            for (action in actions) lock.withLock { deliver(action) }
        }
    }

    /** Applies [change] if [node] still matches the current state and the caller is still running. */
    @Suppress("UNCHECKED_CAST")
    suspend fun apply(node: Node, change: ChangedState<*>) {
        if (change === UnchangedState) return
        lock.withLock {
            currentCoroutineContext().ensureActive()
            val current = stateFlow.value
            if (!node.guard(current)) return
            val next = change.reduce(current) as S
            stateFlow.value = next
            sync(next)
        }
    }

    /** Starts, restarts or stops each node's activation to match [state]; parents come first. */
    private fun sync(state: S) {
        for (node in nodes) {
            val active = activations[node]?.takeIf { it.job.isActive }
            if (!node.guard(state)) {
                active?.job?.cancel()
                activations.remove(node)
                continue
            }
            val key = node.identity?.invoke(state)
            if (active != null && key == active.key) continue
            active?.job?.cancel()
            val parentJob = nodes.firstOrNull { node in it.children }?.let { activations[it]?.job } ?: job
            val nodeJob = Job(parentJob)
            val activation = Activation(node, nodeJob, CoroutineScope(scope.coroutineContext + nodeJob), key)
            activations[node] = activation
            node.entries.forEach { it(activation, this) }
        }
    }

    private fun deliver(action: Any?) {
        for (node in nodes) {
            val activation = activations[node]?.takeIf { it.job.isActive } ?: continue
            activation.forwarders.forEach { it(action) }
            for (handler in node.handlers) {
                if (!handler.type.isInstance(action)) continue
                when (handler.policy) {
                    ExecutionPolicy.CancelPrevious -> {
                        activation.lastRuns[handler]?.cancel()
                        activation.lastRuns[handler] = activation.scope.launch { handler.run(this@Machine, action) }
                    }
                    ExecutionPolicy.Ordered -> {
                        val queue = activation.queues.getOrPut(handler) { Mutex() }
                        activation.scope.launch { queue.withLock { handler.run(this@Machine, action) } }
                    }
                    ExecutionPolicy.Unordered -> activation.scope.launch { handler.run(this@Machine, action) }
                }
            }
        }
    }

    /** What handlers of [node] see as snapshot: the current state while it matches, else the last match. */
    fun <T> reader(node: Node): () -> T {
        var last = stateFlow.value
        return {
            val current = stateFlow.value
            if (node.guard(current)) last = current
            @Suppress("UNCHECKED_CAST")
            last as T
        }
    }
}

internal fun <T> changeable(machine: Machine<*>, node: Node) = ChangeableState<T>(machine.reader(node))

internal fun <T> readOnly(machine: Machine<*>, node: Node) = State<T>(machine.reader(node))
