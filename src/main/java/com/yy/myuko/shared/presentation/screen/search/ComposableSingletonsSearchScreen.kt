package com.yy.myuko.shared.presentation.screen.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.yy.myuko.shared.presentation.screen.search.component.BottomEndDivider

// Lazy list item that only draws the bottom divider
internal val bottomEndDividerItem = @Composable { _: LazyItemScope ->
    BottomEndDivider()
}
