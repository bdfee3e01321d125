package com.yy.myuko.shared.domain.ad

/** 广告展示方向：横屏用 placementId，竖屏用 placementIdPortrait。 */
enum class AdOrientation { Landscape, Portrait }
