/*
 * Bundles optional backdrop image strings with a flag that controls the default glow.
 */
package com.yy.myuko.shared.presentation.screen.welfare

data class WelfareBackdropAssets(
    val background: String?,
    val decorativeImages: String?,
    val shouldShowDefaultGlow: Boolean
)
