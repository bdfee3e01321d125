/*
 * Runs the account use cases and two screens against a BackendServer started per test, using a
 * global Koin context built in a field initializer from the app's modules plus a hand-made auth
 * module. Most tests first go through register, which sends a Register code, reads it straight
 * from the server's verifyCodes, and leaves the user signed in. Later steps run as that user.
 * Mailed codes are always read back with code(), so a code must have been sent for that address
 * first. The UI tests host Compose content in a Robolectric activity and poll with awaitMain until
 * asynchronous results land.
 */
package com.yy.myuko.shared.presentation.screen.auth

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.AndroidComposeUiTestEnvironment
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.yy.myuko.component.koin.KoinBoot
import com.yy.myuko.component.koin.KoinBootDSL
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.foundation.widgets.toast.LocalToaster
import com.yy.myuko.core.ui.foundation.widgets.toast.Toast
import com.yy.myuko.core.ui.foundation.widgets.toast.Toaster
import com.yy.myuko.ktorApiBootInitializer
import com.yy.myuko.ktorBootInitializer
import com.yy.myuko.multiplatformSettingsBootInitializer
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yy.myuko.feature.deviceinfo.DeviceProvider
import com.yy.myuko.feature.deviceinfo.createDeviceProvider
import com.yy.myuko.shared.data.app.di.AppDataModule
import com.yy.myuko.shared.data.challenge.di.ChallengeDataModule
import com.yy.myuko.shared.domain.challenge.ChallengeOverlay
import com.yy.myuko.shared.domain.challenge.di.ChallengeDomainModule
import com.yy.myuko.shared.data.device.DeviceApi
import com.yy.myuko.shared.data.device.di.DeviceDataModule
import com.yy.myuko.shared.domain.device.di.DeviceDomainModule
import com.yy.myuko.shared.domain.device.usecase.DeleteDeviceUseCase
import com.yy.myuko.shared.domain.device.usecase.GetDeviceListUseCase
import com.yy.myuko.shared.domain.device.usecase.RenameDeviceUseCase
import com.yy.myuko.shared.domain.device.usecase.SetPrimaryDeviceUseCase
import com.yy.myuko.shared.data.auth.AuthRepositoryImpl
import com.yy.myuko.shared.data.auth.AuthSessionManager
import com.yy.myuko.shared.data.auth.api.UserAuthApi
import com.yy.myuko.shared.data.auth.local.AuthInfoDao
import com.yy.myuko.shared.data.auth.local.AuthSettings
import com.yy.myuko.shared.data.membership.di.MembershipDataModule
import com.yy.myuko.shared.data.notice.local.NoticeReadSettings
import com.yy.myuko.shared.data.profile.di.ProfileDataModule
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.AuthSessionEventRepository
import com.yy.myuko.shared.domain.auth.di.AuthDomainModule
import com.yy.myuko.shared.domain.auth.error.RegisterError
import com.yy.myuko.shared.domain.auth.model.CodeType
import com.yy.myuko.shared.domain.auth.model.ForgetPasswordInput
import com.yy.myuko.shared.domain.auth.model.LoginInput
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.auth.model.RegisterInput
import com.yy.myuko.shared.domain.auth.usecase.BindingEmailUseCase
import com.yy.myuko.shared.domain.auth.usecase.ForgetPasswordUseCase
import com.yy.myuko.shared.domain.auth.usecase.LoginUserUseCase
import com.yy.myuko.shared.domain.auth.usecase.LogoutUseCase
import com.yy.myuko.shared.domain.auth.usecase.RegisterUserUseCase
import com.yy.myuko.shared.domain.auth.usecase.ResetPasswordUseCase
import com.yy.myuko.shared.domain.auth.usecase.SendVerifyCodeUseCase
import com.yy.myuko.shared.domain.membership.di.MembershipDomainModule
import com.yy.myuko.shared.domain.profile.di.ProfileDomainModule
import com.yy.myuko.shared.domain.profile.error.ProfileError
import com.yy.myuko.shared.domain.profile.model.UpdateProfileInput
import com.yy.myuko.shared.domain.profile.usecase.GetUserProfileUseCase
import com.yy.myuko.shared.domain.profile.usecase.UpdateProfileUseCase
import com.yy.myuko.shared.presentation.screen.bindingemail.di.bindingEmailUiModule
import com.yy.myuko.shared.presentation.screen.setting.SettingEffect
import com.yy.myuko.shared.presentation.screen.setting.SettingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.yy.myuko.stubs.backend.BackendServer
import com.yy.myuko.stubs.backend.awaitMain
import io.ktor.client.plugins.auth.AuthProvider
import io.ktor.client.plugins.auth.providers.BearerAuthProvider
import io.ktor.client.plugins.auth.providers.BearerTokens
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Login, register, password, bind email, settings, profile, devices and the captcha against the backend stand-in, through the app's Koin modules: login and
 * register, forgotten and changed password, e-mail binding, profile edit.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Each test instance gets its own server, so accounts, codes, devices and captchas do not
     * carry over between tests.
     */
    private val server = BackendServer().start()

    // AuthDataModule waits on AppDatabase (not in the build): its bindings, with an empty
    // AuthInfoDao and a bearer provider reading the stored tokens.
    private val koin = startKoin(
        KoinBootDSL(KoinBoot()).apply {
            ktorBootInitializer()
            ktorApiBootInitializer()
            multiplatformSettingsBootInitializer()
            // Points the Ktor client at this test's server, so every API module below talks to it.
            properties(mapOf("ktor.client.request.url" to server.baseUrl))
            modules(AuthDomainModule, ProfileDomainModule, ProfileDataModule, MembershipDomainModule, MembershipDataModule, AppDataModule, bindingEmailUiModule, DeviceDomainModule, DeviceDataModule, ChallengeDomainModule, ChallengeDataModule)
            module {
                single<Context> { ApplicationProvider.getApplicationContext() }
                // The device provider is built for the Robolectric application context, so
                // requests carry the device identity that the device tests later see as current.
                single<DeviceProvider> { createDeviceProvider(ApplicationProvider.getApplicationContext(), "") }
                single { AuthSettings(get()) }
                // One AuthSessionManager instance answers both its own type and
                // AuthSessionEventRepository lookups, so session events from either side meet in
                // one place.
                single { AuthSessionManager(get()) } bind AuthSessionEventRepository::class
                single {
                    val settings = get<AuthSettings>()
                    // refreshTokens always returns null, so no new tokens are fetched. loadTokens
                    // reads the stored access token and returns null when there is none, which
                    // means requests go out without a bearer token until a login or register has
                    // stored one.
                    BearerAuthProvider(refreshTokens = { null }, loadTokens = {
                        settings.readAccessToken()?.let { BearerTokens(it, settings.readRefreshToken().orEmpty()) }
                    }, realm = null)
                } bind AuthProvider::class
                single { UserAuthApi(get()) }
                // Binding to AuthRepository is what lets the tests read loginState through
                // koin.get<AuthRepository>(), and it is the same single instance the use cases
                // receive.
                single { AuthRepositoryImpl(object : AuthInfoDao {}, get(), get(), NoticeReadSettings(get()), get()) } bind AuthRepository::class
            }
        }.getAppDeclaration(),
    ).koin

    /**
     * stopKoin must run because the next test instance calls startKoin again. Koin refuses to
     * start while a global context is still running.
     */
    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * Takes the first element of the pair the server stored for this address. getValue throws if
     * no code was ever sent to it, so a send must always come before this call.
     */
    private fun code(email: String) = server.state.verifyCodes.getValue(email).first

    /**
     * The password goes in twice, as password and confirmation. The two nulls are left empty, and
     * registration must return Right or the calling test fails here.
     */
    private suspend fun register(email: String, password: String = "secret1") {
        koin.get<SendVerifyCodeUseCase>()(email, CodeType.Register)
        val input = RegisterInput(email, code(email), password, password, null, null)
        assertTrue(koin.get<RegisterUserUseCase>()(input).isRight())
    }

    @Test
    fun registerChecksFieldsThenSignsIn() = runBlocking {
        // The captcha is an empty string and no code was sent for this address. The use case must
        // refuse the input with EmptyCaptcha before anything is registered.
        val empty = koin.get<RegisterUserUseCase>()(RegisterInput("a@example.com", "", "secret1", "secret1", null, null))
        assertEquals(RegisterError.EmptyCaptcha, empty.leftOrNull())
        register("new@example.com")
        assertTrue(koin.get<AuthRepository>().loginState.value is LoginState.LoggedIn)
    }

    @Test
    fun loginScreenRefusesWrongPasswordThenSignsIn() {
        // Register, then log out, so the screen starts signed out while the account exists on the
        // server.
        runBlocking {
            register("user@example.com")
            koin.get<LogoutUseCase>()()
        }
        val toasts = mutableListOf<String>()
        // Records every toast's text. Only IconText and Text toasts are expected; any other kind
        // makes the cast fail.
        val toaster = object : Toaster {
            override fun show(toast: Toast) {
                toasts += (toast as? Toast.IconText)?.text ?: (toast as Toast.Text).text
            }

            override fun dismiss() = Unit
        }
        var signedIn = false
        // setup() drives the activity through its lifecycle, so the Compose test environment gets
        // a started host to set content into.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AndroidComposeUiTestEnvironment { activity }.runTest {
            setContent {
                CompositionLocalProvider(LocalToaster provides toaster) {
                    MyukoTheme { AuthScreen(onAuthSuccess = { signedIn = true }) }
                }
            }
            // Fields are found by their set-text action, in tree order: index 0 takes the e-mail
            // and index 1 the password.
            val fields = onAllNodes(hasSetTextAction())
            fields[0].performTextInput("user@example.com")
            fields[1].performTextInput("wrong-1")
            onNodeWithText("登录").performClick()
            // The login result arrives asynchronously, so this waits until the first toast is
            // recorded. single() then also checks that only one toast was shown.
            awaitMain("a toast") { toasts.firstOrNull() }
            assertEquals("邮箱或密码错误", toasts.single())
            // Replacement clears the wrong password; performTextInput would add to the existing
            // text.
            fields[1].performTextReplacement("secret1")
            onNodeWithText("登录").performClick()
            // Waits until the screen calls onAuthSuccess, which sets signedIn.
            awaitMain("the sign-in") { true.takeIf { signedIn } }
        }
        // Runs after the Compose environment has finished. The repository's state must show the
        // login that the screen made.
        assertTrue(koin.get<AuthRepository>().loginState.value is LoginState.LoggedIn)
    }

    @Test
    fun forgottenPasswordIsResetWithMailedCode() = runBlocking {
        register("lost@example.com")
        // The reset code is sent to the same address. code() reads what the server holds for that
        // address at this point.
        koin.get<SendVerifyCodeUseCase>()("lost@example.com", CodeType.ResetPassword)
        val input = ForgetPasswordInput("lost@example.com", code("lost@example.com"), "newpass1", "newpass1")
        assertTrue(koin.get<ForgetPasswordUseCase>()(input).isRight())
        // Logging in with the new password proves the reset reached the server.
        assertTrue(koin.get<LoginUserUseCase>()(LoginInput("lost@example.com", "newpass1")).isRight())
    }

    @Test
    fun changePasswordChecksOldOneAndEndsSession() = runBlocking {
        register("change@example.com")
        val reset = koin.get<ResetPasswordUseCase>()
        // A wrong old password is refused, and the error's message must equal "原密码错误".
        assertEquals("原密码错误", reset("nope123", "newpass1", "newpass1").leftOrNull()?.message)
        assertTrue(reset("secret1", "newpass1", "newpass1").isRight())
        // A successful change ends the session, so the state must be LoggedOut even though the
        // user was signed in by register.
        assertEquals(LoginState.LoggedOut, koin.get<AuthRepository>().loginState.value)
        assertTrue(koin.get<LoginUserUseCase>()(LoginInput("change@example.com", "newpass1")).isRight())
    }

    @Test
    fun emailIsBoundWithMailedCode() = runBlocking {
        register("old@example.com")
        // The code is sent to the new address, not the registered one, so code() must be read
        // under the new address too.
        koin.get<SendVerifyCodeUseCase>()("bound@mail.test", CodeType.BindEmail)
        assertTrue(koin.get<BindingEmailUseCase>()("bound@mail.test", code("bound@mail.test")).isRight())
        // The profile fetched from the server must now carry the newly bound address.
        assertEquals("bound@mail.test", koin.get<GetUserProfileUseCase>()().getOrNull()!!.email)
    }

    @Test
    fun profileEditSavesNicknameTheMeTabReads() = runBlocking {
        register("me@example.com")
        val update = koin.get<UpdateProfileUseCase>()
        // A name of a single space is refused as NicknameEmpty, so blank names count as empty.
        assertEquals(ProfileError.NicknameEmpty, update(UpdateProfileInput(name = " ")).leftOrNull())
        assertTrue(update(UpdateProfileInput(name = "新昵称")).isRight())
        // Reads the repository's held profile rather than fetching again, so a successful update
        // must also update that value.
        assertEquals("新昵称", koin.get<com.yy.myuko.shared.domain.profile.ProfileRepository>().userProfile.value!!.name)
    }

    @Test
    fun settingsClearCacheThenLogOut() {
        runBlocking { register("set@example.com") }
        val model = SettingViewModel()
        val effects = mutableListOf<SettingEffect>()
        // The Unconfined collector starts running at once, so effects emitted during the calls
        // below are already captured.
        CoroutineScope(Dispatchers.Unconfined).launch { model.sideEffects.collect { effects += it } }
        // The clear is requested and then confirmed. Both steps are needed before CacheCleared is
        // expected.
        model.requestClearCache()
        model.confirmClearCache()
        model.logout()
        // Logout finishes asynchronously, so this waits for the LoggedOut effect before checking
        // the order of all effects.
        awaitMain("the sign-out") { true.takeIf { SettingEffect.LoggedOut in effects } }
        assertEquals(listOf(SettingEffect.CacheCleared, SettingEffect.LoggedOut), effects)
        // The state must report "0KB" after clearing, not just emit the effect.
        assertEquals("0KB", model.state.value.cacheSize)
        assertEquals(LoginState.LoggedOut, koin.get<AuthRepository>().loginState.value)
    }

    @Test
    fun devicesAreListedAndOtherOneRemoved() = runBlocking {
        register("dev@example.com")
        val api = koin.get<DeviceApi>()
        // A heartbeat under another deviceId, sent with the signed-in user's token, adds a second
        // device to this account.
        api.post("device/heartbeat", mapOf("deviceId" to "other-device"))
        val devices = koin.get<GetDeviceListUseCase>()().getOrNull()!!
        // The list must hold two devices, and only the first of them is marked current.
        assertEquals(listOf(true, false), devices.map { it.isCurrent })
        // The last device is the other one, so the current device is not the one deleted.
        assertTrue(koin.get<DeleteDeviceUseCase>()(devices.last()).isRight())
        assertEquals(1, koin.get<GetDeviceListUseCase>()().getOrNull()!!.size)
    }

    @Test
    fun deviceIsRenamedThenMadePrimaryWithTheMailedCode() = runBlocking {
        register("prim@example.com")
        koin.get<DeviceApi>().post("device/heartbeat", mapOf("deviceId" to "tv"))
        // The name is sent with spaces around it; the final check expects it stored without them.
        assertTrue(koin.get<RenameDeviceUseCase>()("tv", " 客厅电视 ").isRight())
        // The code for making a device primary is requested with the BindEmail type and sent to
        // the account's own address.
        koin.get<SendVerifyCodeUseCase>()("prim@example.com", CodeType.BindEmail)
        // A fixed code the test expects the server to refuse must give Left before the real code
        // is tried.
        assertTrue(koin.get<SetPrimaryDeviceUseCase>()("tv", "000000").isLeft())
        assertTrue(koin.get<SetPrimaryDeviceUseCase>()("tv", code("prim@example.com")).isRight())
        val device = koin.get<GetDeviceListUseCase>()().getOrNull()!!.single { it.deviceId == "tv" }
        // Checks both the trimmed display name and the primary flag in one comparison.
        assertEquals("客厅电视" to true, device.displayName to device.isPrimary)
    }

    @Test
    fun sliderCaptchaAfterThreeFailuresTakesAWrongSlideThenARightOneAndSignsIn() {
        // Three failed logins in a row are made before the UI starts. The next login is then
        // expected to need the slider captcha.
        val login = koin.get<LoginUserUseCase>()
        runBlocking {
            register("robot@example.com")
            repeat(3) { assertTrue(login(LoginInput("robot@example.com", "wrong-1")).isLeft()) }
        }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AndroidComposeUiTestEnvironment { activity }.runTest {
            setContent { MyukoTheme { koin.get<ChallengeOverlay>().Content() } }
            // The login runs on Default in its own coroutine, so it can wait on the captcha while
            // this thread drives the overlay.
            val signedIn = CoroutineScope(Dispatchers.Default).async { login(LoginInput("robot@example.com", "secret1")) }
            // Only an enabled node with SetProgress counts as the slider, so a disabled slider
            // from a finished captcha is not matched.
            val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress) and isEnabled()
            // Slides the image the stand-in generated after [shown] to x = its target + [off].
            fun slide(shown: String?, off: Int): String {
                // Waits until the server holds exactly one captcha whose id differs from the one
                // already used, and the slider is enabled. This makes the second slide act on a
                // fresh image.
                waitUntil(timeoutMillis = 20_000) { server.state.captchas.keys.singleOrNull().let { it != null && it != shown } && onAllNodes(slider).fetchSemanticsNodes().isNotEmpty() }
                val (id, x) = server.state.captchas.entries.single()
                onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it((x + off).toFloat()) }
                return id
            }
            // Off by 100 from the target, expected to be refused, which makes the server issue a
            // new captcha.
            val first = slide(null, 100)
            // Exactly on the target of the new captcha.
            slide(first, 0)
            waitUntil(timeoutMillis = 20_000) { signedIn.isCompleted }
            // The login has already completed here, so runBlocking only collects its result.
            assertTrue(runBlocking { signedIn.await() }.isRight())
        }
    }
}
