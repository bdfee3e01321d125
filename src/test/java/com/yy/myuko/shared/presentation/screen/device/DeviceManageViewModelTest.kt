package com.yy.myuko.shared.presentation.screen.device

import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.awaitMain
import com.yy.myuko.stubs.backend.startApp
import com.yy.myuko.stubs.backend.stopApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Device management, from MainActivity against the backend stand-in: the device the app signed
 * in from is listed as this one, online; making it primary with a wrong mailed code shows the refusal, and
 * cancelling the code dialog closes it.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceManageViewModelTest {
    private val server = BackendServer().start()

    @After
    fun stop() = server.stopApp()

    @Test
    fun listsThisDeviceAndRefusesWrongPrimaryCode() {
        server.startApp("a@b.cn")
        val model = DeviceManageViewModel()
        val effects = mutableListOf<DeviceManageEffect>()
        CoroutineScope(Dispatchers.Unconfined).launch { model.sideEffects.collect { effects += it } }
        val device = awaitMain("the device list") { model.state.value.takeIf { !it.isLoading }?.devices?.single() }
        assertEquals(listOf(true, true, "android"), listOf(device.isCurrent, device.isOnline, device.platform))

        model.dispatchAction(DeviceManageAction.RequestSetPrimary(device))
        awaitMain("the code dialog") { model.state.value.showBindEmailDialog.takeIf { it } }
        model.dispatchAction(DeviceManageAction.PrimaryVerifyCodeChanged("000000"))
        model.dispatchAction(DeviceManageAction.SubmitPrimary)
        assertEquals(DeviceManageEffect.ShowMessage("验证码错误或已过期"), awaitMain("the refusal") { effects.firstOrNull() })

        model.dispatchAction(DeviceManageAction.DismissBindEmail)
        awaitMain("the code dialog closed") { model.state.value.takeIf { !it.showBindEmailDialog && it.pendingPrimaryDevice == null } }
    }
}
