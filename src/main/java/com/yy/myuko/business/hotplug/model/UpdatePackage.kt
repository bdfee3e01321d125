package com.yy.myuko.business.hotplug.model

/**
 * 领域层更新包信息（纯 Kotlin 模型，无序列化注解）
 */
data class UpdatePackage(
    val updatePackageId: String,
    private val updatePackageType: UpdatePackageType,
    val version: String,
    val fileSize: Long,
    val fileMd5: String,
    val downloadUrl: String,
    val resourceKey: String,
    val downloadMode: DownloadMode
)
