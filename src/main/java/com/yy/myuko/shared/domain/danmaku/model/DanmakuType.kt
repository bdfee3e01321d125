/*
 * Defines the display mode a danmaku carries. The ordinal order is Scroll, Top, Bottom.
 */
package com.yy.myuko.shared.domain.danmaku.model

/** 弹幕显示方式：滚动、顶部固定、底部固定。 */
enum class DanmakuType {
    Scroll,
    Top,
    Bottom,
}
