/*
 * Captures a Function0 and an integer. When invoked with a Composer and a boxed integer, it passes
 * both captured values, then the Composer and the unboxed integer, to one screen or panel function
 * chosen by the selector. The stored $changed is fixed at construction, while the second invoke
 * argument comes with each call; the two are passed separately and never combined here. Selectors
 * 0 to 14 are listed, and any other value goes to the danmaku settings panel.
 */
package app.compose.lambda3;

/**
 * Composable restart lambda bound to an action callback; forwards to one of several screens, chosen by {@code selector}.
 */
public final class FunctionDispatcher2Action implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onCancel;
    public final int $changed;
    public final int selector;

    public FunctionDispatcher2Action(int $changed, kotlin.jvm.functions.Function0 onCancel, int selector) {
        this.selector = selector;
        this.$changed = $changed;
        this.onCancel = onCancel;
    }

    /**
     * Sets the same three fields as the first constructor and differs only in parameter order, so
     * either can be used. Both require an explicit selector.
     */
    public FunctionDispatcher2Action(kotlin.jvm.functions.Function0 onCancel, int $changed, int selector) {
        this.selector = selector;
        this.onCancel = onCancel;
        this.$changed = $changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The casts of p1 and p2 run before the switch. A wrong argument type or a null integer
        // therefore fails for every selector, before any target is reached.
        int $changed = this.$changed;
        androidx.compose.runtime.Composer it = (androidx.compose.runtime.Composer) p1;
        int it2 = ((java.lang.Integer) p2).intValue();
        switch (selector) {
            case 14: {
                return com.yy.myuko.shared.presentation.screen.episode.component.DanmakuBlockedWordsContentKt.blockedWordsContent($changed, onCancel, it, it2);
            }
            case 13: {
                return com.yy.myuko.shared.presentation.screen.splash.SplashScreenKt.splashContent($changed, onCancel, it, it2);
            }
            case 12: {
                return com.yy.myuko.shared.presentation.screen.setting.SettingScreenKt.settingScreenContent($changed, onCancel, it, it2);
            }
            case 11: {
                return com.yy.myuko.shared.presentation.screen.setting.SettingScreenKt.settingItemsContent($changed, onCancel, it, it2);
            }
            case 10: {
                return com.yy.myuko.shared.presentation.screen.setting.DarkModeScreenKt.darkModeContent($changed, onCancel, it, it2);
            }
            case 9: {
                return com.yy.myuko.shared.presentation.screen.search.component.SearchResultKt.recomposeVipPromotionBanner($changed, onCancel, it, it2);
            }
            case 8: {
                return com.yy.myuko.shared.presentation.screen.search.component.SearchResultKt.recomposeResultHeader($changed, onCancel, it, it2);
            }
            case 7: {
                return com.yy.myuko.shared.presentation.screen.search.component.SearchResultKt.recomposeVipPromotionBannerItem($changed, onCancel, it, it2);
            }
            case 6: {
                return com.yy.myuko.shared.presentation.screen.notification.NotificationScreenKt.notificationContent($changed, onCancel, it, it2);
            }
            case 5: {
                return com.yy.myuko.shared.presentation.screen.mycomment.MyCommentsScreenKt.myCommentsContent($changed, onCancel, it, it2);
            }
            case 4: {
                return com.yy.myuko.shared.presentation.screen.main.me.MePageKt.vipPromoCardUpdate($changed, onCancel, it, it2);
            }
            case 3: {
                return com.yy.myuko.shared.presentation.screen.aboutus.AboutUsKt.aboutUsContent($changed, onCancel, it, it2);
            }
            case 2: {
                return com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheetKt.exchangeBottomSheetContent($changed, onCancel, it, it2);
            }
            case 1: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.VerticalEpisodeTagRowKt.episodeTagRowContent($changed, onCancel, it, it2);
            }
            case 0: {
                return com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt.showSheetHeader($changed, onCancel, it, it2);
            }
            // Reached for any selector above 14 or below 0. It passes the same four values as the
            // listed branches.
            default: {
                androidx.compose.runtime.Composer receiver = (androidx.compose.runtime.Composer) p1;
                return com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalDanmakuSettingsPanelKt.danmakuSettingsContent($changed, onCancel, receiver, ((java.lang.Integer) p2).intValue());
            }
        }
    }
}
