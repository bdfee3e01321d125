/*
 * Returns a builder lambda that registers one composable destination per route type; the caller
 * runs it inside a NavGraphBuilder. The back, toEpisode and toLogin actions are created once per
 * run and shared by every destination. Every screen except the main and auth destinations uses
 * back, which pops the back stack. Routes that carry data are decoded with toRoute inside their
 * destination, and those registered with appNavTypeMap are decoded through that map. Routes
 * without data are pushed through INSTANCE, the others through their constructors. The main
 * screen's episode callbacks drop every argument but the video id before calling toEpisode.
 */
package com.yy.myuko.shared.presentation.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.yy.myuko.core.ui.navigation.MyukoNavigator
import com.yy.myuko.shared.presentation.screen.aboutus.AboutUsScreen
import com.yy.myuko.shared.presentation.screen.auth.forget.ForgetPasswordScreen
import com.yy.myuko.shared.presentation.screen.bindingemail.BindingEmailScreen
import com.yy.myuko.shared.presentation.screen.cardredeem.CardRedeemScreen
import com.yy.myuko.shared.presentation.screen.coin.GoldCoinDetailScreen
import com.yy.myuko.shared.presentation.screen.calendar.CalendarScreen
import com.yy.myuko.shared.presentation.screen.cast.CastScreen
import com.yy.myuko.shared.presentation.screen.device.DeviceManageScreen
import com.yy.myuko.shared.presentation.screen.download.CacheListScreen
import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailScreen
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreen
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailScreen
import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreen
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListScreen
import com.yy.myuko.shared.presentation.screen.film.AllFilmScreen
import com.yy.myuko.shared.presentation.screen.history.HistoryScreen
import com.yy.myuko.shared.presentation.screen.main.MainScreen
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackScreen
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListScreen
import com.yy.myuko.shared.presentation.screen.interaction.InteractionScreen
import com.yy.myuko.shared.presentation.screen.interaction.LikeScreen
import com.yy.myuko.shared.presentation.screen.membercenter.MemberCenterScreen
import com.yy.myuko.shared.presentation.screen.msg.MsgCenterScreen
import com.yy.myuko.shared.presentation.screen.mycomment.MyCommentsScreen
import com.yy.myuko.shared.presentation.screen.notification.NotificationScreen
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditScreen
import com.yy.myuko.shared.presentation.screen.reset.ResetPasswordScreen
import com.yy.myuko.shared.presentation.screen.search.SearchScreen
import com.yy.myuko.shared.presentation.screen.setting.DarkModeScreen
import com.yy.myuko.shared.presentation.screen.setting.SettingScreen
import com.yy.myuko.shared.presentation.screen.skinstore.SkinStoreScreen
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionScreen
import com.yy.myuko.shared.presentation.screen.welfare.WelfareScreen
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubScreen
import com.yy.myuko.shared.presentation.screen.welfare.invite.InviteScreen

/**
 * 路由到页面的表：每个页面已在构建中的路由一项。
 */
fun appNavGraphProvider(navigator: MyukoNavigator): NavGraphBuilder.() -> Unit = {
    val back: () -> Unit = { navigator.popBackStack() }
    val toEpisode = EpisodeNavigateAction(navigator)
    val toLogin = AuthLoginNavigateAction(navigator)
    composable<MainRouter>(typeMap = appNavTypeMap) { entry ->
        entry.toRoute<MainRouter>().MainScreen(
            onHeaderSearchClick = SearchNavigateAction(navigator),
            toEpisodePlay = { videoId, _, _ -> toEpisode(videoId) },
            onEpisodeClick = { videoId, _ -> toEpisode(videoId) },
            onDownloadClick = CacheListNavigateAction(navigator),
            onWalletClick = GoldCoinDetailNavigateAction(navigator),
            onHistoryClick = HistoryNavigateAction(navigator),
            onFavoriteClick = FavoriteListNavigateAction(navigator),
            onSettingsClick = { navigator.navigate(SettingRouter()) },
            onFeedbackClick = FeedbackNavigateAction(navigator),
            onAboutClick = { navigator.navigate(AboutUsRouter.INSTANCE) },
            onAllFilmsClick = { categoryId -> navigator.navigate(AllFilmRouter(categoryId)) },
            onProfileClick = ProfileEditNavigateAction(navigator),
            onBindEmailClick = { navigator.navigate(BindingEmailRouter.INSTANCE) },
            onLoginClick = toLogin,
            onDarkModeClick = SettingThemeNavigateAction(navigator),
            onMessageClick = { navigator.navigate(MsgRouter.INSTANCE) },
            onVipClick = MemberCenterNavigateAction(navigator),
            onCardExchangeClick = CardRedeemNavigateAction(navigator),
        )
    }
    composable<AuthRouter>(typeMap = appNavTypeMap) { entry -> authRouteContent(entry, navigator) }
    composable<ForgetPasswordRouter> { ForgetPasswordScreen(onBack = back) }
    composable<ResetPasswordRouter> {
        // Forget-password is pushed on top of this page, while login goes through the shared
        // toLogin action.
        ResetPasswordScreen(onBack = back, toLogin = toLogin, toForgetPassword = { navigator.navigate(ForgetPasswordRouter.INSTANCE) })
    }
    composable<BindingEmailRouter> { BindingEmailScreen(onBack = back) }
    composable<SearchRouter> { SearchScreen(onBack = back) }
    composable<CalendarRouter> { CalendarScreen(toEpisodePlay = toEpisode, onBack = back) }
    composable<HistoryRouter> {
        // A new EpisodeWithNumberNavigateAction is built for each resume and given the video id,
        // episode and title in that order.
        HistoryScreen(onBack = back, onResume = { videoId, episode, title -> EpisodeWithNumberNavigateAction(navigator)(videoId, episode, title) })
    }
    composable<FavoriteListRouter> { FavoriteListScreen(onBack = back, onItemClick = toEpisode) }
    composable<FeedbackRouter> { entry ->
        val route = entry.toRoute<FeedbackRouter>()
        // The arguments are positional, so their order must follow FeedbackScreen's parameter
        // order.
        FeedbackScreen(back, route.source, route.videoId, route.sourcePage, route.episodeNum, route.episodeName, route.playerCode)
    }
    composable<FeedbackListRouter> { FeedbackListScreen(onBack = back) }
    composable<MsgRouter> { MsgCenterScreen(onBack = back, onOpen = { navigator.navigate(it) }) }
    composable<NotificationRouter> { NotificationScreen(onBack = back) }
    composable<MyCommentsRouter> { MyCommentsScreen(onBack = back) }
    composable<InteractionRouter> { InteractionScreen(onBack = back, onOpenVideo = toEpisode) }
    composable<LikeListRouter> { LikeScreen(onBack = back, onOpenVideo = toEpisode) }
    composable<SettingRouter> { SettingScreen(onBack = back, navigate = { navigator.navigate(it) }, toLogin = toLogin) }
    composable<SettingThemeRouter> { DarkModeScreen(onBack = back) }
    composable<SkinStoreRouter> { SkinStoreScreen(onBack = back) }
    composable<ProfileEditRouter> { ProfileEditScreen(onBack = back) }
    composable<DeviceManageRouter> { DeviceManageScreen(onBack = back) }
    composable<AboutUsRouter> { AboutUsScreen(onBack = back) }
    composable<CacheListRouter> {
        // The caching detail needs no argument, while the downloaded detail opens for one videoId.
        CacheListScreen(
            onBack = back,
            onNavigateToCachingDetail = { navigator.navigate(CachingEpisodeDetailRouter.INSTANCE) },
            onNavigateToDownloadedDetail = { videoId -> navigator.navigate(DownloadedEpisodeDetailRouter(videoId)) },
        )
    }
    composable<DownloadSelectRouter> { entry ->
        val route = entry.toRoute<DownloadSelectRouter>()
        // route.code becomes the screen's name, and route.videoId is turned into a string to build
        // the EpisodeRouter for a chosen episode. The welfare link pushes WelfareRouter, and login
        // uses the shared toLogin action.
        DownloadSelectScreen(
            id = route.videoId,
            onBack = back,
            name = route.code,
            onNavigateToCacheList = CacheListNavigateAction(navigator),
            onNavigateToWelfare = { navigator.navigate(WelfareRouter.INSTANCE) },
            onNavigateToEpisode = { episode -> navigator.navigate(EpisodeRouter(videoId = route.videoId.toString(), episode = episode)) },
            toLogin = toLogin,
        )
    }
    composable<CachingEpisodeDetailRouter> {
        // The callback's videoId goes into EpisodeRouter unchanged, unlike the downloaded detail
        // below, which turns it into a string.
        CachingEpisodeDetailScreen(onBack = back, onPlay = { videoId, episode -> navigator.navigate(EpisodeRouter(videoId = videoId, episode = episode)) })
    }
    composable<DownloadedEpisodeDetailRouter> { entry ->
        DownloadedEpisodeDetailScreen(
            videoId = entry.toRoute<DownloadedEpisodeDetailRouter>().videoId,
            onBack = back,
            onPlay = { videoId, episode -> navigator.navigate(EpisodeRouter(videoId = videoId.toString(), episode = episode)) },
            onNavigateToDownloadSelect = { videoId -> navigator.navigate(DownloadSelectRouter(videoId)) },
        )
    }
    composable<EpisodeRouter>(typeMap = appNavTypeMap) { entry ->
        val route = entry.toRoute<EpisodeRouter>()
        // onNavigateToDownload passes both videoId and code to DownloadSelectRouter, where code
        // later becomes the select screen's name. Feedback from this page passes null as
        // FeedbackRouter's third argument. onCategory drops its second argument and opens the film
        // library on the given category.
        EpisodeScreen(
            videoId = route.videoId,
            initialEpisodeNum = route.episode,
            initialTitle = route.sharedElementName,
            initialCover = route.fallbackImageUrl,
            onBack = back,
            onNavigate = toEpisode,
            onNavigateToDownload = { videoId, code -> navigator.navigate(DownloadSelectRouter(videoId, code)) },
            onNavigateToMemberCenter = { navigator.navigate(MemberCenterRouter.INSTANCE) },
            onNavigateToFeedback = { source, videoId, episodeNum, episodeName, playerCode ->
                navigator.navigate(FeedbackRouter(source, videoId, null, episodeNum, episodeName, playerCode))
            },
            onNavigateToCast = { sessionId, videoUrl -> navigator.navigate(CastRouter(sessionId, videoUrl)) },
            onCategory = { categoryId, _ -> navigator.navigate(AllFilmRouter(categoryId)) },
        )
    }
    composable<CastRouter>(typeMap = appNavTypeMap) { entry ->
        val route = entry.toRoute<CastRouter>()
        // ApplyEffect runs on the decoded route each time this destination composes, before
        // CastScreen.
        route.ApplyEffect()
        // sessionId and videoUrl are the values the episode page's onNavigateToCast put into
        // CastRouter.
        CastScreen(route.sessionId, route.videoUrl, onBack = back)
    }
    composable<AllFilmRouter>(typeMap = appNavTypeMap) { entry ->
        AllFilmScreen(entry.toRoute<AllFilmRouter>().categoryId, onBack = back, toEpisodePlay = toEpisode)
    }
    composable<WelfareRouter> {
        // Sign-in and register both open the same login action, and toHome pops back rather than
        // pushing MainRouter.
        WelfareScreen(
            toSignIn = { toLogin() },
            toGoldCoinDetail = { navigator.navigate(GoldCoinDetailRouter.INSTANCE) },
            onBack = back,
            toRegister = { toLogin() },
            toHome = back,
        )
    }
    composable<GoldCoinDetailRouter> { GoldCoinDetailScreen(onBack = back) }
    composable<WelfareHubRouter> { WelfareHubScreen(onBack = back) }
    composable<InviteRouter> { InviteScreen(onBack = back) }
    composable<CardRedeemRouter> { CardRedeemScreen(onBack = back) }
    composable<MemberCenterRouter> {
        // The coin-detail link pushes GoldCoinDetailRouter on top of the member centre.
        MemberCenterScreen(onBack = back, toGoldCoinDetail = { navigator.navigate(GoldCoinDetailRouter.INSTANCE) })
    }
    composable<SubscriptionRouter> {
        // As on the history page, each tap builds a new EpisodeWithNumberNavigateAction and passes
        // it the three values in the order received.
        SubscriptionScreen(onBack = back, onEpisodeClick = { videoId, episode, cover -> EpisodeWithNumberNavigateAction(navigator)(videoId, episode, cover) })
    }
}
