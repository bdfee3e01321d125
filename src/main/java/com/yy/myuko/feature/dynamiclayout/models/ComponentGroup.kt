/*
 * Enumerates the groups components are sorted into, each holding a private display label.
 */
package com.yy.myuko.feature.dynamiclayout.models

import kotlinx.serialization.Serializable

@Serializable
enum class ComponentGroup(private val displayName: String) {
    Basic("基础"),
    Layout("布局"),
    Container("容器"),
    Data("数据展示"),
    Input("输入"),
    Navigation("导航"),
    Feedback("反馈"),
    Other("其他"),
}
