package com.yy.myuko.core.system.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * The lifecycle of the whole app process: STARTED while any activity is visible.
 */
val platformLifecycleOwner: LifecycleOwner get() = ProcessLifecycleOwner.get()
