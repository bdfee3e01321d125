/*
 * Declares a SplashContent component type and two ways to produce it: a registry entry that binds
 * the new-user and existing-user callbacks to a leaf component, and a builder that returns a
 * ComponentNode. Both use the same ComponentTypes.SplashContent value as the type.
 */
package com.yy.myuko.shared.presentation.screen.splash.component

import com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder
import com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace
import com.yy.myuko.feature.dynamiclayout.composer.ComponentType
import com.yy.myuko.feature.dynamiclayout.composer.componentType
import com.yy.myuko.feature.dynamiclayout.models.ComponentCategory
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentTypes
import com.yy.myuko.feature.dynamiclayout.parser.strJsonParser
import com.yy.myuko.feature.dynamiclayout.support.ComponentRegistry
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

public val ComponentTypes.SplashContent: ComponentType by componentType()

/**
 * Both callbacks default to empty lambdas, so a caller may pass only one branch.
 */
public fun ComponentRegistry.SplashContent(
  newUserGuide: (ComponentRegistry) -> Unit = {},
  existingUser: (ComponentRegistry) -> Unit = {},
) {
  +SplashContentComponent(
    type = ComponentTypes.SplashContent,
    category = ComponentCategory.Leaf,
    newUserGuide = newUserGuide,
    existingUser = existingUser,
  )
}

public fun ComponentBuilder.SplashContent(
  renderId: String? = null,
  newUserGuide: ComponentNode,
  existingUser: ComponentNode,
  content: ComponentSpace.() -> Unit = {},
): ComponentNode {
  val type = ComponentTypes.SplashContent
  // The two trees travel inside the serialized properties, not as children; children come only
  // from content.
  val properties = SplashContentProperties(newUserGuide = newUserGuide, existingUser = existingUser)
  // 属性序列化为 JsonObject，非对象时退回空对象
  val element: JsonElement = strJsonParser.encodeToJsonElement(properties)
  // If encoding yields a non-object element, the node gets empty properties instead of failing the
  // cast.
  val jsonObject = element as? JsonObject ?: JsonObject(emptyMap())
  // Runs content on a fresh ComponentSpace; the default empty block adds nothing.
  val children = ComponentSpace().apply(content).build()
  return ComponentNode(renderId, type, jsonObject, children)
}
