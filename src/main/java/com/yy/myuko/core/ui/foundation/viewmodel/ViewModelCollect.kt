/*
 * Bridges both view model base types to Compose. State is collected with lifecycle awareness,
 * while side effects are collected for as long as the caller stays composed.
 */
package com.yy.myuko.core.ui.foundation.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.SharedFlow

/** 在生命周期至少 STARTED 时收集状态。 */
@Composable
fun <S : Any> AbsMvvmViewModel<S, *>.stateCollectAsStateWithLifecycle(): State<S> =
    state.collectAsStateWithLifecycle()

@Composable
fun <S : Any> StateMachineMviViewModel<S, *, *>.stateCollectAsStateWithLifecycle(): State<S> =
    state.collectAsStateWithLifecycle()

/** 组合期间收集副作用；[onEffect] 可随重组更换而不重启收集。 */
@Composable
fun <E : Any> AbsMvvmViewModel<*, E>.collectSideEffects(onEffect: suspend (E) -> Unit) =
    CollectEffects(sideEffects, onEffect)

@Composable
fun <E : Any> StateMachineMviViewModel<*, *, E>.collectSideEffects(onEffect: suspend (E) -> Unit) =
    CollectEffects(sideEffects, onEffect)

@Composable
private fun <E> CollectEffects(effects: SharedFlow<E>, onEffect: suspend (E) -> Unit) {
    val currentOnEffect by rememberUpdatedState(onEffect)
    // Keyed on the flow alone, so a new onEffect is picked up through currentOnEffect without
    // restarting collection. Collection stops when this leaves composition and ignores the
    // lifecycle state.
    LaunchedEffect(effects) {
        effects.collect { currentOnEffect(it) }
    }
}
