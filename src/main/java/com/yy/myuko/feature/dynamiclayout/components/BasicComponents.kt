package com.yy.myuko.feature.dynamiclayout.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.yy.myuko.feature.dynamiclayout.RenderChildren

// Content of a button: renders the component's children
private val buttonContent: @Composable RowScope.() -> Unit = {
    RenderChildren()
}

// Content of a card: renders the component's children
private val cardContent: @Composable ColumnScope.() -> Unit = {
    RenderChildren()
}
