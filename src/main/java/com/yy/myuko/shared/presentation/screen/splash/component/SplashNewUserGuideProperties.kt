package com.yy.myuko.shared.presentation.screen.splash.component

import com.yy.myuko.feature.dynamiclayout.models.ComponentNode
import com.yy.myuko.feature.dynamiclayout.models.ComponentProperties
import kotlinx.serialization.Serializable

/**
 * 新用户引导的属性：页码指示与开启按钮两棵视图树。
 */
@Serializable
data class SplashNewUserGuideProperties(
    val pagerSlider: ComponentNode,
    val button: ComponentNode,
) : ComponentProperties
