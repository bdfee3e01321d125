package com.yy.myuko.api.secure.bootstrap

import com.yy.myuko.api.secure.internal.AppConfigBytes
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Bootstrap 管理器：下载并解码配置，运行期可按需 reBootstrap。
 *
 * ### 来源切换
 * 通过 [AppConfigBytes] 动态解析当前来源，每次下载时重新调用 `resolve()`。
 *
 * ### 调用方做什么
 * 1. 提供 [AppConfigBytes] 实现
 * 2. 提供 [BootstrapDecoder]
 * 3. 提供 `appId`（用于 key 派生）
 * 4. 提供 `clock`（毫秒，用于计算 key 派生时的时间参数）
 * 5. 订阅 [config] 获取 [BootstrapConfig]
 * 6. 订阅 [state] 获取加载状态
 * 7. 需要主动刷新时调用 [reBootstrap]
 *
 * @param appConfigBytes 配置字节提供者
 * @param appId 应用标识符（用于 key 派生）
 * @param client 下载客户端
 * @param decoder 配置解码器
 * @param clock 当前时间提供者（毫秒）
 */
open class BootstrapManager(
    private val appConfigBytes: AppConfigBytes,
    private val appId: String,
    private val client: BootstrapClient,
    private val decoder: BootstrapDecoder,
    private val clock: () -> Long,
) {
    /** 当前生效的配置，尚未加载成功时为 null */
    private val _config: MutableStateFlow<BootstrapConfig?> = MutableStateFlow(null)
    val config: StateFlow<BootstrapConfig?> = _config.asStateFlow()

    /** 启动状态，外部可订阅 */
    private val _state: MutableStateFlow<BootstrapState> = MutableStateFlow(BootstrapState.Loading)
    val state: StateFlow<BootstrapState> = _state.asStateFlow()

    /** 尚无可用配置时的累积失败次数，首次失败记为 1 */
    private var failedAttempts: Long = 0

    /**
     * reBootstrap 并发锁：只允许一个 reBootstrap 在执行，避免并发下载。
     */
    private val rebootstrapMutex = Mutex()

    init {
        // appId feeds key derivation, so a blank value is rejected at construction.
        require(appId.isNotBlank()) { "appId 不能为空" }
    }

    /**
     * 下载并加载配置。
     *
     * 1. 通过 [AppConfigBytes] 动态解析当前来源，获取 version
     * 2. 以 [BootstrapClient] 下载密文字节
     * 3. 以 [BootstrapDecoder] 解码
     * 4. 存入 [config]，状态切到 [BootstrapState.Ready]
     *
     * 外部调用方应使用 [reBootstrap]（有并发锁）。
     *
     * @return 解码后的 [BootstrapConfig]
     * @throws Exception 来源解析失败、下载失败、解码失败等
     */
    internal open suspend fun actuallyReBootstrap(): BootstrapConfig {
        try {
            // 1. 动态解析来源 → 获取 version
            val resolved = appConfigBytes.resolve()

            // 2. 下载密文字节
            val bytes = client.download(resolved.version)

            // 3. 解码
            val config = decoder.decode(bytes, appConfigBytes.deriveCandidateKeys(appId, clock() / 1000))

            // 4. 成功
            _config.value = config
            // Config is set before state, so a Ready observer reading config already sees the new
            // value.
            _state.value = BootstrapState.Ready(config)
            return config
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the general catch, so it never counts as a failed
            // attempt or changes state.
            throw e
        } catch (e: Throwable) {
            // Once any config has loaded, a failed refresh keeps the old config and Ready state.
            // Only while config is null does the count advance, with the first failure reported as
            // attempt 1.
            if (_config.value == null) {
                // 仅在尚无可用配置时切换为失败状态
                _state.value = BootstrapState.Failed(++failedAttempts, e)
            }
            throw e
        }
    }

    /**
     * 强制刷新配置数据（自动去重，上层无需自行加锁）。
     *
     * @return true=已完成刷新；false=尚无可用配置，或已有刷新在执行。
     */
    open suspend fun forceReBootstrapDeduped(): Boolean {
        // This is skipped until a first load succeeds, so the initial load must go through
        // reBootstrap.
        if (_config.value == null) return false
        return runDedupedReBootstrap()
    }

    /**
     * 顺带刷新配置数据（自动去重，上层无需自行加锁）。
     *
     * 如果当前已有其他刷新任务在飞，直接放弃（返回 false），不等待。
     *
     * @return true=本次实际完成了刷新；false=当前已有任务在飞。
     */
    open suspend fun nudgeReBootstrap(): Boolean {
        return runDedupedReBootstrap()
    }

    /**
     * 强制重新下载配置。
     *
     * 挂起等待互斥锁，确保本次刷新一定执行，无其他前置检测。
     * 成功后更新 [config] 与 [state]，失败时抛出异常。
     *
     * @return 新的 [BootstrapConfig]
     * @throws Exception 来源解析失败、下载失败等
     */
    open suspend fun reBootstrap(): BootstrapConfig {
        rebootstrapMutex.withLock {
            return actuallyReBootstrap() // 状态切换由 actuallyReBootstrap() 内的 catch 处理
        }
    }

    /**
     * 去重刷新：锁已被占用时直接返回 false，否则执行刷新并返回 true。
     * 刷新出错时异常直接抛给上层。
     */
    private suspend fun runDedupedReBootstrap(): Boolean {
        // tryLock does not suspend. If another refresh holds the lock, this call returns false
        // without running or waiting.
        if (!rebootstrapMutex.tryLock()) {
            return false
        }
        try {
            actuallyReBootstrap()
            return true
        } finally {
            // Unlocking in finally releases the lock even when the refresh throws. Otherwise every
            // later deduped refresh would return false.
            rebootstrapMutex.unlock()
        }
    }

    /**
     * 当远端发来的 key 版本或配置版本与当前配置不一致时，去重刷新。
     *
     * @param keyVersion 远端发来的 key 版本号（0 表示无）
     * @param configVersion 远端发来的配置版本号（null 表示无）
     * @return true=已完成刷新；false=不需要刷新、无缓存或已有刷新在执行
     */
    open suspend fun reBootstrapIfStale(keyVersion: Int, configVersion: Long?): Boolean {
        val current = _config.value ?: return false
        // A keyVersion of 0 or less means "none". For example, remote 3 against current 2 is
        // stale.
        val staleByKey = keyVersion > 0 && keyVersion != current.keyVersion
        val staleByConfig = configVersion != null && configVersion > 0 && configVersion != current.configVersion
        if (!staleByKey && !staleByConfig) return false
        return runDedupedReBootstrap()
    }
}
