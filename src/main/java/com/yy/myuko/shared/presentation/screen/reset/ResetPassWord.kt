package com.yy.myuko.shared.presentation.screen.reset

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Extension on ColumnScope, so it can only be called inside a Column.
 */
@Composable
private fun ColumnScope.ResetPasswordContent(
    state: ResetPasswordUiState,
    onOldChange: (String) -> Unit,
    onNewChange: (String) -> Unit,
    onEnsureChange: (String) -> Unit,
    onForgot: () -> Unit,
    onSubmitClick: () -> Unit,
) {

}
