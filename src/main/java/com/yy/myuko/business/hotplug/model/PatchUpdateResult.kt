package com.yy.myuko.business.hotplug.model

/**
 * Patch 更新结果
 *
 * @see PatchApplied 补丁已应用
 * @see BaseApkReady 基线包已就绪
 * @see LocalUpdate 本地更新
 * @see PatchRevoked 补丁已被撤销
 * @see NoUpdate 无更新
 */
sealed interface PatchUpdateResult {
    /**
     * 补丁已应用
     * @property taskId 任务 ID
     * @property fallbackDepth 回退深度
     * @property updateDesc 更新描述
     * @property installTimeout 安装超时时间
     * @property patchPackage 补丁包信息
     * @property patchFilePath 补丁文件路径
     */
    data class PatchApplied(
        val taskId: String,
        val fallbackDepth: Int,
        private val updateDesc: String,
        private val installTimeout: Long,
        val patchPackage: UpdatePackage,
        val patchFilePath: String
    ) : PatchUpdateResult
    /**
     * 基线包已就绪
     * @property taskId 任务 ID
     * @property updateDesc 更新描述
     * @property upgradePackage 更新包信息
     * @property apkPath 安装包路径
     */
    data class BaseApkReady(
        val taskId: String,
        val updateDesc: String,
        val upgradePackage: UpdatePackage,
        val apkPath: String
    ) : PatchUpdateResult

    /**
     * 补丁已被撤销
     * @property taskId 任务 ID
     * @property fallbackDepth 回退深度
     * @property updateDesc 更新描述
     */
    data class PatchRevoked(
        private val taskId: String,
        private val fallbackDepth: Int,
        private val updateDesc: String
    ) : PatchUpdateResult

    /**
     * 无任何更新
     */
    data object NoUpdate : PatchUpdateResult
    
    /**
     * 本地更新
     */
    data object LocalUpdate : PatchUpdateResult
}
