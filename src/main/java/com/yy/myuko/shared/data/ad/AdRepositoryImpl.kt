package com.yy.myuko.shared.data.ad

import arrow.core.Either
import com.yy.myuko.shared.data.ad.api.AdApi
import com.yy.myuko.shared.data.ad.api.GetRewardStatusRequest
import com.yy.myuko.shared.data.ad.api.GetSignatureRequest
import com.yy.myuko.shared.data.ad.error.toAdError
import com.yy.myuko.shared.domain.ad.AdError
import com.yy.myuko.shared.domain.ad.AdRepository
import com.yy.myuko.shared.domain.ad.AdSignature
import com.yy.myuko.shared.domain.ad.AdSlotConfig
import com.yy.myuko.shared.domain.ad.NoFillStatus
import com.yy.myuko.shared.domain.ad.RewardStatus

class AdRepositoryImpl(
    private val api: AdApi,
) : AdRepository {
    /**
     * A null slotCode returns every slot; otherwise only slots with that code are returned, which
     * may be an empty list.
     */
    override suspend fun getSlots(slotCode: String?): Either<AdError, List<AdSlotConfig>> =
        api.getConfig().mapLeft { it.toAdError() }.map { response ->
            val config = response.toDomain()
            // A disabled config shows nothing: every slot is marked not to show.
            config.slots.map { if (config.enable) it else it.copy(shouldShow = false) }
                .filter { slotCode == null || it.code == slotCode }
        }

    /**
     * slotId may be null and is passed through as given.
     */
    override suspend fun getSignature(slotCode: String, adSessionId: String, slotId: String?): Either<AdError, AdSignature> =
        api.getSignature(GetSignatureRequest(slotCode, slotId, adSessionId)).mapLeft { it.toAdError() }.map { it.toDomain() }

    override suspend fun getRewardStatus(nonce: String): Either<AdError, RewardStatus> =
        api.getRewardStatus(GetRewardStatusRequest(nonce)).mapLeft { it.toAdError() }.map { it.toDomain() }

    /**
     * The slot code goes to the API as is and the reply is mapped to NoFillStatus.
     */
    override suspend fun reportNoFill(slotCode: String): Either<AdError, NoFillStatus> =
        api.reportNoFill(slotCode).mapLeft { it.toAdError() }.map { it.toDomain() }
}
