/*
 * Adapts many unrelated single-argument functions to one Function1 type. The integer kind stored
 * at construction picks which static target receives the argument, and that target's result is
 * returned as Object. Targets include Koin module builders, Ktor client, timeout and cookie
 * configuration blocks, regex match transformers, player screen callbacks, a download event
 * handler and play history DAO queries. The instance holds nothing besides kind, so no call is
 * needed before invoke and each call is independent of earlier ones.
 */
package app.config.dispatch;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.sqlite.SQLiteConnection;

import com.yy.myuko.business.HotplugBootInitializerKt;
import com.yy.myuko.business.hotplug.core.usecase.BaseApkUpdateUseCase;
import com.yy.myuko.business.hotplug.event.DownloadEvent;
import com.yy.myuko.component.koin.KoinBootDSL;
import com.yy.myuko.feature.cast.proxy.CastProxyServer;
import com.yy.myuko.feature.cast.ssdp.DeviceDescriptionParserKt;
import com.yy.myuko.shared.data.cardredeem.di.CardRedeemDataModuleKt;
import com.yy.myuko.shared.data.cast.di.CastDataModuleKt;
import com.yy.myuko.shared.data.category.di.CategoryDataModuleKt;
import com.yy.myuko.shared.data.playhistory.di.PlayHistoryDataModuleKt;
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryDao_Impl;
import com.yy.myuko.shared.data.playhistory.local.PlayHistoryRecordDao_Impl;
import com.yy.myuko.shared.domain.notice.html.KsoupNoticeHtmlFilter;
import com.yy.myuko.shared.domain.notice.html.NoticeIframeSafetyAttributesKt;
import com.yy.myuko.shared.presentation.screen.episode.model.VideoQualityUi;
import com.yy.myuko.shared.presentation.screen.episode.player.PlayerContentKt;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;
import io.ktor.client.plugins.cookies.HttpCookies;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

// Stateless single-argument lambda; kind selects which body runs.
public final class ConfigDispatcher implements Function1 {
    /**
     * Fixed at construction, so an instance always runs the same branch; 0 to 28 select a named
     * target, and any other value, negative ones included, reaches the default branch.
     */
    public final int kind;

    public ConfigDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        // Each branch casts the argument to the type its target takes, so an argument of the wrong
        // type for this kind throws ClassCastException before the target runs.
        switch (kind) {
            case 0: return HotplugBootInitializerKt.configureHotplugBoot((KoinBootDSL) arg);
            // Cases 1, 8, 9 and 20 all take a Koin Module, so only kind tells them apart; a wrong
            // kind runs another module's function with no type error.
            case 1: return CardRedeemDataModuleKt.cardRedeemDataModuleDefinitions((org.koin.core.module.Module) arg);
            case 2: return KsoupNoticeHtmlFilter.stripMatch((MatchResult) arg);
            case 3: return NoticeIframeSafetyAttributesKt.applySafetyAttributes((MatchResult) arg);
            case 4: return CastProxyServer.configureHttpClient((HttpClientConfig) arg);
            case 5: return CastProxyServer.configureStreamingHttpClient((HttpClientConfig) arg);
            case 6: return CastProxyServer.configureTimeout((HttpTimeoutConfig) arg);
            case 7: return CastProxyServer.configureCookies((HttpCookies.Config) arg);
            case 8: return CastDataModuleKt.castDataModuleDefinitions((org.koin.core.module.Module) arg);
            case 9: return PlayHistoryDataModuleKt.playHistoryDataModuleDefinitions((org.koin.core.module.Module) arg);
            // Cases 10 to 17 forward player screen values as boxed Boolean, Integer, Long or
            // VideoQualityUi objects, so the caller must pass the boxed type that matches the
            // kind.
            case 10: return PlayerContentKt.onToggleChanged((Boolean) arg);
            case 11: return PlayerContentKt.onSwitchChanged((Boolean) arg);
            case 12: return PlayerContentKt.onIndexSelected((Integer) arg);
            case 13: return PlayerContentKt.onVideoQualitySelected((VideoQualityUi) arg);
            case 14: return PlayerContentKt.createViewModel((CreationExtras) arg);
            case 15: return PlayerContentKt.onSeekTo((Long) arg);
            case 16: return PlayerContentKt.onItemSelected((Integer) arg);
            case 17: return PlayerContentKt.onPositionSelected((Integer) arg);
            case 18: return BaseApkUpdateUseCase.onDownloadEvent((DownloadEvent) arg);
            case 19: return DeviceDescriptionParserKt.extractMatchValue((MatchResult) arg);
            case 20: return CategoryDataModuleKt.categoryDataModuleDefinitions((org.koin.core.module.Module) arg);
            // Cases 21 to 28 and the default all take a SQLiteConnection supplied by the caller;
            // nothing here opens or closes it.
            case 21: return PlayHistoryDao_Impl.queryAllHistory((SQLiteConnection) arg);
            case 22: return PlayHistoryDao_Impl.queryLatestHistory((SQLiteConnection) arg);
            case 23: return PlayHistoryDao_Impl.deleteAllHistory((SQLiteConnection) arg);
            case 24: return PlayHistoryDao_Impl.countHistory((SQLiteConnection) arg);
            case 25: return PlayHistoryRecordDao_Impl.queryAllRecords((SQLiteConnection) arg);
            case 26: return PlayHistoryRecordDao_Impl.queryRecentRecords((SQLiteConnection) arg);
            case 27: return PlayHistoryRecordDao_Impl.deleteAllRecords((SQLiteConnection) arg);
            case 28: return PlayHistoryRecordDao_Impl.countRecords((SQLiteConnection) arg);
            // Because default also absorbs every unmatched kind, an unexpected value such as 42
            // runs queryRecordIds instead of failing.
            default: return PlayHistoryRecordDao_Impl.queryRecordIds((SQLiteConnection) arg);
        }
    }
}
