package com.yy.myuko.core.ui.foundation.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** 应用所有 ViewModel 的基类。 */
abstract class AbstractViewModel : ViewModel()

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
