package com.yy.myuko.api.secure.bootstrap

/**
 * 启动阶段状态。
 */
sealed interface BootstrapState {
    /** 正在加载 */
    data object Loading : BootstrapState

    /**
     * 配置已加载完成。
     */
    data class Ready(val config: BootstrapConfig) : BootstrapState

    /**
     * 加载失败，且尚无可用配置。
     */
    data class Failed(val attempt: Long, val cause: Throwable) : BootstrapState
}
