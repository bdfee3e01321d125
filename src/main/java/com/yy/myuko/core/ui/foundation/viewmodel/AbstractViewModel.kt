package com.yy.myuko.core.ui.foundation.viewmodel

import androidx.lifecycle.ViewModel
import co.touchlab.kermit.Logger
import com.yy.myuko.core.platform.logger
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** 应用所有 ViewModel 的基类。 */
abstract class AbstractViewModel : ViewModel() {
    /** Tagged with the view model's class name. */
    val logger: Logger by lazy { logger(this::class.simpleName ?: "ViewModel") }
}

/** 对外暴露页面状态。 */
interface StateViewModel {
    val state: StateFlow<Any>
}

/** 接收页面动作。 */
interface ActionViewModel {
    val dispatchAction: (Nothing) -> Unit
}

/** 对外发出一次性副作用（导航、提示等）。 */
interface EffectViewModel {
    val sideEffects: SharedFlow<Any>
}
