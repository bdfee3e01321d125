/*
 * Checks what HotplugDecisionPolicy.decide returns for one fixed request and a range of server
 * answers. On success the result holds a PatchAction, and on refusal it holds a HotplugError. The
 * tests read these with getOrNull and leftOrNull. Each test changes only the flags or packages it
 * needs, and every other field of the response stays fixed.
 */
package com.yy.myuko.business.hotplug.core

import com.yy.myuko.business.hotplug.error.HotplugError
import com.yy.myuko.business.hotplug.model.DownloadMode
import com.yy.myuko.business.hotplug.model.PatchAction
import com.yy.myuko.business.hotplug.model.PatchCheckRequest
import com.yy.myuko.business.hotplug.model.PatchCheckResponse
import com.yy.myuko.business.hotplug.model.UpdatePackage
import com.yy.myuko.business.hotplug.model.UpdatePackageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Hot update: what the device does with the server's patch check answer. */
@RunWith(RobolectricTestRunner::class)
class HotplugDecisionPolicyTest {
    private val policy = HotplugDecisionPolicy()
    private val request = PatchCheckRequest("d", "p", "/base.apk", "1.2.3", "key", "1.2.3.1", "key")

    /**
     * The key defaults to the request's "key", so only a test that passes another key can fail on
     * the key.
     */
    private fun pkg(version: String, key: String = "key") =
        UpdatePackage("pkg", UpdatePackageType.Patch, version, 1L, "md5", "http://h/p.apk", key, DownloadMode.Download)

    /**
     * Both force flags are off and both packages are null unless a test sets them.
     */
    private fun response(
        forceUpdate: Boolean = false,
        forceDowngrade: Boolean = false,
        upgrade: UpdatePackage? = null,
        patch: UpdatePackage? = null,
    ) = PatchCheckResponse(true, forceUpdate, forceDowngrade, "t", "desc", 1, 5000L, upgrade, patch)

    @Test
    fun patchOfThisAppIsInstalled() {
        val action = policy.decide(request, response(patch = pkg("1.2.3.2"))).getOrNull()
        assertEquals("pkg", (action as PatchAction.PatchUpdate).patchPackage.updatePackageId)
    }

    @Test
    fun baseApkNotNewerIsBlocked() {
        // The upgrade version 1.2.3 equals the request's 1.2.3, and forceUpdate alone does not get
        // it through. If decide succeeds, leftOrNull is null and the assertion message shows
        // "null".
        val error = policy.decide(request, response(forceUpdate = true, upgrade = pkg("1.2.3"))).leftOrNull()
        assertTrue(error.toString(), error is HotplugError.DowngradeOrEqualBlocked)
    }

    @Test
    fun packageOfAnotherResourceKeyIsNotDistributable() {
        // Version 2.0.0 would be newer, so the mismatched key alone makes the package
        // undistributable.
        val error = policy.decide(request, response(patch = pkg("2.0.0", key = "other"))).leftOrNull()
        assertTrue(error.toString(), error is HotplugError.NoDistributablePackage)
    }

    @Test
    fun forcedDowngradeWithoutPatchRevokes() {
        // With no package at all, forceDowngrade on its own yields RevokePatch.
        val action = policy.decide(request, response(forceDowngrade = true)).getOrNull()
        assertTrue(action.toString(), action is PatchAction.RevokePatch)
    }
}
