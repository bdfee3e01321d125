package com.yy.myuko.shared.data.category.model

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * The opt-in covers experimental EncodeDefault; other defaults appear in output only if the Json
 * instance encodes defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class TypesRequest(
    val pageIndex: Int = 1,
    val pageSize: Int = 100,
    val parentId: String? = null,
    val parentCode: String? = null,
    // Left out of the output while null, even when defaults are encoded
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val withChannel: String? = null,
)
