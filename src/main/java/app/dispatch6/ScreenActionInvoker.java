/*
 * Turns a single Function1 callback into a no-argument action. The action hands the callback to
 * one of thirty static functions. The targets are on the caching-detail, download-select,
 * downloaded-detail, splash and welfare screens. No cast is applied, so any callback can be paired
 * with any variant at construction. This class never invokes the callback itself; each target
 * receives it and decides what to do with it. Whatever the target returns becomes the action's
 * result.
 */
package app.dispatch6;

import com.yy.myuko.shared.presentation.screen.download.CachingEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadSelectScreenKt;
import com.yy.myuko.shared.presentation.screen.download.DownloadedEpisodeDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.splash.component.SplashButtonKt;
import com.yy.myuko.shared.presentation.screen.welfare.WelfareContentKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenActionInvoker implements Function0 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    /**
     * Passed unchanged as the only argument to the selected function.
     */
    public final Function1 callback;

    public ScreenActionInvoker(Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 is the only caching-detail target.
                return CachingEpisodeDetailScreenKt.onCachingDetailAction(this.callback);
            case 1:
                // Variants 1 through 13 all go to DownloadSelectScreenKt functions.
                return DownloadSelectScreenKt.retryQualityLoad(this.callback);
            case 2:
                return DownloadSelectScreenKt.dismissLoginSheet(this.callback);
            case 3:
                return DownloadSelectScreenKt.goToLogin(this.callback);
            case 4:
                return DownloadSelectScreenKt.showQuotaExhaustedSheet(this.callback);
            case 5:
                return DownloadSelectScreenKt.navigateToCacheList(this.callback);
            case 6:
                return DownloadSelectScreenKt.onTogglePlaySource(this.callback);
            case 7:
                return DownloadSelectScreenKt.dismissQuotaSheet(this.callback);
            case 8:
                return DownloadSelectScreenKt.watchAdForPrivilege(this.callback);
            case 9:
                return DownloadSelectScreenKt.grantPrivilege(this.callback);
            case 10:
                return DownloadSelectScreenKt.onSourceBarClick(this.callback);
            case 11:
                return DownloadSelectScreenKt.navigateBack(this.callback);
            case 12:
                return DownloadSelectScreenKt.navigateToWelfare(this.callback);
            case 13:
                return DownloadSelectScreenKt.onSelectAction(this.callback);
            case 14:
                // Variants 14 to 16 go to downloaded-episode-detail functions.
                return DownloadedEpisodeDetailScreenKt.onDownloadedHeaderAction(this.callback);
            case 15:
                return DownloadedEpisodeDetailScreenKt.onDownloadedToolbarAction(this.callback);
            case 16:
                return DownloadedEpisodeDetailScreenKt.onDownloadedFooterAction(this.callback);
            case 17:
                // Variant 17 is the only splash target.
                return SplashButtonKt.onSplashButtonClick(this.callback);
            case 18:
                // Variants 18 onward go to WelfareContentKt. They cover eleven explicit cases plus
                // the default, so twelve welfare targets in all.
                return WelfareContentKt.onCheckInClick(this.callback);
            case 19:
                return WelfareContentKt.onClaimRewardClick(this.callback);
            case 20:
                return WelfareContentKt.onWatchAdClick(this.callback);
            case 21:
                return WelfareContentKt.onInviteClick(this.callback);
            case 22:
                return WelfareContentKt.onRulesClick(this.callback);
            case 23:
                return WelfareContentKt.onTaskClick(this.callback);
            case 24:
                return WelfareContentKt.onCloseClick(this.callback);
            case 25:
                return WelfareContentKt.onRetryClick(this.callback);
            case 26:
                return WelfareContentKt.onShareClick(this.callback);
            case 27:
                return WelfareContentKt.onBackClick(this.callback);
            case 28:
                return WelfareContentKt.onExchangeClick(this.callback);
            default:
                // Variant 29, and any value outside 0 to 28, such as -1 or 40, reaches
                // onHistoryClick. A mistyped variant therefore triggers the history action rather
                // than failing.
                return WelfareContentKt.onHistoryClick(this.callback);
        }
    }
}
