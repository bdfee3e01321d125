package com.yy.myuko.shared.data.danmaku

import com.yy.myuko.shared.data.danmaku.mapper.toData
import com.yy.myuko.shared.data.danmaku.mapper.toDomain
import com.yy.myuko.shared.data.danmaku.mapper.toServerValues
import com.yy.myuko.shared.domain.danmaku.model.DanmakuConfig

// Stores the transformed config for ownerKey and returns its server values.
internal suspend fun DanmakuRepositoryImpl.persistDanmakuConfigToStore(
    transform: (DanmakuConfig) -> DanmakuConfig,
    ownerKey: String,
): Map<String, String> {
    var persistedServerValues: Map<String, String> = emptyMap()
    // Every write sets pendingUpload and pendingUploadOwner, overriding whatever transform returned.
    configDataStore.updateData { current ->
        val updated = transform(current.toDomain()).toData().copy(
            pendingUpload = true,
            pendingUploadOwner = ownerKey,
        )
        // Read back from the stored form, so the returned map matches what was written.
        persistedServerValues = updated.toDomain().toServerValues()
        updated
    }
    return persistedServerValues
}
