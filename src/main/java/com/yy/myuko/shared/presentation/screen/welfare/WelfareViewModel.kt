/*
 * Drives the welfare page: each action from dispatchAction runs in its own coroutine on
 * backgroundScope, goes through handle, and either changes WelfareState through updateState or
 * sends a one-off WelfareEffect through poseEffect. Page loads are keyed by login session and
 * Shanghai business date, so a repeat for the same pair is skipped while one runs;
 * refreshAfterAction forces a new load. The sign-in calendar has its own cache and request key,
 * each tied to an owner and date, so late responses for a previous user or day are dropped.
 * Collectors started in init follow login state, the membership catalog with the current level,
 * and settled or timed-out ad rewards.
 */
package com.yy.myuko.shared.presentation.screen.welfare

import arrow.core.Either
import co.touchlab.kermit.Logger
import com.yy.myuko.core.platform.logger
import com.yy.myuko.core.ui.foundation.viewmodel.AbstractViewModel
import com.yy.myuko.core.ui.foundation.viewmodel.ActionViewModel
import com.yy.myuko.core.ui.foundation.viewmodel.EffectViewModel
import com.yy.myuko.core.ui.foundation.viewmodel.StateViewModel
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.AdRewardEvent
import com.yy.myuko.shared.domain.ad.AdSlot
import com.yy.myuko.shared.domain.ad.usecase.ObserveAdRewardUseCase
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.shared.domain.membership.MembershipRepository
import com.yy.myuko.shared.domain.membership.usecase.RefreshMembershipUseCase
import com.yy.myuko.shared.domain.welfare.error.WelfareError
import com.yy.myuko.shared.domain.welfare.model.AdTaskCode
import com.yy.myuko.shared.domain.welfare.model.SignInCalendar
import com.yy.myuko.shared.domain.welfare.model.TaskCenterInfo
import com.yy.myuko.shared.domain.welfare.model.TaskRewardType
import com.yy.myuko.shared.domain.welfare.model.TaskType
import com.yy.myuko.shared.domain.welfare.model.VipPlansResult
import com.yy.myuko.shared.domain.welfare.model.WelfareTask
import com.yy.myuko.shared.domain.welfare.usecase.CompleteTaskUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetSignInRewardPreviewUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetTaskListUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetVipCenterInfoUseCase
import com.yy.myuko.shared.domain.welfare.usecase.GetVipPlansUseCase
import com.yy.myuko.shared.domain.welfare.usecase.ReportShareUseCase
import com.yy.myuko.shared.domain.welfare.usecase.SignInUseCase
import com.yy.myuko.shared.presentation.ad.RewardedAdOverlay
import com.yy.myuko.shared.presentation.ad.requestWithLoadingToast
import androidx.lifecycle.viewModelScope
import java.util.Collections
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * A fixed zone makes the business day roll over at Shanghai midnight on every device; since the
 * zone is UTC+8, an instant at 16:30 UTC already belongs to the next day.
 */
private val WelfareBusinessTimeZone = TimeZone.of("Asia/Shanghai")

/** 签到业务日完全由 Asia/Shanghai 决定，不读取运行环境本地时间。 */
@OptIn(ExperimentalTime::class)
fun welfareBusinessDateAt(instant: Instant): LocalDate =
    instant.toLocalDateTime(WelfareBusinessTimeZone).date

/**
 * Session half of loadData's request key; unlike signInCalendarOwnerKey it gives Unknown a key of
 * its own, so a load still runs before login state is known, and a null userId yields "logged-in:"
 * with an empty id.
 */
internal fun welfareSessionKey(loginState: LoginState): String = when (loginState) {
    is LoginState.LoggedIn -> "logged-in:${loginState.userId.orEmpty()}"
    LoginState.LoggedOut -> "logged-out"
    LoginState.Unknown -> "unknown"
}

/** 登录状态未知时没有签到日历归属。 */
internal fun signInCalendarOwnerKey(loginState: LoginState): String? = when (loginState) {
    is LoginState.LoggedIn -> "user:${loginState.userId.orEmpty()}"
    LoginState.LoggedOut -> "logged-out"
    // A null owner never matches in isSignInCalendarCacheValid, so nothing is cached or preloaded
    // while login state is unknown.
    LoginState.Unknown -> null
}

/**
 * A calendar still on screen after a failed reload also blocks submission, because
 * isCalendarLoadFailed is checked next to calendar != null.
 */
internal fun canSubmitSignIn(state: WelfareState): Boolean =
    state.calendar != null && !state.isSigningIn && !state.isCalendarLoading && !state.isCalendarLoadFailed

/** 写入签到日历，已签状态取并集，连续签到天数取较大值。 */
internal fun withSignInCalendar(
    calendar: SignInCalendar,
    state: WelfareState,
): WelfareState = state.copy(
    calendar = calendar,
    todaySigned = state.todaySigned || calendar.todaySigned,
    currentSignDays = maxOf(state.currentSignDays, calendar.continuousSignDays),
)

/**
 * 福利/任务中心：签到(含看广告翻倍)、任务领取、分享上报、金币兑换会员入口。
 * 奖励与会员一律以服务端结果为准，本地只展示。
 */
class WelfareViewModel : AbstractViewModel(), StateViewModel, ActionViewModel, EffectViewModel, KoinComponent {
    internal val log: Logger = logger("WelfareViewModel")

    // Koin's inject() delegates resolve on first access, not when the view model is built.
    internal val authRepository: AuthRepository by inject()
    internal val loginOverlay: LoginOverlay by inject()
    internal val membershipRepository: MembershipRepository by inject()
    internal val signInUseCase: SignInUseCase by inject()
    internal val getSignInRewardPreviewUseCase: GetSignInRewardPreviewUseCase by inject()
    internal val reportShareUseCase: ReportShareUseCase by inject()
    internal val getVipCenterInfoUseCase: GetVipCenterInfoUseCase by inject()
    private val getTaskListUseCase: GetTaskListUseCase by inject()
    private val getVipPlansUseCase: GetVipPlansUseCase by inject()
    private val completeTaskUseCase: CompleteTaskUseCase by inject()
    private val rewardedAdOverlay: RewardedAdOverlay by inject()
    private val observeAdRewardUseCase: ObserveAdRewardUseCase by inject()
    private val refreshMembershipUseCase: RefreshMembershipUseCase by inject()

    // Lazy, so viewModelScope is read on first use; the added Dispatchers.Default keeps
    // viewModelScope's job, so this work is cancelled with the view model.
    private val backgroundScope: CoroutineScope by lazy { viewModelScope + Dispatchers.Default }

    // In this class _state is written only through updateState.
    private val _state = MutableStateFlow(WelfareState())
    override val state: StateFlow<WelfareState> = _state.asStateFlow()

    // With extraBufferCapacity 8, emit suspends only once eight effects are waiting for a slow
    // collector; with no collector at all, emitted effects are dropped because there is no replay.
    private val _sideEffects = MutableSharedFlow<WelfareEffect>(extraBufferCapacity = 8)
    override val sideEffects: SharedFlow<WelfareEffect> = _sideEffects.asSharedFlow()

    /** The transform gets the state both as receiver and as its argument, so either form reads it. */
    internal fun updateState(transform: WelfareState.(WelfareState) -> WelfareState) {
        // MutableStateFlow.update reruns the transform when another thread changed the state
        // meanwhile, so the transform must give the same result if run twice; watchSignInDoubleAd
        // depends on this when it sets its flag.
        _state.update { it.transform(it) }
    }

    internal fun poseEffect(effect: WelfareEffect) {
        // Emits from a coroutine of its own, so callers never suspend waiting for buffer space.
        viewModelScope.launch { _sideEffects.emit(effect) }
    }

    // Every action gets its own coroutine, so actions may overlap and finish in any order;
    // handlers guard their own duplicates, as loadData and watchSignInDoubleAd do.
    override val dispatchAction: (WelfareAction) -> Unit = { action ->
        backgroundScope.launch { handle(action) }
    }

    // 数据加载请求
    internal var loadJob: Job? = null
    // Session key and business date of the running load; loadData compares it to skip a duplicate
    // request.
    internal var loadRequestKey: Pair<String, LocalDate>? = null
    // Only false, not null, before a logged-in load makes loadData auto-complete the register
    // task, so the first load after construction never does.
    internal var lastLoadedLoggedIn: Boolean? = null
    // Combined with the membership catalog in init, so setting it reruns the mapping on the latest
    // catalog; a null level is passed on as an empty id.
    internal val currentLevelIdFlow = MutableStateFlow<String?>(null)

    // 签到日历缓存与请求
    internal var signInCalendarCacheOwnerKey: String? = null
    // Business day of the cached calendar; both this and the owner are null when there is no
    // cache.
    internal var signInCalendarCacheDate: LocalDate? = null
    // Only the latest calendar request runs; launchSignInCalendarRequest cancels this before
    // starting another.
    private var signInCalendarJob: Job? = null
    // Owner and date of the latest calendar request; results are checked against it through
    // isCurrentSignInCalendarRequest.
    private var signInCalendarRequestKey: Pair<String?, LocalDate>? = null

    /** 看广告翻倍后等待服务端核验的 nonce。 */
    internal val pendingSignInDoubleNonces: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    init {
        // Every login change is passed to the collector chain for the whole lifetime of the view
        // model.
        backgroundScope.launch {
            authRepository.loginState.collect(SignInMapCollector(SignInStateCollector(this@WelfareViewModel)))
        }
        // combine waits for a first value from both flows, then emits again whenever either one
        // changes.
        backgroundScope.launch {
            combine(membershipRepository.catalog, currentLevelIdFlow) { catalog, levelId ->
                MembershipPairMapper()(catalog, levelId.orEmpty())
            }.collect(MembershipCollector(this@WelfareViewModel))
        }
        // The use case is called twice here, giving one collector per event type.
        backgroundScope.launch {
            observeAdRewardUseCase().filterIsInstance<AdRewardEvent.RewardSettled>().collect(RewardSettledCollector(this@WelfareViewModel))
        }
        backgroundScope.launch {
            observeAdRewardUseCase().filterIsInstance<AdRewardEvent.RewardTimeout>().collect(RewardTimeoutCollector(this@WelfareViewModel))
        }
    }

    private suspend fun handle(action: WelfareAction) {
        // Navigation actions only forward an effect; everything else goes to a handler or a
        // private method.
        when (action) {
            is WelfareAction.Load -> loadData()
            is WelfareAction.SignIn -> SignInHandler(this)(action)
            is WelfareAction.WatchSignInDoubleAd -> watchSignInDoubleAd()
            is WelfareAction.ShowSignInDialog -> ShowSignInDialogHandler(this)(action)
            is WelfareAction.DismissSignInDialog -> DismissSignInDialogHandler(this)(action)
            is WelfareAction.ShowExchangeSheet -> ShowExchangeSheetHandler(this)(action)
            is WelfareAction.DismissExchangeSheet -> DismissExchangeSheetHandler(this)(action)
            is WelfareAction.CompleteTask -> completeTask(action.task, action.nonce)
            is WelfareAction.ReportShare -> ReportShareHandler(this, action)()
            is WelfareAction.NavigateToGoldCoinDetail -> poseEffect(WelfareEffect.NavigateToGoldCoinDetail)
            is WelfareAction.NavigateToRegister -> poseEffect(WelfareEffect.NavigateToRegister)
            is WelfareAction.NavigateToHome -> poseEffect(WelfareEffect.NavigateToHome)
        }
    }

    // Reads the wall clock on each call, so two calls on either side of Shanghai midnight return
    // different days.
    @OptIn(ExperimentalTime::class)
    internal fun currentSignInCalendarDate(): LocalDate = welfareBusinessDateAt(Clock.System.now())

    /** Loads the page for the current session and business day; a load already running for them is kept. */
    internal fun loadData() {
        val loginState = authRepository.loginState.value
        val isLoggedIn = loginState is LoginState.LoggedIn
        val authSessionKey = welfareSessionKey(loginState)
        val requestDate = currentSignInCalendarDate()
        val requestKey = authSessionKey to requestDate
        // Same session and day with a live job: nothing happens; a finished job, a new login or a
        // new business day starts over, so a reload after midnight cancels the running load.
        if (loadRequestKey == requestKey && loadJob?.isActive == true) return
        loadJob?.cancel()
        loadRequestKey = requestKey
        // The register task is completed automatically only right after a logged-out page logs in.
        val shouldAutoCompleteRegisterTask = isLoggedIn && lastLoadedLoggedIn == false
        // The job is kept so that a later loadData or refreshAfterAction can cancel it;
        // loadDataCore gets the launched coroutine as its scope.
        loadJob = backgroundScope.launch {
            loadDataCore(this, isLoggedIn, requestKey, authSessionKey, requestDate, shouldAutoCompleteRegisterTask)
        }
    }

    internal suspend fun loadCatalog() = membershipRepository.refreshCatalog()

    // Left carries a WelfareError, and the caller decides how to show it.
    internal suspend fun loadTaskCenter(): Either<WelfareError, TaskCenterInfo> = getTaskListUseCase()

    internal suspend fun loadPlans(): Either<WelfareError, VipPlansResult> = getVipPlansUseCase()

    /** Reloads after an action changed coins, tasks or sign-in. */
    internal fun refreshAfterAction() {
        // Clearing the job and key gets loadData past its duplicate check, so a reload starts even
        // while the same session and day are loading.
        loadJob?.cancel()
        loadJob = null
        loadRequestKey = null
        loadData()
    }

    // False whenever ownerKey is null; a cache of ("user:a", day D) is valid for ("user:a", D) but
    // not for ("user:a", D + 1) or ("user:b", D).
    internal fun isSignInCalendarCacheValid(ownerKey: String?, date: LocalDate): Boolean =
        ownerKey != null && signInCalendarCacheOwnerKey == ownerKey && signInCalendarCacheDate == date

    /** A cached calendar of another owner or an earlier business day is dropped with today's signed flag. */
    internal fun invalidateSignInCalendarCacheIfNeeded() {
        val ownerKey = signInCalendarOwnerKey(authRepository.loginState.value)
        // Returns when there is no cache or it still fits the current owner and day; otherwise the
        // running calendar request is cancelled too, so it cannot refill the dropped cache.
        if (signInCalendarCacheOwnerKey == null || isSignInCalendarCacheValid(ownerKey, currentSignInCalendarDate())) return
        cancelSignInCalendarRequest()
        signInCalendarCacheOwnerKey = null
        signInCalendarCacheDate = null
        // currentSignDays is kept here, whereas clearSignInState resets it to 0.
        updateState { copy(calendar = null, todaySigned = false) }
    }

    // Cancelling before recording the new key leaves only the latest request able to pass
    // isCurrentSignInCalendarRequest.
    internal fun launchSignInCalendarRequest(ownerKey: String?, date: LocalDate, block: suspend () -> Unit) {
        signInCalendarJob?.cancel()
        signInCalendarRequestKey = ownerKey to date
        // The key is already set when block runs, so block's own current-request check sees it.
        signInCalendarJob = backgroundScope.launch { block() }
    }

    // Pair equality compares owner and date; after cancelSignInCalendarRequest the key is null and
    // every check fails.
    internal fun isCurrentSignInCalendarRequest(ownerKey: String?, date: LocalDate): Boolean =
        signInCalendarRequestKey == (ownerKey to date)

    internal fun cancelSignInCalendarRequest() {
        signInCalendarJob?.cancel()
        signInCalendarJob = null
        signInCalendarRequestKey = null
    }

    /** A new owner (login change) starts with no sign-in data. */
    internal fun clearSignInState(ownerKey: String?) {
        // Calls for the current cache owner keep all state, including when both are null.
        if (ownerKey == signInCalendarCacheOwnerKey) return
        cancelSignInCalendarRequest()
        signInCalendarCacheOwnerKey = null
        signInCalendarCacheDate = null
        // Pending ad-double nonces belong to the previous owner and are dropped with the calendar.
        pendingSignInDoubleNonces.clear()
        updateState {
            copy(calendar = null, todaySigned = false, currentSignDays = 0, isSignInDialogVisible = false, isAdDoubled = false)
        }
    }

    internal fun preloadSignInRewardPreviewIfNeeded() {
        val ownerKey = signInCalendarOwnerKey(authRepository.loginState.value)
        val date = currentSignInCalendarDate()
        // Only a logged-in user with no valid cache for today triggers a fetch.
        if (authRepository.loginState.value !is LoginState.LoggedIn || isSignInCalendarCacheValid(ownerKey, date)) return
        // A logged-in state always gives a non-null key, so this check only narrows the type.
        if (ownerKey == null) return
        launchSignInCalendarRequest(ownerKey, date) { preloadSignInRewardPreview(ownerKey, date) }
    }

    internal suspend fun autoCompleteRegisterTaskIfNeeded(tasks: List<WelfareTask>) {
        // Only the first completable Register task is claimed, and no nonce is sent.
        tasks.firstOrNull { it.taskType == TaskType.Register && it.canComplete }?.let { completeTask(it, null) }
    }

    private suspend fun completeTask(task: WelfareTask, nonce: String?) {
        // Guests get the login overlay and no request is made; the task is not retried here after
        // login.
        if (authRepository.loginState.value !is LoginState.LoggedIn) {
            loginOverlay.show(com.yy.myuko.shared.domain.login.LoginEvent.GuestReward())
            return
        }
        // A missing nonce or task code is sent as an empty string; a Left only shows its message,
        // while a Right reloads the page through refreshAfterAction, which restarts loading even
        // if one is running.
        completeTaskUseCase(task.id, nonce.orEmpty(), task.taskCode?.code.orEmpty()).fold(
            ifLeft = { poseEffect(WelfareEffect.ShowMessage(it.message)) },
            ifRight = { result ->
                // A VIP-hours reward extended the membership: the other pages read it anew.
                if (result.rewardType == TaskRewardType.VipHours || result.rewardType == TaskRewardType.SvipHours) refreshMembershipUseCase()
                poseEffect(WelfareEffect.TaskCompleteSuccess(result.message.ifBlank { "领取成功" }))
                refreshAfterAction()
            },
        )
    }

    /** 签到后看激励广告：看完由服务端按 nonce 核验发放，结果经奖励事件回到这里。 */
    private suspend fun watchSignInDoubleAd() {
        // The check and setting isAdLoading happen in one atomic update, so two quick taps start
        // at most one ad; claimed is set again if update reruns the transform.
        var claimed = false
        updateState {
            claimed = todaySigned && !isAdLoading && !isAdDoubled
            if (claimed) copy(isAdLoading = true) else it
        }
        if (!claimed) return
        // Settles seen while the overlay is still returning: the nonce is only known afterwards.
        val settledEarly = Collections.synchronizedList(mutableListOf<AdRewardEvent.RewardSettled>())
        // UNDISPATCHED runs the watcher at once up to its first suspension, before the overlay
        // request below, so settle events sent during the ad are not missed.
        val watcher = backgroundScope.launch(start = CoroutineStart.UNDISPATCHED) {
            observeAdRewardUseCase().filterIsInstance<AdRewardEvent.RewardSettled>().collect { settledEarly += it }
        }
        // Suspends until the overlay returns: Right carries an optional adToken, Left an error
        // message.
        val result = rewardedAdOverlay.requestWithLoadingToast(AdRequest(AdSlot.TaskReward, taskCode = SIGN_IN_DOUBLE))
        when (result) {
            is Either.Right -> {
                // With no adToken no nonce is tracked, but isAdDoubled is still set below.
                result.value.adToken?.let { nonce ->
                    pendingSignInDoubleNonces.add(nonce)
                    // The watcher is stopped before the replay; an early settle with this nonce
                    // then goes through a fresh RewardSettledCollector, and later ones reach only
                    // the collector started in init.
                    watcher.cancel()
                    // toList copies the synchronized list, so the scan does not race a watcher
                    // that has not yet stopped.
                    settledEarly.toList().firstOrNull { it.nonce == nonce }?.let { RewardSettledCollector(this).emit(it) }
                }
                updateState { copy(isAdLoading = false, isAdDoubled = true) }
            }
            is Either.Left -> {
                // Only the loading flag is reset; isAdDoubled stays false, so the user can try
                // again.
                updateState { copy(isAdLoading = false) }
                poseEffect(WelfareEffect.ShowMessage(result.value.message))
            }
        }
        // Also stops the watcher on the Left path and when no token came back.
        watcher.cancel()
    }

    private companion object {
        /**
         * Task code sent with the sign-in double ad request.
         */
        val SIGN_IN_DOUBLE = AdTaskCode("sign_in_double")
    }
}
