package com.yy.myuko.shared.presentation.screen.splash.component

import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import kotlinx.serialization.Serializable

/**
 * Splash 组件的属性：新用户引导与老用户首页两套视图树。
 */
@Serializable
data class SplashContentProperties(
  val newUserGuide: ComponentNode,
  val existingUser: ComponentNode,
) : ComponentProperties
