/*
 * Turns a stream of bootstrap configs into a current EncryptionSDK held in a state flow,
 * rebuilding it for each non-null config once start has been called. start launches one collector
 * in the given scope. Each successful build publishes the new sdk and, if positive, a
 * renegotiation time; failed builds and null configs keep the previous sdk. await and
 * awaitFreshSdk only read the sdk flow, so they time out with null until start has run and a build
 * has succeeded, and await can also return null early when the bootstrap state reports failure.
 */
package com.yy.myuko.api.secure.encryption

import com.yy.myuko.api.secure.bootstrap.BootstrapConfig
import com.yy.myuko.api.secure.bootstrap.BootstrapState
import com.yy.myuko.core.platform.logger
import com.yy.myuko.feature.encryptionsdk.EncryptionSDK
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * 把引导配置流里的 `masterSecret` 变成可取的 [EncryptionSDK]，每次收到新配置时重建。
 *
 * `sdkBuilder` 默认用 [EncryptionSDK.create] 构造本地 SDK；可供测试注入。
 */
public class EncryptionSDKManager(
    private val bootstrapConfigFlow: Flow<BootstrapConfig?>,
    private val bootstrapStateFlow: Flow<BootstrapState> = MutableStateFlow(BootstrapState.Loading),
    /** SDK 构造器。默认构造本地实例。 */
    internal val sdkBuilder: suspend (BootstrapConfig) -> SdkRotation = { config ->
        SdkRotation(EncryptionSDK.create(config.masterSecret))
    },
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default),
) {

    // Null until the first successful build; later builds replace it, and null configs or failed
    // builds never clear it.
    private val _sdk = MutableStateFlow<EncryptionSDK?>(null)
    public val sdk: StateFlow<EncryptionSDK?> = _sdk.asStateFlow()

    /** 下次重协商时刻；仅在构造结果给出正值时填充，否则为 `null`。 */
    private val _renegotiateAt = MutableStateFlow<Long?>(null)
    public val renegotiateAt: StateFlow<Long?> = _renegotiateAt.asStateFlow()

    // Set once by start so that only one collector is ever recorded; it is not cleared anywhere
    // here, so a later start call does nothing.
    private val collectJob: AtomicRef<Job?> = atomic(null)

    private val log = logger("EncryptionSDKManager")

    /**
     * 拿当前就绪可用的 [EncryptionSDK]；超时仍不可用则 `null`。
     *
     * 若 [bootstrapStateFlow] 先发出 [BootstrapState.Failed]，则提前于超时返回 `null`。
     */
    public suspend fun await(timeoutMillis: Long): EncryptionSDK? =
        withTimeoutOrNull(timeoutMillis) {
            // Races two signals and takes the first: a non-null sdk, which comes at once if one is
            // already held because the state flow replays its current value, or a Failed bootstrap
            // state.
            merge(
                sdk.filterNotNull().map { SdkReady(it) },
                // bootstrap 失败 → 不再等 sdk
                bootstrapStateFlow.filter { it is BootstrapState.Failed }
                    .map { BootstrapUnavailable },
            ).first().let { signal ->
                when (signal) {
                    is SdkReady -> signal.sdk
                    BootstrapUnavailable -> null
                }
            }
        }

    /**
     * 等换代之后的实例：返回第一把不同于 [oldSdk] 的非空 sdk；超时则 `null`。
     */
    public suspend fun awaitFreshSdk(oldSdk: EncryptionSDK?, timeoutMillis: Long): EncryptionSDK? =
        withTimeoutOrNull(timeoutMillis) {
            // Compares by identity, so any new instance counts as fresh; passing null returns the
            // first non-null sdk, including the one already held.
            _sdk.filterNotNull().first { it !== oldSdk }
        }

    /**
     * 订阅 [bootstrapConfigFlow]，非 null 时重建并交付 sdk；配置为 null 时保留旧 sdk。
     * 构造失败时记录警告并保留旧实例。
     */
    public fun start() {
        // Quick exit only; the compareAndSet below handles two callers that both get past this
        // check.
        if (collectJob.value != null) return
        val job = scope.launch {
            bootstrapConfigFlow.collect { config ->
                if (config == null) return@collect // 保留旧 sdk，不清零
                // Builder exceptions are caught here so one bad config does not stop collection of
                // later configs.
                val result = runCatching { sdkBuilder(config) }
                // The renegotiation time is overwritten on every success, so a build with no time
                // or a non-positive one, such as 0 or -5, resets an earlier time to null.
                result.onSuccess { rotation ->
                    _sdk.value = rotation.sdk
                    // 仅保留正值
                    _renegotiateAt.value = rotation.renegotiateAt?.takeIf { it > 0 }
                    log.d { "EncryptionSDK rebuilt (configVersion=${config.configVersion}, renegotiateAt=${rotation.renegotiateAt})" }
                }.onFailure { log.w(it) { "EncryptionSDK 构造失败，保留旧实例" } }
            }
        }
        // The losing caller cancels its own job, so the winner's job stays the only collector.
        if (!collectJob.compareAndSet(null, job)) job.cancel() // 并发 start 仅留一个
    }
}
