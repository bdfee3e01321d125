/*
 * Folds a picture-in-picture child state machine into the active episode state.
 * startPipStateMachineForActive starts PipStateMachine when the active state is entered, maps
 * episode actions to PiP actions, and passes each child state to mergePipChildState. The merge
 * compares the child's PiP flag with the one already stored to find entry and exit, and adjusts
 * danmaku, screen mode and the stored PiP state to match. The child only calls PipController and
 * sends danmaku changes out through onPipEffect.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.pip

import com.freeletics.flowredux2.BaseBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.feature.videoplayer.ui.pip.PipAspectRatio
import com.yy.myuko.feature.videoplayer.ui.pip.PipController
import com.yy.myuko.shared.presentation.screen.episode.EpisodeAction
import com.yy.myuko.shared.presentation.screen.episode.EpisodeState

// 将 PiP 子状态合并回剧集状态：进入 PiP 时关闭弹幕并记录退出时要恢复的弹幕开关和屏幕模式，
// 退出 PiP 时恢复它们。
fun EpisodeState.Active.mergePipChildState(
    childState: PipState,
): EpisodeState.Active {
    // Entry and exit are found by comparing the incoming child flag with the flag already stored
    // in this state, so a repeated child emission with the same flag counts as neither.
    val isEnteringPip =
        childState.isInPictureInPictureMode &&
            !pip.isInPictureInPictureMode
    val isExitingPip =
        !childState.isInPictureInPictureMode &&
            pip.isInPictureInPictureMode
    // A value the child already holds wins; otherwise entry takes the current danmaku flag
    // (danmaku enabled while entering gives true), and any other case keeps the stored value.
    val mergedDanmakuEnabled =
        when {
            childState.danmakuEnabledBeforePip != null ->
                childState.danmakuEnabledBeforePip
            isEnteringPip -> danmaku.isEnabled
            else -> pip.danmakuEnabledBeforePip
        }
    // On entry a screen mode recorded earlier is kept in preference to the current one, so an
    // earlier record is not overwritten.
    val mergedScreenModeToRestore =
        when {
            childState.screenModeToRestoreOnExit != null ->
                childState.screenModeToRestoreOnExit
            isEnteringPip ->
                pip.screenModeToRestoreOnExit
                    ?: screenMode
            else -> pip.screenModeToRestoreOnExit
        }
    // Only the screen mode to restore is cleared; the child's danmakuEnabledBeforePip is carried
    // over unchanged.
    val mergedClearedPipState = childState.copy(screenModeToRestoreOnExit = null)
    val pipState =
        when {
            isEnteringPip ->
                childState.copy(
                    danmakuEnabledBeforePip = mergedDanmakuEnabled,
                    screenModeToRestoreOnExit = mergedScreenModeToRestore,
                )
            isExitingPip -> mergedClearedPipState
            // While PiP stays on, the merged values are written back so they persist even when a
            // child state does not carry them.
            childState.isInPictureInPictureMode ->
                childState.copy(
                    danmakuEnabledBeforePip = mergedDanmakuEnabled,
                    screenModeToRestoreOnExit = mergedScreenModeToRestore,
                )
            else -> childState
        }
    val mergedDanmakuState =
        when {
            isEnteringPip -> danmaku.copy(isEnabled = false)
            // Restores from the value stored in this state before the merge, not from the child;
            // with nothing stored, danmaku keeps its current flag.
            isExitingPip ->
                danmaku.copy(
                    isEnabled =
                        pip.danmakuEnabledBeforePip
                            ?: danmaku.isEnabled,
                )
            else -> danmaku
        }
    val mergedScreenMode =
        when {
            // The child's value if it has one, else the one recorded on entry; with none, the
            // screen mode stays unchanged.
            isExitingPip -> mergedScreenModeToRestore ?: screenMode
            else -> screenMode
        }
    // Outside an entry or exit, the current screen mode is passed to
    // prepareAutoEnterScreenModeSnapshot; entry and exit states are stored as built above.
    val preparedPipState =
        if (!isEnteringPip && !isExitingPip) {
            prepareAutoEnterScreenModeSnapshot(pipState, screenMode)
        } else {
            pipState
        }
    return copy(
        screenMode = mergedScreenMode,
        danmaku = mergedDanmakuState,
        pip = preparedPipState,
    )
}

// 只有在当前屏幕模式允许时才自动进入 PiP，否则不带宽高比
fun EpisodeAction.SetAutoEnterPip.toPipAction(): PipAction.SetAutoEnterPip {
    // Example: enabled is true but the screen mode disallows auto-enter, giving
    // SetAutoEnterPip(true, false, null), so the preference is kept while the controller is told
    // not to auto-enter.
    val allowAutoEnter = enabled && screenMode.allowsAutoEnterPip
    return PipAction.SetAutoEnterPip(
        enabled,
        allowAutoEnter,
        aspectRatio?.takeIf { allowAutoEnter },
    )
}

/**
 * Starts a PipStateMachine on each entry to the active state, with a new PipController whose
 * isPipSupported result replaces the snapshot's flag. Only EnterPip, SetAutoEnterPip and
 * ChangeScreenActive are forwarded; mapping to null drops the action, and ChangeScreenActive
 * becomes ClearAutoEnterPip only when active is false. Each child state is merged into the parent
 * with mutate.
 */
fun <Action : Any> BaseBuilder<EpisodeState.Active, EpisodeState, Action>
    .startPipStateMachineForActive(
    createPipController: () -> PipController,
    onPipEffect: (PipEffect) -> Unit,
) {
    onEnterStartStateMachine(
        {
            val controller = createPipController()
            PipStateMachine(
                controller,
                onPipEffect,
                snapshot.pip.copy(isPipSupported = controller.isPipSupported()),
            )
        },
        { action ->
            when (action) {
                is EpisodeAction.EnterPip ->
                    PipAction.EnterPip(action.danmakuEnabled, action.sourceRect, action.aspectRatio)
                is EpisodeAction.SetAutoEnterPip ->
                    action.toPipAction()
                is EpisodeAction.ChangeScreenActive ->
                    if (!action.active) PipAction.ClearAutoEnterPip else null
                else -> null
            }
        },
    ) { childState ->
        mutate { mergePipChildState(childState) }
    }
}

/**
 * Drives [controller]: enters PiP on request, passes on the auto-enter setting, and follows the
 * window's PiP mode into [PipState.isInPictureInPictureMode].
 */
class PipStateMachine(
    private val controller: PipController,
    private val onPipEffect: (PipEffect) -> Unit,
    val initialState: PipState,
) : FlowReduxStateMachineFactory<PipState, PipAction>() {
    init {
        spec {
            initializeWith { initialState }
            inState<PipState> {
                // Each PiP mode value from the controller's flow overwrites the flag while the
                // state is held, which is how mergePipChildState learns of entry and exit.
                collectWhileInState(controller.isInPictureInPictureMode) { inPip ->
                    mutate { copy(isInPictureInPictureMode = inPip) }
                }
                on<PipAction.EnterPip> { action ->
                    if (!controller.enterPip(action.sourceRect, action.aspectRatio ?: PipAspectRatio.Default)) {
                        // If the controller does not enter PiP, danmaku is left alone and nothing
                        // is recorded.
                        return@on noChange()
                    }
                    // The effect turns danmaku off in the parent; the flag from the action is then
                    // stored so it can be restored on exit.
                    onPipEffect(PipEffect.SetDanmakuEnabled(false))
                    mutate { copy(danmakuEnabledBeforePip = action.danmakuEnabled) }
                }
                on<PipAction.SetAutoEnterPip> { action ->
                    controller.setAutoEnter(action.allowAutoEnter, action.aspectRatio)
                    // The stored preference is the requested enabled flag, not whether auto-enter
                    // was allowed.
                    mutate { copy(autoEnterPreferred = action.enabled) }
                }
                on<PipAction.ClearAutoEnterPip> {
                    // Auto-enter is turned off on the controller only; autoEnterPreferred stays as
                    // it was.
                    controller.setAutoEnter(false, null)
                    noChange()
                }
            }
        }
    }
}
