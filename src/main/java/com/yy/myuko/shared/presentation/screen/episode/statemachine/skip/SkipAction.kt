/*
 * Actions for the skip state machine; the single action carries a SkipConfigurationUpdate to
 * apply.
 */
package com.yy.myuko.shared.presentation.screen.episode.statemachine.skip

import com.yy.myuko.shared.presentation.screen.episode.model.SkipConfigurationUpdate

internal sealed interface SkipAction {
    data class UpdateConfiguration(val update: SkipConfigurationUpdate) : SkipAction
}
