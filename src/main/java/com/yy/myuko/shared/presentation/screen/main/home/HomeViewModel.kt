/*
 * Runs the home screen as one FlowRedux state machine over HomeState. Entering the state starts
 * independent loads for categories, notices, guides and the latest play history, and UI actions
 * flip flags in the same state. Derived predicates on HomeState then trigger the interstitial and
 * ad-free incentive steps. Once categories are loaded, a child CategoryContentStateMachine runs
 * for the selected index and writes its state back into categoryContents. The adFreeIncentiveJob
 * field is shared between the incentive handler and ChangeScreenActive so that leaving the screen
 * can cancel a running incentive.
 */
package com.yy.myuko.shared.presentation.screen.main.home

import arrow.core.Either
import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.IdentityBuilder
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.category.usecase.GetCategoriesUseCase
import com.yy.myuko.shared.domain.guide.usecase.GetGuidesUseCase
import com.yy.myuko.shared.domain.home.usecase.GetCategoryContentUseCase
import com.yy.myuko.shared.domain.home.usecase.GetRecommendationsUseCase
import com.yy.myuko.shared.domain.notice.usecase.GetFilteredNoticesUseCase
import com.yy.myuko.shared.domain.notice.usecase.RememberReadNoticeUseCase
import com.yy.myuko.shared.domain.playhistory.PlayHistoryRepository
import com.yy.myuko.shared.presentation.ad.RewardedAdOverlay
import com.yy.myuko.shared.presentation.component.adfree.AdFreeIncentiveOverlay
import com.yy.myuko.shared.presentation.screen.main.home.mapper.toUiModel
import com.yy.myuko.shared.presentation.screen.main.home.model.CategoryUiModel
import com.yy.myuko.shared.domain.notice.model.NoticeListResult
import com.yy.myuko.shared.domain.ad.AdRequest
import com.yy.myuko.shared.domain.ad.HomeInterstitial
import kotlinx.coroutines.Job
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.coroutineContext

/**
 * 首页 ViewModel。
 *
 * 使用 FlowRedux 管理主页状态和操作。
 */
class HomeViewModel :
    StateMachineMviViewModel<HomeState, HomeAction, HomeEffect>(),
    KoinComponent {

    internal val getFilteredNoticesUseCase: GetFilteredNoticesUseCase by inject()
    internal val rememberReadNoticeUseCase: RememberReadNoticeUseCase by inject()

    private val getCategoriesUseCase: GetCategoriesUseCase by inject()
    internal val getGuidesUseCase: GetGuidesUseCase by inject()

    private val getCategoryContentUseCase: GetCategoryContentUseCase by inject()
    private val getRecommendationsUseCase: GetRecommendationsUseCase by inject()
    internal val playHistoryRepository: PlayHistoryRepository by inject()
    internal val adFreeIncentiveOverlay: AdFreeIncentiveOverlay by inject()
    internal val adOverlay: RewardedAdOverlay by inject()
    /**
     * Holds the Job of the running ad-free incentive handler; it is written when that handler
     * starts and cleared when ChangeScreenActive reports the screen inactive.
     */
    internal var adFreeIncentiveJob: Job? = null

    /** Sends [action] to the state machine. */
    operator fun invoke(action: HomeAction) = dispatchAction(action)
    override val initialize: FlowReduxStateMachineFactory<HomeState, HomeAction>.() -> Unit = {
        initializeWith { HomeState() } // 初始状态
    }

    /**
     * Every handler sits under one inState<HomeState>, so all of them stay active for the
     * machine's whole life. Each onEnter runs as its own coroutine on entry, and each condition
     * block starts when its predicate becomes true and is cancelled when it turns false.
     */
    override val spec: FlowReduxBuilder<HomeState, HomeAction>.() -> Unit = {
        inState<HomeState> {
            // 加载分类
            condition({ it.categoriesLoadState is CategoriesLoadState.Loading }) {
                // Runs each time categoriesLoadState becomes Loading, so a retry after Error
                // reloads through the same path.
                onEnter { loadCategories(this) }
            }

            on<HomeAction.RetryLoadCategories> {
                // Changing to Loading makes the condition above true again, which triggers a new
                // loadCategories call.
                mutate { copy(categoriesLoadState = CategoriesLoadState.Loading) }
            }

            // 通知列表加载
            onEnter {
                // On failure only a ShowMessage effect is posted; isNoticeChecked keeps its
                // previous value.
                getFilteredNoticesUseCase().fold(
                    { error ->
                        poseEffect(HomeEffect.ShowMessage(error.message))
                        noChange()
                    },
                    // With nothing unread there is no dialog, so the notice presentation is done.
                    { notices ->
                        val unread = notices.unreadNotices
                        mutate {
                            // Only unread notices are stored, so CloseNotice later marks only
                            // these as read.
                            copy(
                                isNoticeChecked = true,
                                showNoticeDialog = unread.isNotEmpty(),
                                isNoticePresentationCompleted = unread.isEmpty(),
                                noticeListResult = NoticeListResult(true, "", unread, null),
                            )
                        }
                    },
                )
            }

            onEnter {
                // A guides failure is ignored, and guides keeps its previous value.
                getGuidesUseCase().fold(
                    { noChange() },
                    { result -> mutate { copy(guides = result.guides.map { it.toUiModel() }) } },
                )
            }

            // 恢复播放：只承载继续观看展示弹层状态，播放跳转由首页根组件处理。
            onEnter {
                // A null result means there is no play history, and then the state is left
                // unchanged.
                val item = playHistoryRepository.getLatestPlayHistory()
                if (item == null) {
                    noChange()
                } else {
                    mutate { copy(continueWatchingItem = item) }
                }
            }

            on<HomeAction.CloseNotice> {
                // Every listed notice with an id is recorded as read. With no notices, the dialog is
                // still closed.
                snapshot.noticeListResult?.notices.orEmpty()
                    .map { it.id }
                    .filter { it.isNotBlank() }
                    .forEach { rememberReadNoticeUseCase(it) }
                // The dialog flag is cleared only after every read mark has been recorded.
                mutate { copy(showNoticeDialog = false) }
            }

            on<HomeAction.NoticePresentationCompleted> {
                mutate { copy(isNoticePresentationCompleted = true) }
            }

            on<HomeAction.CloseVipRedeem> {
                mutate { copy(vipClosed = true) }
            }

            on<HomeAction.DismissContinueWatching> {
                mutate { copy(continueWatchingItem = null) }
            }

            on<HomeAction.SplashOverlayCompleted> {
                mutate { copy(splashOverlayCompleted = true) }
            }

            // 请求插屏
            condition({ it.shouldRequestHomeInterstitial }) {
                // Moves the phase to Requesting, which the execute condition below picks up.
                onEnter {
                    mutate { copy(homeInterstitialPhase = HomeInterstitialPhase.Requesting) }
                }
            }

            // 展示插屏
            condition({ it.shouldExecuteHomeInterstitial }) {
                onEnter {
                    // The request's result is discarded; the phase is moved to Finished
                    // regardless.
                    adOverlay.request(AdRequest(HomeInterstitial))
                    // Finished whatever the request returned, so the interstitial runs once a visit.
                    mutate { copy(homeInterstitialPhase = HomeInterstitialPhase.Finished) }
                }
            }

            condition({ it.shouldRequestAdFreeIncentive }) {
                onEnter {
                    // Captures this handler's own Job, so ChangeScreenActive(false) can cancel
                    // executeForRelease while it is suspended.
                    adFreeIncentiveJob = coroutineContext[Job]
                    adFreeIncentiveOverlay.executeForRelease()
                    // Reached only if executeForRelease returns without being cancelled; after a
                    // cancel the offer stays open.
                    mutate { copy(adFreeIncentiveRequested = true) }
                }
            }

            on<HomeAction.ChangeScreenActive> { action ->
                if (!action.active) {
                    // Cancelling the incentive stops its handler before adFreeIncentiveRequested
                    // is set to true.
                    adFreeIncentiveJob?.cancel()
                    adFreeIncentiveJob = null
                }
                mutate { withScreenActive(action.active) }
            }

            on<HomeAction.AdFreeIncentiveReleased> {
                // A released incentive leaves the offer open, so it is asked again on the next visit.
                mutate { copy(adFreeIncentiveRequested = false) }
            }

            on<HomeAction.AdFreeIncentiveCompleted> {
                mutate { copy(isAdFreeIncentiveCompleted = true) }
            }

            on<HomeAction.MoreNoticeNavigationCheckpoint> {
                mutate { withMoreNoticeNavigationCheckpoint() }
            }

            // 选择指定分类
            on<HomeAction.SelectCategory> { action ->
                mutate { copy(categoryIndex = action.index) }
            }

            // 分类加载完成后，按当前分类索引启动对应的内容状态机
            condition({ it.categoriesLoadState is CategoriesLoadState.Loaded }) {
                // Each change of categoryIndex cancels the previous child machine and starts a new
                // one. For example, selecting index 2 after index 0 stops category 0's machine,
                // and the last state it wrote stays in categoryContents.
                untilIdentityChanges({ it.categoryIndex }) {
                    startCategoryContentStateMachine(this)
                }
            }
        }
    }

    /**
     * Prepends the fixed "推荐" category with id "99" to the fetched list. Two fetched categories
     * give three entries, and index 0 is then always the recommendation tab. Every content entry
     * is reset to Idle, which drops content from earlier loads. If the fetch fails,
     * categoriesLoadState becomes Error carrying the message.
     */
    internal suspend fun loadCategories(state: ChangeableState<HomeState>): ChangedState<HomeState> {
        return getCategoriesUseCase().fold(
            { e ->
                state.mutate { copy(categoriesLoadState = CategoriesLoadState.Error(e.message)) }
            },
            { result ->
                // 固定的“推荐”分类排在最前面
                val categories = listOf(CategoryUiModel("99", "推荐", "recommend")) +
                    result.categories.map { it.toUiModel() }
                state.mutate {
                    copy(
                        categoriesLoadState = CategoriesLoadState.Loaded(categories),
                        categoryContents = categories.associate { it.id to CategoryContentState.Idle },
                    )
                }
            },
        )
    }

    /**
     * Bridges the home machine and the child machine. The factory reads the snapshot when the
     * child starts, and the Content actions are forwarded after being mapped to child actions; any
     * other action maps to null. Every child state is stored under the id captured in categoryId.
     * Precondition: categoryIndex must lie inside the loaded list, or the lookup throws.
     */
    private fun startCategoryContentStateMachine(builder: IdentityBuilder<HomeState, HomeState, HomeAction>) {
        var categoryId: String? = null
        builder.onEnterStartStateMachine(
            {
                // The cast holds because this runs only inside the Loaded condition.
                val loaded = snapshot.categoriesLoadState as CategoriesLoadState.Loaded
                val category = loaded.categories[snapshot.categoryIndex]
                categoryId = category.id
                val categoryState =
                    snapshot.categoryContents[category.id] ?: CategoryContentState.Idle
                CategoryContentStateMachine(
                    category.id,
                    getCategoryContentUseCase,
                    getRecommendationsUseCase,
                    { msg -> poseEffect(HomeEffect.ShowMessage(msg)) },
                    categoryState,
                )
            },
            { action ->
                when (action) {
                    is HomeAction.Content.Refresh -> CategoryContentAction.Refresh(action.categoryId)
                    is HomeAction.Content.Load -> CategoryContentAction.Load(action.categoryId)
                    is HomeAction.Content.LoadMore -> CategoryContentAction.LoadMore(action.categoryId)
                    else -> null
                }
            },
        ) { contentState ->
            val id = categoryId
            // categoryId stays null until the factory has run, so a state arriving before then is
            // ignored.
            if (id == null) {
                noChange()
            } else {
                // Replaces only this category's entry in the map and leaves the other entries as
                // they are.
                mutate { copy(categoryContents = categoryContents + (id to contentState)) }
            }
        }
    }
}
