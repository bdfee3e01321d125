package com.yy.myuko.shared.data.welfare

import com.yy.myuko.shared.data.cardredeem.api.CardRedeemApi
import com.yy.myuko.shared.data.cardredeem.error.CardRedeemError
import com.yy.myuko.shared.data.coin.CoinRepositoryImpl
import com.yy.myuko.shared.data.welfare.api.WelfareApi
import com.yy.myuko.shared.domain.coin.model.CoinRecordFilter
import com.yy.myuko.stubs.backend.BackendTestClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Jobs 7-10 and 12 against the local backend: sign-in, the coin exchange, activity rewards, invite codes,
 * coin records and card redeem, through the app's repositories and their rules.
 */
@RunWith(RobolectricTestRunner::class)
class WelfareRepositoryImplTest {
    private val backend = BackendTestClient()

    @After
    fun stop() = backend.close()

    private fun repository(token: String) = WelfareRepositoryImpl(WelfareApi(backend.client(token)))

    @Test
    fun signInAddsCoinsOnceADay() = runBlocking {
        val welfare = repository(backend.signIn("sign@example.com"))

        assertEquals(10L, welfare.signIn().getOrNull()!!.rewardAmount)
        assertEquals(10L, welfare.getVipCenterInfo().getOrNull()!!.coinBalance)
        assertTrue(welfare.getSignInRewardPreview().getOrNull()!!.todaySigned)
        assertEquals("今日已签到", welfare.signIn().leftOrNull()!!.message)
        assertEquals(10L, welfare.getWalletInfo().getOrNull()!!.coinBalance)
    }

    @Test
    fun coinsBuyVipOnlyWhenTheBalanceCovers() = runBlocking {
        val welfare = repository(backend.signIn("exchange@example.com"))
        val plan = welfare.getVipPlans().getOrNull()!!.groups.first().plans.first()

        assertEquals("金币不足", welfare.subscribeWithCoins(plan.id).leftOrNull()!!.message)
        assertFalse(welfare.getVipCenterInfo().getOrNull()!!.isVip)
    }

    @Test
    fun activityRewardIsClaimedOnce() = runBlocking {
        val welfare = repository(backend.signIn("hub@example.com"))
        val gift = welfare.getActivityHub().getOrNull()!!.activities.first { !it.needPromoCode }

        assertEquals(100, welfare.claimActivity(gift.id, "").getOrNull()!!.rewardAmount)
        assertTrue(welfare.getActivityHub().getOrNull()!!.activities.first { it.id == gift.id }.claimed)
        assertEquals("已领取", welfare.claimActivity(gift.id, "").leftOrNull()!!.message)
    }

    @Test
    fun inviteeBindsTheInvitersCode() = runBlocking {
        val inviter = repository(backend.signIn("inviter@example.com"))
        val code = inviter.getInviteInfo().getOrNull()!!.myInviteCode

        assertTrue(repository(backend.signIn("invitee@example.com")).bindInviteCode(code).getOrNull()!!.success)
        assertEquals(1, inviter.getInviteInfo().getOrNull()!!.totalInvited)
    }

    @Test
    fun coinRecordsFollowTheFilter() = runBlocking {
        val token = backend.signIn("coins@example.com")
        repository(token).signIn()
        val coins = CoinRepositoryImpl(backend.client(token))

        assertEquals(1, coins.getRecords(1, 20, CoinRecordFilter.INCOME).getOrNull()!!.total)
        assertEquals(0, coins.getRecords(1, 20, CoinRecordFilter.EXPENSE).getOrNull()!!.total)
    }

    @Test
    fun usedCardCodeIsRefused() = runBlocking {
        val cards = CardRedeemApi(backend.client(backend.signIn("card@example.com")))

        assertEquals(0, cards.queryInfo("", "COIN-0100-AAAA").getOrNull()!!.status)
        assertTrue(cards.redeem("", "COIN-0100-AAAA").isRight())
        assertEquals(1, cards.queryInfo("", "COIN-0100-AAAA").getOrNull()!!.status)
        assertTrue(cards.redeem("", "COIN-0100-AAAA").leftOrNull() is CardRedeemError.AlreadyRedeemed)
    }
}
