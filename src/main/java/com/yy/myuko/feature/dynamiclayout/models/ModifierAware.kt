package com.yy.myuko.feature.dynamiclayout.models

import com.yy.myuko.feature.dynamiclayout.components.ModifierProperties

/**
 * Properties that carry a modifier chain.
 */
interface ModifierAware {
    val modifier: ModifierProperties
}
