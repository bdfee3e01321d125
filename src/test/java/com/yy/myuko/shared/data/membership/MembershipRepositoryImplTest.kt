/*
 * Builds MembershipRepositoryImpl over a MembershipApi on a backend client. A signed-in member
 * starts at None and sees levels 1 and 2 in the catalog. After redeeming a VIP card, a refresh
 * gives Active level 1 with one day left, and currentMembership holds it. For an anonymous client,
 * a refresh through RefreshMembershipUseCase fails but still sends an event on the entitlement
 * bus, and the membership stays None.
 */
package com.yy.myuko.shared.data.membership

import arrow.core.Either
import com.yy.myuko.shared.data.membership.api.MembershipApi
import com.yy.myuko.shared.domain.membership.MembershipEntitlementChangeBus
import com.yy.myuko.shared.domain.membership.model.CurrentMembership
import com.yy.myuko.shared.domain.membership.usecase.RefreshMembershipUseCase
import com.yy.myuko.stubs.backend.BackendTestClient
import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Member centre and VIP unlock: the membership repository reads the catalog and the
 * signed-in user's level from the local backend; redeeming a VIP card turns None into Active.
 */
@RunWith(RobolectricTestRunner::class)
class MembershipRepositoryImplTest {
    private val backend = BackendTestClient()
    private val anonymous = backend.client()

    @After
    fun stop() = backend.close()

    private fun client(token: String? = null) = backend.client(token)

    private suspend fun signIn(email: String) = backend.signIn(email)

    private suspend fun call(path: String, body: Map<String, String>, client: HttpClient = anonymous) = backend.call(path, body, client)

    @Test
    fun redeemingVipCardMakesMembershipActive() = runBlocking {
        val member = client(signIn("member@example.com"))
        val repository = MembershipRepositoryImpl(MembershipApi(member))

        // The catalog is read right after this refresh with true, so it must be non-null by then.
        assertEquals(CurrentMembership.None, repository.refreshCurrentMembership(true).getOrNull())
        // Ranked order of the catalog levels is "1" then "2".
        assertEquals(listOf("1", "2"), repository.catalog.value!!.sortedByRank().map { it.levelId })

        call("/api/v1/app/client/card/redeem", mapOf("cardCode" to "VIP1-0001-BBBB"), member)
        // A refresh after redeeming. The cast fails the test if the result is not Active,
        // including null from a failed refresh.
        val active = repository.refreshCurrentMembership(false).getOrNull() as CurrentMembership.Active
        assertEquals("1", active.level.levelId)
        assertEquals(1, active.status.remainingDays())
        // The refresh also stores its result in currentMembership.
        assertEquals(active, repository.currentMembership.value)
        member.close()
    }

    @Test
    fun failedRefreshKeepsMembershipAndStillNotifies() = runBlocking {
        val repository = MembershipRepositoryImpl(MembershipApi(anonymous))
        val bus = MembershipEntitlementChangeBus()
        // UNDISPATCHED runs the collector at once up to its suspension, so it is subscribed before
        // invoke emits and cannot miss the event.
        val change = async(start = CoroutineStart.UNDISPATCHED) { bus.events.first() }

        // Runs with the anonymous client, so the refresh inside fails.
        RefreshMembershipUseCase(repository, bus).invoke()

        change.await()
        // A direct refresh on the same anonymous client returns Left, so the use case above took
        // the failure path.
        assertTrue(repository.refreshCurrentMembership(false) is Either.Left)
        // The failed refresh leaves the stored membership at None.
        assertEquals(CurrentMembership.None, repository.currentMembership.value)
    }
}
