/*
 * Lets a modifier take part in a shared-element transition keyed by a token string. It uses the
 * SharedTransitionScope published through a composition local, and returns the modifier unchanged
 * when no scope is provided.
 */
package com.yy.myuko.core.ui.foundation.animate

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier

/** 应用最外层 SharedTransitionLayout 的作用域；在其外为 null。 */
val LocalSharedTransitionScope: ProvidableCompositionLocal<SharedTransitionScope?> =
    compositionLocalOf { null }

/**
 * 以 [token] 为键参与共享元素变换：两页上同名的元素在切换时互相过渡。
 * 不在 SharedTransitionLayout 内时原样返回。
 */
@Composable
fun Modifier.sharedContainerTransform(token: String): Modifier {
    val scope = LocalSharedTransitionScope.current ?: return this
    return with(scope) {
        // visible is always true here, so this modifier never hides the element itself, and
        // elements on two pages are paired only by the token.
        this@sharedContainerTransform.sharedElementWithCallerManagedVisibility(
            sharedContentState = rememberSharedContentState(token),
            visible = true,
        )
    }
}
