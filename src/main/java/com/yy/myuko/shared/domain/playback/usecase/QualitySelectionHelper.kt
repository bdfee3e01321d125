/*
 * Reads and writes a per-key preferred video quality through the config repository, turning any
 * repository failure into "no value" so playback is never blocked by it. It also picks which
 * quality option to highlight. selectQualityIndex does not touch the repository: it takes the
 * persisted quality as a parameter, so reading it with getPreferredQuality first is up to the
 * caller.
 */
package com.yy.myuko.shared.domain.playback.usecase

import com.yy.myuko.shared.domain.playback.PlayerConfigRepository
import com.yy.myuko.shared.domain.playback.model.ResolvedQualityOption
import com.yy.myuko.shared.domain.playback.model.VideoQuality

/**
 * 内部辅助：从唯一的 repository `playerConfigRepository` 读写首选清晰度。
 *
 * `getPreferredQuality` 返回 `VideoQuality?`：null 表示"从未持久化"。
 */
class QualitySelectionHelper(
    private val playerConfigRepository: PlayerConfigRepository,
) {

    /**
     * 读首选清晰度。null 表示"从未持久化"或仓库返回 null。底层失败被吞掉走
     * best-effort，同样返回 null。
     */
    suspend fun getPreferredQuality(key: String): VideoQuality? = playerConfigRepository.getQuality(key)
        .map { raw -> raw?.let { VideoQuality(it) } }
        .getOrNull()

    /**
     * 写首选清晰度。best-effort —— 仓库失败被吞掉。
     */
    suspend fun savePreferredQuality(key: String, quality: VideoQuality) {
        // Both branches are empty, so the Either is consumed and the caller never learns whether
        // the write succeeded.
        playerConfigRepository.saveQuality(key, quality.code).fold(ifLeft = { }, ifRight = { })
    }

    /**
     * 选取"应当高亮给用户"的清晰度索引。逻辑（按优先级）：
     *  1. 上次手动选中的清晰度有对应的非 VIP 专享候选 → 直接用
     *  2. 持久化的首选清晰度有对应的非 VIP 专享候选 → 用（用 [VideoQuality.sameCodeAs]
     *     对比；匹配不到时再经 [VideoQuality.legacyLabelToCode] 转换后对比）
     *  3. 第一个非 VIP 专享的候选 → 用
     *  4. 都没有 → 退到 options[0] 保守高亮；列表为空返回 -1
     */
    fun selectQualityIndex(
        options: List<ResolvedQualityOption>,
        persistedQuality: VideoQuality?,
        selectedOption: ResolvedQualityOption?,
    ): Int {
        if (selectedOption != null) {
            // A VIP-only option with the same code is skipped, so a last choice that is VIP-only
            // falls through to the persisted preference.
            val index = options.indexOfFirst { it.quality.sameCodeAs(selectedOption.quality) && !it.quality.isVipOnly }
            if (index >= 0) return index
        }

        if (persistedQuality != null) {
            val index = options.indexOfFirst { it.quality.sameCodeAs(persistedQuality) && !it.quality.isVipOnly }
            if (index >= 0) return index
            // The legacy conversion is tried only after a direct code match fails, and a null
            // result means there is no mapping to try.
            val equalCode = VideoQuality.legacyLabelToCode(persistedQuality.code)
            if (equalCode != null) {
                val index2 = options.indexOfFirst { it.quality.sameCodeAs(equalCode) && !it.quality.isVipOnly }
                if (index2 >= 0) return index2
            }
        }

        // For example, options [1080 VIP-only, 720, 480] with nothing selected or persisted return
        // 1.
        val firstNonVipIndex = options.indexOfFirst { !it.quality.isVipOnly }
        if (firstNonVipIndex >= 0) return firstNonVipIndex

        // This is reached only when every option is VIP-only, so index 0 is itself VIP-only; for
        // example, [1080 VIP-only, 720 VIP-only] returns 0.
        if (options.isNotEmpty()) return 0
        return -1
    }
}
