package com.yy.myuko.feature.dynamiclayout.models

/**
 * The decoded properties of a component node (each component has its own serializable type).
 */
interface ComponentProperties {
    /** No properties: for components that decode none. */
    companion object : ComponentProperties
}
