/*
 * Drives a seven-day update calendar as a FlowRedux state machine: initialize builds the days and
 * raises isPullToRefresh, and the spec turns login changes, page selection and the four actions
 * into state changes. Loading is driven by flags: a refresh or load-more marks a day, the
 * untilIdentityChanges block picks the first marked day and calls loadDay, and loadDay fetches one
 * page and either replaces or merges that day's films. Favourite and subscription toggles need a
 * login and call the repositories. They then rewrite every copy of the film across all days
 * through the companion helpers, posting a message effect on success and on failure.
 */
package com.yy.myuko.shared.presentation.screen.calendar

import com.freeletics.flowredux2.ChangeableState
import com.freeletics.flowredux2.ChangedState
import com.freeletics.flowredux2.FlowReduxBuilder
import com.freeletics.flowredux2.FlowReduxStateMachineFactory
import com.freeletics.flowredux2.initializeWith
import com.yy.myuko.core.ui.foundation.viewmodel.StateMachineMviViewModel
import com.yy.myuko.shared.domain.auth.AuthRepository
import com.yy.myuko.shared.domain.auth.model.LoginState
import com.yy.myuko.shared.domain.calendar.model.CalendarVideoDataResult
import com.yy.myuko.shared.domain.calendar.usecase.CalendarVideosUseCase
import com.yy.myuko.shared.domain.favorite.FavoriteRepository
import com.yy.myuko.shared.domain.favorite.model.FavoriteStatus
import com.yy.myuko.shared.domain.favorite.usecase.GetFavoriteListUseCase
import com.yy.myuko.shared.domain.login.LoginEvent
import com.yy.myuko.shared.domain.login.LoginOverlay
import com.yy.myuko.shared.domain.subscription.usecase.ToggleSubscriptionUseCase
import com.yy.myuko.shared.presentation.screen.calendar.mapper.toUiModelMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import kotlinx.datetime.toKotlinLocalDate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * 追剧日历：昨天起七天的日期页，每页按日期分组的更新影片（分页），订阅与收藏（需登录）。
 */
class CalendarViewModel : StateMachineMviViewModel<CalendarState, CalendarAction, CalendarEffect>(), KoinComponent {
    private val calendarVideosUseCase: CalendarVideosUseCase by lazy(CalendarVideosUseCaseProvider(this, null, null))
    private val getFavoriteListUseCase: GetFavoriteListUseCase by lazy(GetFavoriteListUseCaseProvider(this, null, null))
    private val toggleSubscriptionUseCase: ToggleSubscriptionUseCase by lazy(ToggleSubscriptionUseCaseProvider(this, null, null))
    private val authRepository: AuthRepository by lazy(AuthRepositoryProvider(this, null, null))
    private val loginOverlay: LoginOverlay by lazy(LoginOverlayProvider(this, null, null))
    private val favoriteRepository: FavoriteRepository by inject()
    /**
     * Page selection from the UI. Null is only the start value and is filtered out in the spec.
     * The StateFlow conflates equal values, so picking the same page twice emits once.
     */
    private val selectedIndex = MutableStateFlow<Int?>(null)

    override val initialize: FlowReduxStateMachineFactory<CalendarState, CalendarAction>.() -> Unit = {
        initializeWith {
            // The offsets -1..5 give seven days: if today is D, days holds D-1 through D+5, and
            // dayIndex 1 is D itself.
            val today = java.time.LocalDate.now().toKotlinLocalDate()
            // The shown day loads at once, as a pull-to-refresh does.
            CalendarState(dayIndex = 1, days = (-1..5).map { today.plus(DatePeriod(days = it)) }, isPullToRefresh = true)
        }
    }

    /**
     * Everything sits in one inState block for the single state type, so each collector and
     * handler stays active for the machine's whole life.
     */
    override val spec: FlowReduxBuilder<CalendarState, CalendarAction>.() -> Unit = {
        inState<CalendarState> {
            // A change of login reloads the days so favourite and subscription marks match the user.
            collectWhileInState(authRepository.loginState) { login ->
                val loggedIn = login is LoginState.LoggedIn
                // An unchanged login returns the same state object, so repeated emissions cause no
                // reload. A real change empties dayStates and raises the flag that the condition
                // block below reacts to.
                mutate { if (isLoggedIn == loggedIn) this else copy(isLoggedIn = loggedIn, dayStates = emptyMap(), isPullToRefresh = true) }
            }
            // The companion selectIndex ignores an index outside days, so only a valid page moves
            // dayIndex.
            collectWhileInState(selectedIndex.filterNotNull()) { index -> mutate { selectIndex(index, this) } }
            on<CalendarAction.Refresh> { RefreshSpec()(this, it) }
            on<CalendarAction.LoadMore> { LoadMoreSpec()(this, it) }
            on<CalendarAction.Favorite> { FavoriteSpec(this@CalendarViewModel)(this, it) }
            on<CalendarAction.Subscribe> { SubscribeSpec(this@CalendarViewModel)(this, it) }
            // A raised refresh loads the shown day from its first page.
            condition({ it.isPullToRefresh && it.dayStates.values.none(CalendarDayState::isLoadingMore) }) {
                // The block is entered when the predicate becomes true. Waiting until no day is
                // loading keeps a refresh from starting beside a load that is already running. The
                // shown day is passed as a LoadMore, so it goes through the same loading path as
                // an explicit load-more.
                onEnter { mutate { LoadMoreSpec.applyLoadMore(CalendarAction.LoadMore(dayIndex), this) } }
            }
            // The key is the first day, in map order, whose isLoadingMore is set, so only that day
            // loads at a time. The block restarts when the key changes, for example from 1 to null
            // once day 1's load clears its flag.
            untilIdentityChanges({ state -> state.dayStates.entries.firstOrNull { it.value.isLoadingMore }?.key }) {
                onEnter {
                    val index = snapshot.dayStates.entries.firstOrNull { it.value.isLoadingMore }?.key
                    // The snapshot is read again on entry. A null key (no day loading) leaves the
                    // state as it is.
                    if (index == null) noChange() else loadDay(this, index)
                }
            }
        }
    }

    /** Shows day [index]; a day never loaded asks for its first page. */
    fun selectIndex(index: Int) {
        selectedIndex.value = index
        // The check uses the map as it stands right after the selection is queued. A page already
        // in dayStates, whether loaded or still loading, triggers no request.
        if (state.value.dayStates[index] == null) dispatchAction(CalendarAction.LoadMore(index))
    }

    private suspend fun loadDay(state: ChangeableState<CalendarState>, index: Int): ChangedState<CalendarState> {
        val snapshot = state.snapshot
        // A refresh applies only to the shown day; any other day continues from its next page even
        // while the flag is raised.
        val refresh = snapshot.isPullToRefresh && index == snapshot.dayIndex
        val page = if (refresh) 1 else dayStateAt(snapshot, index).nextPage
        // Favourite ids are fetched before the film request so the mapper can mark favourites, and
        // logged-out users get an empty map. favoriteIds asks only for the first page of the list,
        // so a favourite not on it shows as not favourited. A failed request yields an empty map
        // and the calendar still loads; associate keeps the last id when two entries share a
        // targetId.
        val favoriteIds = if (snapshot.isLoggedIn) favoriteIds() else emptyMap()
        // The date goes out in LocalDate's ISO text form. Snapshot values decide the page and
        // refresh, while the mutate lambdas below work on whatever state is current when the
        // result arrives.
        return calendarVideosUseCase(snapshot.days[index].toString(), page).fold(
            { error ->
                poseEffect(CalendarEffect.ShowMessage(error.message))
                state.mutate {
                    // On failure the day keeps its films and page but drops isLoadingMore, which
                    // ends the untilIdentityChanges key. The refresh flag is cleared so the
                    // condition block does not retry at once.
                    copy(isPullToRefresh = false, dayStates = dayStates + (index to dayStateAt(this, index).copy(isLoadingMore = false)))
                }
            },
            { result ->
                val films = result.toUiModelMap(favoriteIds, snapshot.isLoggedIn)
                // A refresh replaces the day's films, while a later page is merged into them.
                state.mutate { if (refresh) applyVideoDataResult(result, films, index, this) else mergeVideoDataResult(result, films, index, this) }
            },
        )
    }

    /** Film id to favourite id for the signed-in user's favourites (first page). */
    private suspend fun favoriteIds(): Map<String, String> =
        getFavoriteListUseCase(1, 100).fold({ emptyMap() }, { list -> list.items.associate { it.targetId to it.id } })

    internal suspend fun toggleFavorite(state: ChangeableState<CalendarState>, videoId: String, targetFavorited: Boolean): ChangedState<CalendarState> {
        if (!state.snapshot.isLoggedIn) {
            loginOverlay.show(LoginEvent.Generic("登录后即可收藏"))
            return state.noChange()
        }
        // The film is looked up across every day and date group; an id not shown anywhere is a
        // silent no-op.
        val film = allFilms(state.snapshot).firstOrNull { it.vodId == videoId } ?: return state.noChange()
        val result = if (targetFavorited) {
            favoriteRepository.createFavorite(videoId, 1).map { FavoriteStatus(true, it) }
        } else {
            // Unfavouriting needs the favourite id kept on the film, which updateFavoriteStatus
            // sets on success and clears on removal.
            favoriteRepository.deleteFavorite(film.favoriteFolderId).map { FavoriteStatus(false) }
        }
        return result.fold(
            {
                poseEffect(CalendarEffect.ShowMessage("操作失败，请稍后重试"))
                // On failure the state is untouched, so the mark stays as it was.
                state.noChange()
            },
            { status ->
                poseEffect(CalendarEffect.ShowMessage(if (status.isFavorited) "已收藏" else "已取消收藏"))
                // withFavoriteStatus rewrites every copy of the film, so a film listed under
                // several days stays consistent.
                state.mutate { withFavoriteStatus(videoId, status, this) }
            },
        )
    }

    internal suspend fun toggleSubscription(state: ChangeableState<CalendarState>, videoId: String, subscribe: Boolean): ChangedState<CalendarState> {
        if (!state.snapshot.isLoggedIn) {
            loginOverlay.show(LoginEvent.Generic("登录后即可订阅更新提醒"))
            return state.noChange()
        }
        // The film's mark follows the subscribed value the use case returns, not the requested
        // one.
        return toggleSubscriptionUseCase(videoId, subscribe).fold(
            { error ->
                poseEffect(CalendarEffect.ShowMessage(error.message))
                state.noChange()
            },
            { subscribed ->
                poseEffect(CalendarEffect.ShowMessage(if (subscribed) "已订阅，更新时提醒你" else "已取消订阅"))
                state.mutate { mapFilms(this, videoId) { updateFilm(subscribed, it) } }
            },
        )
    }

    companion object {
        /**
         * Flattens every loaded day's date groups into one list, keeping duplicates across days.
         */
        private fun allFilms(state: CalendarState): List<FilmUiModel> =
            state.dayStates.values.flatMap { day -> day.films.values.flatten() }

        /**
         * Rebuilds every day and date group, changing each film whose vodId matches and leaving
         * the others as they are.
         */
        private fun mapFilms(state: CalendarState, videoId: String, change: (FilmUiModel) -> FilmUiModel): CalendarState =
            state.copy(
                dayStates = state.dayStates.mapValues { (_, day) ->
                    day.copy(films = day.films.mapValues { (_, films) -> films.map { if (it.vodId == videoId) change(it) else it } })
                },
            )

        /**
         * With seven days, index 7 or -1 leaves the state unchanged.
         */
        internal fun selectIndex(index: Int, state: CalendarState): CalendarState =
            if (index in state.days.indices) state.copy(dayIndex = index) else state

        internal fun updateFilm(subscribed: Boolean, film: FilmUiModel): FilmUiModel = film.copy(isSubscribed = subscribed)

        /**
         * favoriteId is kept only when the status is favourited; otherwise the field becomes
         * empty.
         */
        internal fun updateFavoriteStatus(status: FavoriteStatus, film: FilmUiModel): FilmUiModel =
            film.copy(isFavorite = status.isFavorited, favoriteFolderId = if (status.isFavorited) status.favoriteId else "")

        internal fun withFavoriteStatus(videoId: String, status: FavoriteStatus, state: CalendarState): CalendarState =
            mapFilms(state, videoId) { updateFavoriteStatus(status, it) }

        /** The first page (or a pull-to-refresh) replaces the day's films. */
        internal fun applyVideoDataResult(result: CalendarVideoDataResult, films: Map<String, List<FilmUiModel>>, index: Int, state: CalendarState): CalendarState =
            state.copy(
                isPullToRefresh = false,
                dayStates = state.dayStates + (index to CalendarDayState(films, result.pageIndex + 1, result.hasMore, false)),
            )

        /** A later page adds its films under their dates. */
        internal fun mergeVideoDataResult(result: CalendarVideoDataResult, films: Map<String, List<FilmUiModel>>, index: Int, state: CalendarState): CalendarState {
            val day = dayStateAt(state, index)
            val merged = LinkedHashMap(day.films)
            // The LinkedHashMap keeps the old date order and appends new dates at the end. Within
            // a date the lists are joined and distinctBy keeps the first copy, so [A, B] plus [B,
            // C] gives [A, B, C].
            films.forEach { (date, list) -> merged[date] = (merged[date].orEmpty() + list).distinctBy { it.vodId } }
            // As in applyVideoDataResult, result.pageIndex + 1 becomes the day's next page, so a
            // returned page 2 leads the next load to ask for page 3. Unlike that path, this one
            // leaves isPullToRefresh untouched.
            return state.copy(dayStates = state.dayStates + (index to CalendarDayState(merged, result.pageIndex + 1, result.hasMore, false)))
        }
    }
}
