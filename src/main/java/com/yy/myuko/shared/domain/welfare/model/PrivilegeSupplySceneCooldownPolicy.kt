package com.yy.myuko.shared.domain.welfare.model

/** 特权补给弹窗的场景冷却：每次启动一次 / 每个视频一次。 */
enum class PrivilegeSupplySceneCooldownPolicy { PerLaunch, PerVideo }
