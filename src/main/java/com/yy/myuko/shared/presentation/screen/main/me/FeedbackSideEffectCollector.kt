/*
 * Collects MeEffect values from a flow and runs the toFeedback callback when NavigateToFeedback
 * arrives.
 */
package com.yy.myuko.shared.presentation.screen.main.me

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 MeEffect 映射为对应的回调。
 */
public class FeedbackSideEffectCollector(
  private val toFeedback: () -> Unit,
) : FlowCollector<MeEffect> {
  override suspend fun emit(`value`: MeEffect) {
    when (`value`) {
      MeEffect.NavigateToFeedback -> toFeedback()
    }
  }
}
