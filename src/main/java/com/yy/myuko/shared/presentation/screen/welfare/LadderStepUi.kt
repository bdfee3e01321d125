/*
 * Display model for one reward-ladder step: label, reward text, claim status and milestone flag.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import com.yy.myuko.shared.domain.welfare.model.LadderStepStatus

data class LadderStepUi(
    val label: String,
    val valueText: String,
    val status: LadderStepStatus,
    val milestone: Boolean,
)
