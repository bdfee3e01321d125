/*
 * Keeps the episode screen's ScreenMode as the state of a FlowRedux state machine and turns
 * actions into new modes or outgoing effects. Viewport-ratio and fullscreen actions produce a new
 * ScreenMode. Each newly entered mode triggers applyScreenModeEffects, which reports system-bar
 * visibility and orientation through onEffect. A back press is routed by isFull: while full it
 * leaves fullscreen, otherwise it emits NavigateBack. ReapplyScreenMode re-sends the bar and
 * orientation effects for the current mode without changing it.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.screenmode

import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.shared.presentation.screen.episode.ScreenMode

/**
 * EpisodeScreen の画面モードを管理するステートマシン。
 *
 * ## 管理対象
 * - **ビューポート比率**: 横長 (wide) かどうか
 * - **フルスクリーン状態**
 *
 * これら 2 つを組み合わせて [ScreenMode] を導出する。
 *
 * システムバー / 画面向きの操作は [onEffect] 経由で呼び出し元へ委譲する。
 *
 * @param onEffect  副作用コールバック
 * @param initialState 初期状態
 */
class ScreenModeStateMachine(
    private val onEffect: (ScreenModeEffect) -> Unit,
    private val initialState: ScreenMode,
) : FlowReduxStateMachineFactory<ScreenMode, ScreenModeAction>() {

    init {
        spec {
            this@ScreenModeStateMachine.initializeWith { initialState }

            inState<ScreenMode> {
                // ── ビューポート比率変更 ──────────────────────────────────
                on<ScreenModeAction.ChangeViewportRatio> { action ->
                    // 同じ比率なら no-op
                    val next = snapshot.changeViewportRatio(action.isWide)
                    // An equal mode is left untouched through noChange, so no new mode is entered.
                    if (next != snapshot) {
                        override {
                            next
                        }
                    } else {
                        noChange()
                    }
                }

                // ── フルスクリーン切り替え ────────────────────────────────
                on<ScreenModeAction.SetFullscreen> { action ->
                    val newState = ScreenMode.composeMode(action.isWide, action.isFull)
                    // This replaces the state even when the result equals the current mode. It
                    // also takes wideness from the action rather than from the snapshot.
                    override {
                        newState
                    }
                }

                // ── システムバー再適用 ────────────────────────────────────
                onActionEffect<ScreenModeAction.ReapplyScreenMode> {
                    applyScreenModeEffects(snapshot)
                }

                // ScreenMode が変わるたびにシステムバー / 画面向きを反映する
                untilIdentityChanges({ it }) {
                    // Runs for the initial state and again whenever the selected ScreenMode
                    // changes identity, so the bars and orientation follow the mode.
                    onEnterEffect {
                        applyScreenModeEffects(snapshot)
                    }
                }

                // フルスクリーン中の戻る操作はフルスクリーンを解除する
                condition({ it.isFull }) {
                    on<ScreenModeAction.PressBack> {
                        // The new mode is entered, so the enter effect above reports bars and
                        // orientation for it.
                        val next = snapshot.changeFull(false)
                        override {
                            next
                        }
                    }
                }

                // 非フルスクリーン中の戻る操作は前の画面へ戻る
                condition({ !it.isFull }) {
                    onActionEffect<ScreenModeAction.PressBack> {
                        onEffect(ScreenModeEffect.NavigateBack.INSTANCE)
                    }
                }
            }
        }
    }

    /**
     * 指定の [ScreenMode] に応じた画面モード副作用を [onEffect] へ通知する。
     */
    private fun applyScreenModeEffects(state: ScreenMode) {
        // WideFull のときのみシステムバーを隠し、横向きにする
        onEffect(ScreenModeEffect.SetSystemBarsVisible(state != ScreenMode.WideFull))
        // Example: WideFull emits SetSystemBarsVisible(false) and then SetLandscapeMode(true). Any
        // other mode emits true and then false.
        onEffect(ScreenModeEffect.SetLandscapeMode(state == ScreenMode.WideFull))
    }
}
