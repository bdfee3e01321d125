package com.yy.myuko.business.hotplug.model

import kotlinx.serialization.Serializable

/**
 * 服务器更新包信息
 */
@Serializable
internal data class UpdatePackageDto(
    val updatePackageId: String,
    val updatePackageType: Int,
    val version: String,
    val fileSize: Long,
    val fileMd5: String,
    val downloadUrl: String,
    val resourceKey: String,
    val downloadMode: Int? = null
)
