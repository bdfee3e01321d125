/*
 * Gives thirty single-argument members one shared function type: each instance keeps only an
 * integer kind, and invoke casts its argument to the type the chosen member expects and returns
 * that member's result. The members group into relative date text formatting, Koin module
 * definitions, navigation options, narrow-full and vertical episode layout event handlers, text
 * widget handlers and application startup configuration scopes. Because no other state is held, an
 * instance can be reused for any number of calls.
 */
package app.util.dispatch;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.text.TextLayoutResult;

import com.yy.myuko.api.secure.ApiAppConfigPropertiesScope;
import com.yy.myuko.api.secure.ApiBootstrapPropertiesScope;
import com.yy.myuko.api.secure.ApiDeviceFingerprintPropertiesScope;
import com.yy.myuko.api.secure.ApiEncryptedTransportPropertiesScope;
import com.yy.myuko.api.secure.ApiEncryptionSdkPropertiesScope;
import com.yy.myuko.api.secure.ApiSecurityPropertiesScope;
import com.yy.myuko.application.ApplicationRunnerKt;
import com.yy.myuko.component.koin.LoggerScope;
import com.yy.myuko.component.ktor.ClientScope;
import com.yy.myuko.component.multiplatformsettings.DeskTopScope;
import com.yy.myuko.core.ui.navigation.NavOptionsBuilder;
import com.yy.myuko.shared.data.cache.di.CacheDataModuleKt;
import com.yy.myuko.shared.domain.login.LoginOverlay;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentAction;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.NarrowFullLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalSelectEpisodeTab;
import com.yy.myuko.shared.presentation.util.RelativeDateTextKt;
import com.yy.myuko.shared.presentation.widget.EmailTextFieldKt;
import com.yy.myuko.shared.presentation.widget.GuessYouLikeListKt;
import com.yy.myuko.shared.presentation.widget.TextWidgetsKt;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.format.DateTimeFormatBuilder;

/**
 * Routes several single-argument members through one class; the kind switch
 * in {@code invoke} picks which member to call.
 */
public final class UiUtilityDispatcher implements Function1 {
    /**
     * Selects the member on every call; nothing checks it at construction, so an out-of-range kind
     * is accepted and later falls to the encrypted transport configuration.
     */
    public final int kind;

    public UiUtilityDispatcher(int kind) {
        this.kind = kind;
    }
    @Override
    public final Object invoke(Object p1) {
        // The argument's runtime type must match the chosen case; for example kind 9 needs an
        // Integer such as 3, which reaches NarrowFullLayoutKt.onIntSelected, and passing a String
        // there throws ClassCastException.
        switch (kind) {
            case 0: return RelativeDateTextKt.formatHoursAgo((Long) p1);
            case 1: return RelativeDateTextKt.formatYesterday((Long) p1);
            case 2: return RelativeDateTextKt.formatDayBeforeYesterday((Long) p1);
            case 3: return RelativeDateTextKt.formatDaysAgo((Long) p1);
            // Kinds 4 and 5 receive a kotlinx-datetime format builder instead of the Long taken by
            // kinds 0 to 3.
            case 4: return RelativeDateTextKt.buildMonthDayFormat((DateTimeFormatBuilder.WithDateTime) p1);
            case 5: return RelativeDateTextKt.buildYearMonthDayFormat((DateTimeFormatBuilder.WithDateTime) p1);
            // Kinds 6 and 20 both take a Koin Module, so the caller's kind alone decides whether
            // the cache data module member or the application module member receives it.
            case 6: return CacheDataModuleKt.defineCacheDataModule((org.koin.core.module.Module) p1);
            case 7: return LoginOverlay.configureNavOptions((NavOptionsBuilder) p1);
            case 8: return NarrowFullLayoutKt.onCommentAction((CommentAction) p1);
            case 9: return NarrowFullLayoutKt.onIntSelected((Integer) p1);
            case 10: return NarrowFullLayoutKt.onTextChanged((String) p1);
            case 11: return NarrowFullLayoutKt.onIndexChanged((Integer) p1);
            case 12: return NarrowFullLayoutKt.onTextSubmitted((String) p1);
            case 13: return NarrowFullLayoutKt.onToggleChanged((Boolean) p1);
            case 14: return VerticalPlayerContentKt.onEpisodeTabSelected((VerticalSelectEpisodeTab) p1);
            case 15: return VerticalPlayerContentKt.onIndexChanged((Integer) p1);
            case 16: return VerticalPlayerContentKt.onToggleChanged((Boolean) p1);
            case 17: return EmailTextFieldKt.onIndexChanged((Integer) p1);
            case 18: return GuessYouLikeListKt.buildListItems((LazyListScope) p1);
            case 19: return TextWidgetsKt.onTextLayout((TextLayoutResult) p1);
            // Kinds 20 to 29 are application startup members, each taking a different
            // configuration scope type; 29 is the default, so it also receives any kind above 29
            // or below 0.
            case 20: return ApplicationRunnerKt.defineAppModule((org.koin.core.module.Module) p1);
            case 21: return ApplicationRunnerKt.configureClient((ClientScope) p1);
            case 22: return ApplicationRunnerKt.configureDesktopSettings((DeskTopScope) p1);
            case 23: return ApplicationRunnerKt.configureLogger((LoggerScope) p1);
            case 24: return ApplicationRunnerKt.configureApiSecurity((ApiSecurityPropertiesScope) p1);
            case 25: return ApplicationRunnerKt.configureApiAppConfig((ApiAppConfigPropertiesScope) p1);
            case 26: return ApplicationRunnerKt.configureApiBootstrap((ApiBootstrapPropertiesScope) p1);
            case 27: return ApplicationRunnerKt.configureApiDeviceFingerprint((ApiDeviceFingerprintPropertiesScope) p1);
            case 28: return ApplicationRunnerKt.configureApiEncryptionSdk((ApiEncryptionSdkPropertiesScope) p1);
            default: return ApplicationRunnerKt.configureApiEncryptedTransport((ApiEncryptedTransportPropertiesScope) p1);
        }
    }
}
