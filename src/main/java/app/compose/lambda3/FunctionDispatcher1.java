/*
 * Keeps only an integer selector and, when invoked with one argument, casts that argument to the
 * type the chosen target expects and returns the target's result. The targets include Koin module
 * setup, kotlinx.serialization JSON builder configuration, a ViewModel factory and FlowRedux
 * state-machine steps for the favorite list, and single-value callbacks for the episode screens.
 * Selectors 0 through 28 are matched explicitly. Every other value, including negatives, falls to
 * the default branch, which configures the video domain module.
 */
package app.compose.lambda3;

/**
 * One-argument lambda that forwards to one of several static lambda bodies, chosen by {@code selector}.
 */
public final class FunctionDispatcher1 implements kotlin.jvm.functions.Function1 {
    /**
     * Fixed at construction, so a given instance always forwards to the same target.
     */
    public final int selector;

    public FunctionDispatcher1(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke(Object p1) {
        // Each branch casts the argument without a type check. Passing an object of the wrong type
        // for the stored selector throws ClassCastException before the target runs.
        switch (selector) {
            // Selectors 14, 18, 19, 28 and the default all receive a Koin Module and hand it to a
            // separate module configuration function. Their results are returned unchanged.
            case 18: {
                org.koin.core.module.Module it = (org.koin.core.module.Module) p1;
                return com.yy.myuko.shared.data.config.di.ConfigDataModuleKt.configure(it);
            }
            case 17: {
                com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace receiver = (com.yy.myuko.feature.dynamiclayout.composer.ComponentSpace) p1;
                return com.yy.myuko.feature.dynamiclayout.composer.ComponentBuilder.buildSpaceComponent(receiver);
            }
            // Selectors 15 and 16 both receive a kotlinx.serialization JsonBuilder, the receiver
            // of a Json builder block, but pass it to two different skins configuration functions.
            case 16: {
                kotlinx.serialization.json.JsonBuilder receiver = (kotlinx.serialization.json.JsonBuilder) p1;
                return com.yy.myuko.business.skins.di.SkinsModuleKt.configureSkinsConfigJson(receiver);
            }
            case 15: {
                kotlinx.serialization.json.JsonBuilder receiver = (kotlinx.serialization.json.JsonBuilder) p1;
                return com.yy.myuko.business.skins.di.SkinsModuleKt.configureSkinsJson(receiver);
            }
            case 14: {
                org.koin.core.module.Module it = (org.koin.core.module.Module) p1;
                return com.yy.myuko.business.skins.di.SkinsModuleKt.configureSkinsModule(it);
            }
            // Selectors 4, 11, 12 and 13 take a Boolean and forward it as is. A null argument
            // passes the cast and reaches the target.
            case 13: {
                java.lang.Boolean isMenuVisible = (java.lang.Boolean) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.VideoDetailPageKt.ignoreBooleanChange(isMenuVisible);
            }
            case 12: {
                java.lang.Boolean it = (java.lang.Boolean) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt.noOpBooleanCallback3(it);
            }
            case 11: {
                java.lang.Boolean it = (java.lang.Boolean) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt.noOpBooleanCallback2(it);
            }
            case 10: {
                com.yy.myuko.shared.presentation.screen.episode.EpisodeAction it = (com.yy.myuko.shared.presentation.screen.episode.EpisodeAction) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt.consumeEpisodeAction(it);
            }
            // Selectors 0, 3, 7, 9 and 20 all take a String but go to different targets, so the
            // selector alone decides which handler sees the text.
            case 9: {
                java.lang.String it = (java.lang.String) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt.noOpStringCallback0(it);
            }
            // Selectors 1 and 8 both take an EpisodeUiItem. Swapping their numbers changes which
            // handler receives the episode.
            case 8: {
                com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem episode = (com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeSelectorKt.handleSelectorEpisode(episode);
            }
            case 7: {
                java.lang.String it = (java.lang.String) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeSelectorKt.handleSelectorText(it);
            }
            // The boxed Integer is passed without unboxing, so a null index reaches the target.
            case 6: {
                java.lang.Integer it = (java.lang.Integer) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeRecommendationsSectionKt.handleRecommendationIndex(it);
            }
            // The SkinsConfig is passed to a function in the episode content file, and that
            // function's return value is passed back unchanged.
            case 5: {
                com.yy.myuko.business.skins.data.models.SkinsConfig it = (com.yy.myuko.business.skins.data.models.SkinsConfig) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.getSecondaryBackground(it);
            }
            case 4: {
                java.lang.Boolean it = (java.lang.Boolean) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.noOpFlag(it);
            }
            case 3: {
                java.lang.String it = (java.lang.String) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.noOpText(it);
            }
            case 2: {
                com.yy.myuko.shared.presentation.widget.film.FilmUiModel it = (com.yy.myuko.shared.presentation.widget.film.FilmUiModel) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.noOpFilm(it);
            }
            case 1: {
                com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem it = (com.yy.myuko.shared.presentation.screen.episode.model.EpisodeUiItem) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.noOpEpisode(it);
            }
            case 0: {
                java.lang.String it = (java.lang.String) p1;
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.noOpText2(it);
            }
            case 19: {
                org.koin.core.module.Module it = (org.koin.core.module.Module) p1;
                return com.yy.myuko.shared.domain.subscription.di.SubscriptionDomainModuleKt.configureSubscriptionDomainModule(it);
            }
            case 20: {
                java.lang.String it = (java.lang.String) p1;
                return com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListScreenKt.ignoreText(it);
            }
            case 21: {
                com.yy.myuko.shared.domain.favorite.model.FavoriteItem $dstr$cover;
                $dstr$cover = (com.yy.myuko.shared.domain.favorite.model.FavoriteItem) p1;
                return com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListScreenKt.itemKey($dstr$cover);
            }
            // Selector 22 receives androidx lifecycle CreationExtras, the input a ViewModel
            // factory is given, and returns whatever view model object the target builds from it.
            case 22: {
                androidx.lifecycle.viewmodel.CreationExtras it = (androidx.lifecycle.viewmodel.CreationExtras) p1;
                return com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListScreenKt.createFavoriteListViewModel(it);
            }
            // Selector 23 passes a FlowRedux state-machine factory to the favorite-list view
            // model's configuration function.
            case 23: {
                com.freeletics.flowredux2.FlowReduxStateMachineFactory $this$stateMachineFactory;
                $this$stateMachineFactory = (com.freeletics.flowredux2.FlowReduxStateMachineFactory) p1;
                return com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListViewModel.configureStateMachine($this$stateMachineFactory);
            }
            // Selectors 24 to 27 all take a FavoriteListState and differ only in the function they
            // call. These are the refresh, load-more, loaded and failed state functions, and each
            // result is returned unchanged.
            case 24: {
                com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState $dstr$filter$favorites$hasMore;
                $dstr$filter$favorites$hasMore = (com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState) p1;
                return com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListViewModel.refreshState($dstr$filter$favorites$hasMore);
            }
            case 25: {
                com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState $dstr$filter$favorites$hasMore;
                $dstr$filter$favorites$hasMore = (com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState) p1;
                return com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListViewModel.loadMoreState($dstr$filter$favorites$hasMore);
            }
            case 26: {
                com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState $dstr$filter$favorites$hasMore;
                $dstr$filter$favorites$hasMore = (com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState) p1;
                return com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListViewModel.loadedState($dstr$filter$favorites$hasMore);
            }
            case 27: {
                com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState $dstr$filter$favorites$hasMore;
                $dstr$filter$favorites$hasMore = (com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListState) p1;
                return com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListViewModel.failedState($dstr$filter$favorites$hasMore);
            }
            case 28: {
                org.koin.core.module.Module it = (org.koin.core.module.Module) p1;
                return com.yy.myuko.shared.data.setting.di.SettingDataModuleKt.configureSettingDataModule(it);
            }
            // Reached for any selector of 29 or above and for any negative selector.
            default: {
                org.koin.core.module.Module it = (org.koin.core.module.Module) p1;
                return com.yy.myuko.shared.domain.video.di.VideoDomainModuleKt.configureVideoDomainModule(it);
            }
        }
    }
}
