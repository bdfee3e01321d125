/*
 * Runs a multicast lock acquisition and reports whether it succeeded, so SSDP search can proceed
 * without the lock.
 */
package com.yy.myuko.feature.cast.ssdp

import com.yy.myuko.core.platform.logger

private val ssdpNetworkLockLogger = logger("SsdpNetworkLock")

internal fun tryAcquireMulticastLock(acquire: () -> Unit): Boolean {
    return try {
        acquire()
        true
    } catch (error: SecurityException) {
        ssdpNetworkLockLogger.w(error) { "SSDP 组播锁权限不可用，降级为无锁搜索" }
        // Only SecurityException is absorbed; other exceptions from acquire reach the caller.
        false
    }
}
