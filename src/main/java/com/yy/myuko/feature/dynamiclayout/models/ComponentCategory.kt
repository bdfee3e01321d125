package com.yy.myuko.feature.dynamiclayout.models

import kotlinx.serialization.Serializable

/**
 * Whether a component draws itself only (Leaf) or lays out child nodes (Container).
 */
@Serializable
enum class ComponentCategory {
    Leaf,
    Container,
}
