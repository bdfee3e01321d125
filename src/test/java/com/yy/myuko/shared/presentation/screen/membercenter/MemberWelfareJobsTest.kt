package com.yy.myuko.shared.presentation.screen.membercenter

import com.yy.myuko.application.di.membershipModules
import com.yy.myuko.application.di.welfareModules
import com.yy.myuko.shared.data.welfare.WelfareRepositoryImpl
import com.yy.myuko.shared.data.welfare.api.WelfareApi
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.FakeAuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubViewModel
import com.yy.myuko.shared.presentation.screen.welfare.invite.InviteViewModel
import com.yy.myuko.stubs.backend.BackendTestClient
import com.yy.myuko.stubs.backend.bootSignedIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Jobs 11 (member centre), 8 (welfare hub), 9 (invite) through their view models against the local backend. */
@RunWith(RobolectricTestRunner::class)
class MemberWelfareJobsTest {
    private val backend = BackendTestClient()

    @After
    fun stop() {
        GlobalContext.stopKoin()
        backend.close()
    }

    private suspend fun boot(email: String) {
        val auth = FakeAuthRepository().apply { loginState.value = LoginState.LoggedIn("u") }
        backend.bootSignedIn(email) {
            membershipModules()
            welfareModules()
            module {
                single<AuthRepository> { auth }
                single { LoginOverlay() }
            }
        }
    }

    @Test
    fun memberCentreWithoutCoinsShowsNoVipAndTheCoinsStillNeeded() = runBlocking<Unit> {
        boot("member@example.com")
        val model = MemberCenterViewModel()
        val state = withTimeout(10_000) { model.state.first { it.isLoggedIn && !it.isLoading && it.catalog != null } }

        assertEquals(CurrentMembership.None, state.membership)
        val progress = coinProgress(state.membership!!, state.catalog!!, state.exchangeGroups, state.coinBalance)!!
        assertEquals(progress.targetCost.toLong(), progress.coinsNeeded)
        model.dispatchAction(MemberCenterAction.ShowExchangeSheet(progress.targetLevel.levelId))
        withTimeout(10_000) { model.state.first { it.isExchangeSheetVisible } }
    }

    @Test
    fun welfareHubClaimMarksTheActivityClaimed() = runBlocking<Unit> {
        boot("hubvm@example.com")
        val model = WelfareHubViewModel()
        val gift = withTimeout(10_000) { model.state.first { it.activities.isNotEmpty() } }.activities.first { !it.needPromoCode }

        model.claim(gift)
        withTimeout(10_000) { model.state.first { s -> s.activities.first { it.id == gift.id }.claimed } }
    }

    @Test
    fun inviteeBindsTheInvitersCode() = runBlocking<Unit> {
        val host = WelfareRepositoryImpl(WelfareApi(backend.client(backend.signIn("host@example.com"))))
        val code = host.getInviteInfo().getOrNull()!!.myInviteCode
        boot("guest@example.com")
        val model = InviteViewModel()
        withTimeout(10_000) { model.state.first { it.info != null } }

        model.updateInputCode(code)
        model.bind()
        val bound = withTimeout(10_000) { model.state.first { it.info!!.hasBoundInviteCode } }
        assertEquals("host", bound.info!!.myReferrer)
        assertEquals(1, host.getInviteInfo().getOrNull()!!.totalInvited)
    }
}
