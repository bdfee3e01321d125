/*
 * Serializable bundle of the four required slot nodes that the AuthScaffold builder encodes into a
 * node's JSON properties.
 */
package com.yy.myuko.shared.presentation.screen.auth

import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import kotlinx.serialization.Serializable

@Serializable
data class AuthScaffoldProperties(
    val backgroundBox: ComponentNode,
    val icon: ComponentNode,
    val loginSection: ComponentNode,
    val registerSection: ComponentNode,
) : ComponentProperties
