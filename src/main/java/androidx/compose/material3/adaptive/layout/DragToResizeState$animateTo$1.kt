/*
 * Animates the state's size from its current value to the target size, writing each frame's value
 * straight back into the state and ignoring the velocity the animation reports.
 */
package androidx.compose.material3.adaptive.layout

import androidx.compose.animation.core.animate

private class `DragToResizeState$animateTo$1`(
  private val state: DragToResizeState,
  private val targetSize: Float,
) {

  suspend fun invokeSuspend() {
    animate(initialValue = state.size, targetValue = targetSize, block = { value, velocity -> `invokeSuspend$lambda$0`(state, value, velocity) })
  }

  companion object {
    private fun `invokeSuspend$lambda$0`(state: DragToResizeState, value: Float, @Suppress("UNUSED_PARAMETER") velocity: Float) {
        state.size = value
      }
  }
}
